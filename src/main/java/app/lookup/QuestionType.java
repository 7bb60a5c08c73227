/*
 * Lists the input kinds a question can have: single and multiple choice, text, numbers, single or
 * multiple images and files, plus a header entry. Each carries a stored name matching the constant
 * name and a display label. Lookups scan in declaration order and return null on no match, while
 * list helpers return new lists.
 */
package app.lookup;

import java.util.ArrayList;
import java.util.List;

public enum QuestionType {
	SINGLE_SELECTION("SINGLE_SELECTION", "Single Selection"),
	MULTIPLE_SELECTION("MULTIPLE_SELECTION", "Multiple Selection"),
	TEXT("TEXT", "Text"),
	NUMBER("NUMBER", "Number"),
	DECIMAL_POINT("DECIMAL_POINT", "Decimal Point"),
	IMAGE("IMAGE", "Image"),
	FILE("FILE", "File"),
	MULTIPLE_IMAGE("MULTIPLE_IMAGE", "Multiple Image"),
	MULTIPLE_FILE("MULTIPLE_FILE", "Multiple File"),
	HEADER("HEADER", "Header");
	
	private final String mName;
	private final String mDisplayName;

	QuestionType(String name, String displayName) {
		mName = name;
		mDisplayName = displayName;
	}
	
	public String getName() {
		return mName;
	}

	public String getDisplayName() {
		return mDisplayName;
	}
	
	public static QuestionType findByName(String name) {
		for (QuestionType type: QuestionType.values()) {
			if (type.getName().equals(name)) {
				return type;
			}
		}
		return null;
	}
	
	/**
	 * Exact label match, e.g. "Decimal Point" gives DECIMAL_POINT, while "decimal point" gives
	 * null.
	 */
	public static QuestionType findByDisplayName(String displayName) {
		for (QuestionType type: QuestionType.values()) {
			if (type.getDisplayName().equals(displayName)) {
				return type;
			}
		}
		return null;
	}
	

	public static List<String> getNameList() {
		List<String> list = new ArrayList<String>();
		for (QuestionType type: QuestionType.values()) {
			list.add(type.getName());
		}
		return list;
	}
	
	/**
	 * Ten labels, in declaration order.
	 */
	public static List<String> getDisplayList() {
		List<String> list = new ArrayList<String>();
		for (QuestionType type: QuestionType.values()) {
			list.add(type.getDisplayName());
		}
		return list;
	}
}
