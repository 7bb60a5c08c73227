package com.dalveno.generic.response;

import com.dalveno.generic.dto.ContactTypeDTO;

/**
 * A page of the contact type list.
 */
public class ContactTypeListResponse extends BaseResponse {

    private BaseListResponseData<ContactTypeDTO> data;

    /**
     * Null when the reply carries no data; check before reading content.
     */
    public BaseListResponseData<ContactTypeDTO> getData() {
        return data;
    }
}
