package com.dalveno.generic.retrofitServiceImpl;

/**
 * The outcome of a call run by ApiExecutor: whether it succeeded, its body and its HTTP code
 * (-1 when no reply came).
 */
public class ApiResult {
    public boolean success;
    /**
     * Null for non-2xx replies; the error body is not read here.
     */
    public Object body;
    public int code = -1;
}
