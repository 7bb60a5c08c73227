package com.dalveno.generic.dto.weekendRequest;

public class WeekendRequestApproveRequestDTO {
}
