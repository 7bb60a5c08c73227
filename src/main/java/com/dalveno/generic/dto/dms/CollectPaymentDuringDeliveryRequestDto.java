package com.dalveno.generic.dto.dms;

public class CollectPaymentDuringDeliveryRequestDto {
}
