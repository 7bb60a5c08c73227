package com.dalveno.generic.dto.examV2;

/**
 * The body of submitting an exam's answers; nothing in the program fills it yet.
 */
public class SubmitAnswerRequest {
}
