/*
 * Names the kinds of offer or discount, each with a stored name and a display label. Lookups turn
 * either string back into a constant, and helpers list all names or labels. Stored names equal the
 * constant names, and lookups return null when nothing matches.
 */
package app.lookup;

import util.CompareUtils;
import java.util.ArrayList;
import java.util.List;

public enum OfferType {	
	PRODUCT_QUANTITY_OFFER("PRODUCT_QUANTITY_OFFER", "Product Quantity Offer"),
	AMOUNT_DISCOUNT_ON_PRODUCT_ORDER_AMOUNT("AMOUNT_DISCOUNT_ON_PRODUCT_ORDER_AMOUNT", "Amount Discount On Product Order Amount"),
	AMOUNT_DISCOUNT_ON_PRODUCT_UNIT_PRICE("AMOUNT_DISCOUNT_ON_PRODUCT_UNIT_PRICE", "Amount Discount On Product Unit Price"),
	PRODUCT_PERCENTAGE_DISCOUNT_OFFER("PRODUCT_PERCENTAGE_DISCOUNT_OFFER", "Product Percentage Discount Offer"),
	DISCOUNT_AMOUNT_ON_TOTAL_ORDER_AMOUNT("DISCOUNT_AMOUNT_ON_TOTAL_ORDER_AMOUNT", "Discount Amount On total Order Amount"),
	PERCENTAGE_DISCOUNT_ON_TOTAL_ORDER_AMOUNT("PERCENTAGE_DISCOUNT_ON_TOTAL_ORDER_AMOUNT", "Percentage Discount On Total Order Amount");
	
	private final String mName;
	private final String mDisplayName;

	OfferType(String name, String displayName) {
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
	 * Returns null early when CompareUtils.isEmpty judges the name empty, before scanning;
	 * otherwise it needs an exact, case-sensitive match on the stored name.
	 */
	public static OfferType findByName(String name) {
		if(CompareUtils.isEmpty(name)){
			return null;
		}
		for (OfferType item: OfferType.values()) {
			if (item.getName().equals(name)) {
				return item;
			}
		}
		return null;
	}
	
	/**
	 * The label for DISCOUNT_AMOUNT_ON_TOTAL_ORDER_AMOUNT has a lowercase "total", so a lookup
	 * with "Total" capitalised returns null.
	 */
	public static OfferType findByDisplayName(String displayName) {
		for (OfferType item: OfferType.values()) {
			if (item.getDisplayName().equals(displayName)) {
				return item;
			}
		}
		return null;
	}
	

	public static List<String> getNameList() {
		List<String> list = new ArrayList<String>();
		for (OfferType item: OfferType.values()) {
			list.add(item.getName());
		}
		return list;
	}
	
	/**
	 * Labels come in declaration order, one per constant.
	 */
	public static List<String> getDisplayList() {
		List<String> list = new ArrayList<String>();
		for (OfferType item : OfferType.values()) {
			list.add(item.getDisplayName());
		}
		return list;
	}
}
