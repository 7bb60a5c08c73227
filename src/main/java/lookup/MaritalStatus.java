package lookup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A doctor's marital status. The name string equals the constant's own name.
 */
public enum MaritalStatus {
	SINGLE("SINGLE", "Single"),
	MARRIED("MARRIED", "Married"),
	DIVORCED("DIVORCED", "Divorced"),
	WIDOWED("WIDOWED", "Widowed");

	private final String mName;
	private final String mDisplayName;

	MaritalStatus(String name, String displayName) {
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
	 * Returns null for null or unknown input.
	 */
	public static MaritalStatus findByName(String name) {
		// Each constant's name is compared with equals on the constant's side, so a null argument
		// matches nothing and returns null instead of throwing.
		for (MaritalStatus object: MaritalStatus.values()) {
			if (object.getName().equals(name)) {
				return object;
			}
		}
		return null;
	}

	/**
	 * Returns a new, modifiable list.
	 */
	public static List<MaritalStatus> getAll() {
		// The values are copied into an ArrayList because Arrays.asList alone is fixed-size, and
		// callers may add or remove entries.
		return new ArrayList<MaritalStatus>(Arrays.asList(MaritalStatus.values()));
	}
}
