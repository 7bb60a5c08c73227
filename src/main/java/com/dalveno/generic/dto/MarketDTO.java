package com.dalveno.generic.dto;

/**
 * A market.
 */
public class MarketDTO {

    /**
     * Boxed Long: an unset id is null, which is distinct from an id of 0.
     */
    private Long id;
    private String name;
    private String code;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
