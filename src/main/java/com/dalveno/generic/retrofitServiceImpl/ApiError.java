package com.dalveno.generic.retrofitServiceImpl;

/**
 * The data of a ServiceResponse whose call failed; the failure's message has already been shown.
 */
public class ApiError {
}
