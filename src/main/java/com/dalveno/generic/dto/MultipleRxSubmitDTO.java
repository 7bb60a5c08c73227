package com.dalveno.generic.dto;

public class MultipleRxSubmitDTO {
}
