/*
 * Lists the reasons a returned item can carry, each with a stored name and a sentence-case label.
 * Lookups by name or label scan the constants and return null on a miss, and helpers list all
 * names or labels as new lists.
 */
package app.lookup;

import java.util.ArrayList;
import java.util.List;

public enum ReturnReason {
	DEFECTIVE_GOODS("DEFECTIVE_GOODS", "Defective goods"),
	EXCESS_QUANTITY_SHIPPED("EXCESS_QUANTITY_SHIPPED", "Excess quantity shipped"),
	EXCESS_QUANTITY_ORDERED("EXCESS_QUANTITY_ORDERED", "Excess quantity ordered"),
	GOODS_SHIPPED_TOO_LATE("GOODS_SHIPPED_TOO_LATE", "Goods shipped too late");
	
	private final String mName;
	private final String mDisplayName;

	ReturnReason(String name, String displayName) {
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
	 * Null or unknown names return null.
	 */
	public static ReturnReason findByName(String name) {
		for (ReturnReason item: ReturnReason.values()) {
			if (item.getName().equals(name)) {
				return item;
			}
		}
		return null;
	}
	
	/**
	 * Labels are sentence case, so "Defective Goods" with a capital G does not match and returns
	 * null.
	 */
	public static ReturnReason findByDisplayName(String displayName) {
		for (ReturnReason item: ReturnReason.values()) {
			if (item.getDisplayName().equals(displayName)) {
				return item;
			}
		}
		return null;
	}
	

	public static List<String> getNameList() {
		List<String> list = new ArrayList<String>();
		for (ReturnReason item: ReturnReason.values()) {
			list.add(item.getName());
		}
		return list;
	}
	
	/**
	 * Four labels, in declaration order.
	 */
	public static List<String> getDisplayList() {
		List<String> list = new ArrayList<String>();
		for (ReturnReason item : ReturnReason.values()) {
			list.add(item.getDisplayName());
		}
		return list;
	}
}
