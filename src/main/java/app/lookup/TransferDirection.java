/*
 * Represents a transfer direction, IN or OUT, with stored names and labels. Lookups and list
 * helpers work over the two constants in declaration order.
 */
package app.lookup;

import java.util.ArrayList;
import java.util.List;

public enum TransferDirection {	
	IN("IN", "In"),
	OUT("OUT", "Out");
	
	private final String mName;
	private final String mDisplayName;

	TransferDirection(String name, String displayName) {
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
	 * Never returns null: any unmatched name, including null or a lowercase "out", falls back to
	 * IN.
	 */
	public static TransferDirection findByName(String name) {
		for (TransferDirection item: TransferDirection.values()) {
			if (item.getName().equals(name)) {
				return item;
			}
		}
		return TransferDirection.IN;
	}
	
	/**
	 * Unlike findByName, an unmatched label returns null, so callers must check the result.
	 */
	public static TransferDirection findByDisplayName(String displayName) {
		for (TransferDirection item: TransferDirection.values()) {
			if (item.getDisplayName().equals(displayName)) {
				return item;
			}
		}
		return null;
	}
	

	public static List<String> getNameList() {
		List<String> list = new ArrayList<String>();
		for (TransferDirection item: TransferDirection.values()) {
			list.add(item.getName());
		}
		return list;
	}
	
	public static List<String> getDisplayList() {
		List<String> list = new ArrayList<String>();
		for (TransferDirection item : TransferDirection.values()) {
			list.add(item.getDisplayName());
		}
		return list;
	}
}
