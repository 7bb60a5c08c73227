package com.dalveno.generic.response;

import com.dalveno.generic.dto.OrderDTO;

/**
 * Items parse as OrderDTO, the same type as the order list.
 */
public class WaitingForApprovalListResponseData extends BaseListResponseData<OrderDTO> {
}
