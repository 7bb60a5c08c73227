package com.dalveno.generic.dto.chemist;

public class ChemistWaitingForApprovalListRequestDTO {
}
