package com.dalveno.generic.dto.dailyClaim;

public class DaClaimApproveRequestDTO {
}
