package com.dalveno.generic.response;

import com.dalveno.generic.dto.OrderDTO;

/**
 * Uses OrderDTO like the order list, so both pages parse alike.
 */
public class DmsOrderListResponseData extends BaseListResponseData<OrderDTO> {
}
