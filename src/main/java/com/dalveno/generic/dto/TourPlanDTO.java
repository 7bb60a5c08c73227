package com.dalveno.generic.dto;

public class TourPlanDTO {
}
