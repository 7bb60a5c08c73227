package com.dalveno.generic.response;

import com.dalveno.generic.dto.ZendeVikDTO;

public class ZendeVikDetailsResponseData {

    private ZendeVikDTO zendeVik;

    /**
     * Returns the zendeVik field; the getter's name does not match the key.
     */
    public ZendeVikDTO getDto() {
        return zendeVik;
    }
}
