/*
 * Enumerates the two payment methods, cash and credit, each with a stored name and label. Lookups
 * return null on a miss, and helpers list names or labels in declaration order.
 */
package app.lookup;

import java.util.ArrayList;
import java.util.List;

public enum PaymentMethod {	
	CASH("CASH", "Cash"),
	CREDIT("CREDIT", "Credit");
	
	private final String mName;
	private final String mDisplayName;

	PaymentMethod(String name, String displayName) {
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
	 * Exact, case-sensitive match; "cash" or null gives null.
	 */
	public static PaymentMethod findByName(String name) {
		for (PaymentMethod item: PaymentMethod.values()) {
			if (item.getName().equals(name)) {
				return item;
			}
		}
		return null;
	}
	
	public static PaymentMethod findByDisplayName(String displayName) {
		for (PaymentMethod item: PaymentMethod.values()) {
			if (item.getDisplayName().equals(displayName)) {
				return item;
			}
		}
		return null;
	}
	

	public static List<String> getNameList() {
		List<String> list = new ArrayList<String>();
		for (PaymentMethod item: PaymentMethod.values()) {
			list.add(item.getName());
		}
		return list;
	}
	
	/**
	 * Returns ["Cash", "Credit"] as a new list.
	 */
	public static List<String> getDisplayList() {
		List<String> list = new ArrayList<String>();
		for (PaymentMethod item : PaymentMethod.values()) {
			list.add(item.getDisplayName());
		}
		return list;
	}
}
