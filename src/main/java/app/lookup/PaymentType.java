/*
 * Enumerates payment types with an ALL entry, mapping each to a stored name and label. Lookups
 * return null on no match, and list helpers return new lists in declaration order.
 */
package app.lookup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum PaymentType {
	ALL("ALL", "All"),
	REGULAR_PAYMENT("REGULAR_PAYMENT", "Regular Payment"),
	RETURN_ADJUSTMENT("RETURN_ADJUSTMENT", "Return Adjustment");
	
	private final String mName;
	private final String mDisplayName;

	PaymentType(String name, String displayName) {
		mName = name;
		mDisplayName = displayName;
	}
	
	public String getName() {
		return mName;
	}

	public String getDisplayName() {
		return mDisplayName;
	}
	
	public static PaymentType findByName(String name) {
		for (PaymentType item: PaymentType.values()) {
			if (item.getName().equals(name)) {
				return item;
			}
		}
		return null;
	}
	
	/**
	 * Exact label match, e.g. "Return Adjustment" gives RETURN_ADJUSTMENT.
	 */
	public static PaymentType findByDisplayName(String displayName) {
		for (PaymentType item: PaymentType.values()) {
			if (item.getDisplayName().equals(displayName)) {
				return item;
			}
		}
		return null;
	}
	
	/**
	 * Wraps values() in a new ArrayList, so callers can add or remove entries without affecting
	 * the enum; ALL is included.
	 */
	public static List<PaymentType> getAll() {
		return new ArrayList<PaymentType>(Arrays.asList(PaymentType.values()));
	}

	public static List<String> getNameList() {
		List<String> list = new ArrayList<String>();
		for (PaymentType item: PaymentType.values()) {
			list.add(item.getName());
		}
		return list;
	}
	
	public static List<String> getDisplayList() {
		List<String> list = new ArrayList<String>();
		for (PaymentType item: PaymentType.values()) {
			list.add(item.getDisplayName());
		}
		return list;
	}
}
