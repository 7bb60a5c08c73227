package com.dalveno.generic.response;

/**
 * The reply to a doctor details request.
 */
public class DoctorDetailsResponse extends BaseResponse {

    private DoctorDetailsResponseData data;

    /**
     * Null if the reply has no data, and then there is no doctor either.
     */
    public DoctorDetailsResponseData getData() {
        return data;
    }
}
