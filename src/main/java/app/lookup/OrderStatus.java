/*
 * Defines order states plus an ALL entry, each with a stored name and display label, and converts
 * between constants and those strings. Lookups scan values() and return null on a miss. The list
 * helpers build new lists, either over every constant or over a list the caller supplies.
 */
package app.lookup;

import java.util.ArrayList;
import java.util.List;

public enum OrderStatus {
	/**
	 * ALL is a real constant, so it appears in getNameList() and getDisplayList() alongside the
	 * actual states.
	 */
	ALL("ALL", "All"),

	RETURNED("RETURNED", "Returned"),
	PARTIALLY_DELIVERED("PARTIALLY_DELIVERED", "Partially Delivered"),
	DELIVERED("DELIVERED", "Delivered"),
	REFUNDED("REFUNDED", "Refunded"),
		
	ORDERED("ORDERED", "Ordered"),
	PARTIALLY_ORDERED("PARTIALLY_ORDERED", "Partially Ordered"),
	UNPROCESSED("UNPROCESSED", "Unprocessed"),
	PROCESSED("PROCESSED", "Processed");

	private final String mName;
	private final String mDisplayName;

	OrderStatus(String name, String displayName) {
		mName = name;
		mDisplayName = displayName;
	}
	
	public String getName() {
		return mName;
	}

	public String getDisplayName() {
		return mDisplayName;
	}
	
	/**
	 * Case-sensitive exact match; "delivered" or null returns null.
	 */
	public static OrderStatus findByName(String name) {
		for (OrderStatus status: OrderStatus.values()) {
			if (status.getName().equals(name)) {
				return status;
			}
		}
		return null;
	}
	
	public static OrderStatus findByDisplayName(String displayName) {
		for (OrderStatus status: OrderStatus.values()) {
			if (status.getDisplayName().equals(displayName)) {
				return status;
			}
		}
		return null;
	}



	public static List<String> getNameList() {
		List<String> list = new ArrayList<String>();
		for (OrderStatus status: OrderStatus.values()) {
			list.add(status.getName());
		}
		return list;
	}
	
	/**
	 * A null list yields an empty list; order and duplicates follow the input.
	 */
	public static List<String> getNameList(List<OrderStatus> statuses){
		List<String> list = new ArrayList<String>();
		if(statuses!=null){
			for (OrderStatus status: statuses) {
				list.add(status.getName());
			}
			
		}
		return list;
	}
	
	public static List<String> getDisplayList() {
		List<String> list = new ArrayList<String>();
		for (OrderStatus status: OrderStatus.values()) {
			list.add(status.getDisplayName());
		}
		return list;
	}
	
	/**
	 * Same null handling as the name variant, mapping each status to its label instead.
	 */
	public static List<String> getDisplayList(List<OrderStatus> statuses){
		List<String> list = new ArrayList<String>();
		if(statuses!=null){
			for (OrderStatus status: statuses) {
				list.add(status.getDisplayName());
			}
			
		}
		return list;
	}
}
