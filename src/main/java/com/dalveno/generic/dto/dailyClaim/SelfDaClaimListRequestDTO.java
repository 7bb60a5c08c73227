package com.dalveno.generic.dto.dailyClaim;

public class SelfDaClaimListRequestDTO {
}
