package com.dalveno.generic.response;

import java.util.List;

/**
 * One page of a list reply: its records, the total over all pages, and whether it is the last.
 */
public class BaseListResponseData<T> {

    private List<T> content;
    private Integer totalElements;
    /**
     * Boxed: null when absent, which is neither true nor false, so paging loops must handle that
     * case explicitly.
     */
    private Boolean last;

    public List<T> getContent() {
        return content;
    }

    public Integer getTotalElements() {
        return totalElements;
    }

    public Boolean getLast() {
        return last;
    }
}
