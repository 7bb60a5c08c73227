package com.dalveno.generic.response;

/**
 * The reply of the user's own exam list; its reader (MyExamListService) is not in the build.
 */
public class MyExamListResponse extends BaseResponse {
}
