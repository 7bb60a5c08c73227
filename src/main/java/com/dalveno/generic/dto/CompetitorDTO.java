package com.dalveno.generic.dto;

/**
 * A competitor company.
 */
public class CompetitorDTO {

    /**
     * Neither field has a getter or setter; only reflection can fill or read them.
     */
    private Long id;
    private String name;
}
