/*
 * Status filter choices; findByName matches the constant name exactly, else returns null.
 */
package app.lookup;

public enum StatusFilter {
	ALL,ACTIVE,INACTIVE;

	public static StatusFilter findByName(String name) {
		for (StatusFilter status : StatusFilter.values()) {
			if (status.name().equals(name)) {
				return status;
			}
		}
		return null;
	}
}
