package com.dalveno.generic.response;

import com.dalveno.generic.dto.DoctorDTO;

/**
 * The doctors of one page of the doctor list.
 */
public class DoctorListResponseData extends BaseListResponseData<DoctorDTO> {
}
