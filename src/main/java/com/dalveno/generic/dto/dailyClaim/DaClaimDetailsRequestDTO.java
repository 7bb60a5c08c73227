package com.dalveno.generic.dto.dailyClaim;

public class DaClaimDetailsRequestDTO {
}
