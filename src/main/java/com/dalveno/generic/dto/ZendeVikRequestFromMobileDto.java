package com.dalveno.generic.dto;

/**
 * A competitor product entered on the phone: the fields of ZendeVikDTO, with the competitor by id.
 */
public class ZendeVikRequestFromMobileDto {

    private String code;
    private String name;
    private Long competitorId;
    private Double tradePrice;

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCompetitorId(Long competitorId) {
        this.competitorId = competitorId;
    }

    public void setTradePrice(Double tradePrice) {
        this.tradePrice = tradePrice;
    }
}
