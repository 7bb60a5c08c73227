package com.dalveno.generic.dto;

/**
 * A competitor product as the list and details return it.
 */
public class ZendeVikDTO {

    /**
     * Boxed Long; null when the reply omits the id.
     */
    private Long id;
    private String code;
    private String name;
    private CompetitorDTO competitor;
    private Double tradePrice;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
