package unnamed;

/**
 * List mode
 */
public enum UserListMode {
	/**
	 * Plain list with the checkbox hidden and avatar taps opening the profile.
	 */
	SIMPLE,
	/**
	 * Checkbox shown for picking users.
	 */
	SELECTION
}
