/*
 * Describes the four fiscal quarters, each carrying a stored name, a long title, a number from 1
 * to 4, a month number and a short display label such as "Q2". Lookups by name, number, label or
 * month scan the constants in order and return null on a miss. The list helpers expose each
 * attribute as a new list in quarter order.
 */
package app.lookup;

import java.util.ArrayList;
import java.util.List;

public enum FiscalQuarter {
	QUARTER1("QUARTER1", "Quarter 1", 1, 1, "Q1"),
	QUARTER2("QUARTER2", "Quarter 2", 2, 4, "Q2"),
	QUARTER3("QUARTER3", "Quarter 3", 3, 7, "Q3"),
	QUARTER4("QUARTER4", "Quarter 4", 4, 10, "Q4");
	
	private final String mName;
	private final String mTitle;
	private final int mValue;
	/**
	 * Month number follows 3 × value − 2, giving 1, 4, 7 and 10 for quarters 1 to 4.
	 */
	private final int mMonth;
	private final String mDisplayName;

	FiscalQuarter(String name, String title, int value, int month, String displayName) {
		mName = name;
		mTitle = title;
		mValue = value;
		mMonth = month;
		mDisplayName = displayName;
	}
	
	public String getName() {
		return mName;
	}

	public String getTitle() {
		return mTitle;
	}

	public int getValue() {
		return mValue;
	}

	public int getMonth() {
		return mMonth;
	}

	public String getDisplayName() {
		return mDisplayName;
	}
	
	public static FiscalQuarter findByName(String name) {
		for (FiscalQuarter fiscalQuarter: FiscalQuarter.values()) {
			if (fiscalQuarter.getName().equals(name)) {
				return fiscalQuarter;
			}
		}
		return null;
	}
	
	/**
	 * Only 1 to 4 match; 0 or 5 returns null.
	 */
	public static FiscalQuarter findByValue(int value) {
		for (FiscalQuarter fiscalQuarter: FiscalQuarter.values()) {
			if (fiscalQuarter.getValue() == value) {
				return fiscalQuarter;
			}
		}
		return null;
	}
	
	/**
	 * Matches the short label, e.g. "Q3", not the title "Quarter 3".
	 */
	public static FiscalQuarter findByDisplayName(String displayName) {
		for (FiscalQuarter fiscalQuarter: FiscalQuarter.values()) {
			if (fiscalQuarter.getDisplayName().equals(displayName)) {
				return fiscalQuarter;
			}
		}
		return null;
	}
	
	/**
	 * Exact match only: findByMonth(7) gives QUARTER3, but findByMonth(8) gives null rather than
	 * the quarter that contains month 8.
	 */
	public static FiscalQuarter findByMonth(int month) {
		for (FiscalQuarter fiscalQuarter: FiscalQuarter.values()) {
			if (fiscalQuarter.getMonth() == month) {
				return fiscalQuarter;
			}
		}
		return null;
	}
	

	public static List<String> getNameList() {
		List<String> list = new ArrayList<String>();
		for (FiscalQuarter item: FiscalQuarter.values()) {
			list.add(item.getName());
		}
		return list;
	}
	
	public static List<Integer> getValueList() {
		List<Integer> list = new ArrayList<Integer>();
		for (FiscalQuarter item: FiscalQuarter.values()) {
			list.add(item.getValue());
		}
		return list;
	}
	
	public static List<String> getDisplayList() {
		List<String> list = new ArrayList<String>();
		for (FiscalQuarter item: FiscalQuarter.values()) {
			list.add(item.getDisplayName());
		}
		return list;
	}
	
	/**
	 * Returns [1, 4, 7, 10].
	 */
	public static List<Integer> getMonthList() {
		List<Integer> list = new ArrayList<Integer>();
		for (FiscalQuarter item: FiscalQuarter.values()) {
			list.add(item.getMonth());
		}
		return list;
	}
}
