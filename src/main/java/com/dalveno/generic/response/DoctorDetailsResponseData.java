package com.dalveno.generic.response;

import com.dalveno.generic.dto.DoctorDTO;

/**
 * The doctor of a doctor details reply, under the key "Doctor".
 */
public class DoctorDetailsResponseData {

    private DoctorDTO doctor;

    public DoctorDTO getDoctor() {
        // Null when that key is missing or holds null.
        return doctor;
    }
}
