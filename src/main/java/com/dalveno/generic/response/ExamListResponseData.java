package com.dalveno.generic.response;

import com.dalveno.generic.dto.SurveyDTO;

/**
 * Exams parse as SurveyDTO, the same type used for exam details.
 */
public class ExamListResponseData extends BaseListResponseData<SurveyDTO> {
}
