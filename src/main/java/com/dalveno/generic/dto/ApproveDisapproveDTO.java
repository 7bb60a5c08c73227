package com.dalveno.generic.dto;

/**
 * The body of an approve or disapprove request.
 */
public class ApproveDisapproveDTO {
}
