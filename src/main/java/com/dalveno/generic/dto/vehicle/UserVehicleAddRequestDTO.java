package com.dalveno.generic.dto.vehicle;

public class UserVehicleAddRequestDTO {
}
