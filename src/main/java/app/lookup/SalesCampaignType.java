/*
 * Names the three kinds of sales campaign, each with a stored name and display label, and converts
 * between constants and those strings. Stored names equal the constant names. Lookups return null
 * on no match, and list helpers return new lists in declaration order.
 */
package app.lookup;

import util.CompareUtils;
import java.util.ArrayList;
import java.util.List;

public enum SalesCampaignType {	
	PRODUCT_QUANTITY_SALES_CAMPAIGN("PRODUCT_QUANTITY_SALES_CAMPAIGN", "Product Quantity Sales Campaign"),
	PRODUCT_AMOUNT_SALES_CAMPAIGN("PRODUCT_AMOUNT_SALES_CAMPAIGN", "Product Amount Sales Campaign"),
	TOTAL_ORDER_AMOUNT_CAMPAIGN("TOTAL_ORDER_AMOUNT_CAMPAIGN", "Total Order Amount Campaign");
	
	private final String mName;
	private final String mDisplayName;

	SalesCampaignType(String name, String displayName) {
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
	 * Returns null at once when CompareUtils.isEmpty judges the name empty; otherwise it scans for
	 * an exact, case-sensitive match.
	 */
	public static SalesCampaignType findByName(String name) {
		if(CompareUtils.isEmpty(name)){
			return null;
		}
		for (SalesCampaignType item: SalesCampaignType.values()) {
			if (item.getName().equals(name)) {
				return item;
			}
		}
		return null;
	}
	
	/**
	 * Unlike findByName there is no empty check; a null or unmatched label falls through the loop
	 * and returns null.
	 */
	public static SalesCampaignType findByDisplayName(String displayName) {
		for (SalesCampaignType item: SalesCampaignType.values()) {
			if (item.getDisplayName().equals(displayName)) {
				return item;
			}
		}
		return null;
	}
	

	public static List<String> getNameList() {
		List<String> list = new ArrayList<String>();
		for (SalesCampaignType item: SalesCampaignType.values()) {
			list.add(item.getName());
		}
		return list;
	}
	
	public static List<String> getDisplayList() {
		List<String> list = new ArrayList<String>();
		for (SalesCampaignType item : SalesCampaignType.values()) {
			list.add(item.getDisplayName());
		}
		return list;
	}
}
