/*
 * Enumerates four religions, each with a stored name and display label. Lookups by either string
 * return null on no match, and getAll and the list helpers return new lists in declaration order.
 */
package app.lookup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum Religion {
	MUSLIM("MUSLIM", "Muslim"),
	HINDU("HINDU", "Hindu"),
	BUDDHIST("BUDDHIST", "Buddhist"),
	CHRISTIAN("CHRISTIAN", "Christian");
	
	private final String mName;
	private final String mDisplayName;

	Religion(String name, String displayName) {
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
	 * Exact, case-sensitive match on the upper-case stored name; null gives null.
	 */
	public static Religion findByName(String name) {
		for (Religion item: Religion.values()) {
			if (item.getName().equals(name)) {
				return item;
			}
		}
		return null;
	}
	
	public static Religion findByDisplayName(String displayName) {
		for (Religion item: Religion.values()) {
			if (item.getDisplayName().equals(displayName)) {
				return item;
			}
		}
		return null;
	}
	
	/**
	 * A fresh ArrayList copied from values(), so changes to it do not touch the enum constants.
	 */
	public static List<Religion> getAll() {
		return new ArrayList<Religion>(Arrays.asList(Religion.values()));
	}

	public static List<String> getNameList() {
		List<String> list = new ArrayList<String>();
		for (Religion item: Religion.values()) {
			list.add(item.getName());
		}
		return list;
	}
	
	public static List<String> getDisplayList() {
		List<String> list = new ArrayList<String>();
		for (Religion item: Religion.values()) {
			list.add(item.getDisplayName());
		}
		return list;
	}
}
