/*
 * Lists the data types a field can hold, each with a stored name and a user-facing label. Callers
 * can convert between enum, name and label. Lookups return null on no match, and the list helpers
 * return fresh lists in declaration order.
 */
package app.lookup;

import java.util.ArrayList;
import java.util.List;

public enum FieldDataType {
	BOOLEAN("BOOLEAN", "Boolean"),
	STRING("STRING", "String"),
	LONG("LONG", "Number"),
	DOUBLE("DOUBLE", "Decimal Point"),
	IMAGE("IMAGE", "Image"),
	FILE("FILE", "File");
	
	private final String mName;
	private final String mDisplayName;

	FieldDataType(String name, String displayName) {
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
	 * Null input returns null, since no stored name equals null.
	 */
	public static FieldDataType findByName(String name) {
		for (FieldDataType aFieldDataType: FieldDataType.values()) {
			if (aFieldDataType.getName().equals(name)) {
				return aFieldDataType;
			}
		}
		return null;
	}
	
	/**
	 * Labels differ from names for two entries: "Number" resolves to LONG and "Decimal Point" to
	 * DOUBLE.
	 */
	public static FieldDataType findByDisplayName(String displayName) {
		for (FieldDataType aFieldDataType: FieldDataType.values()) {
			if (aFieldDataType.getDisplayName().equals(displayName)) {
				return aFieldDataType;
			}
		}
		return null;
	}
	

	public static List<String> getNameList() {
		List<String> list = new ArrayList<String>();
		for (FieldDataType aFieldDataType: FieldDataType.values()) {
			list.add(aFieldDataType.getName());
		}
		return list;
	}
	
	public static List<String> getDisplayList() {
		List<String> list = new ArrayList<String>();
		for (FieldDataType aFieldDataType: FieldDataType.values()) {
			list.add(aFieldDataType.getDisplayName());
		}
		return list;
	}
}
