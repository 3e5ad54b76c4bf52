/*
 * Pairs Bottom with 0 and Top with 1; fromValue returns the matching constant, or null for any
 * other int, such as 2.
 */
package unnamed;

public enum FooterPosition {
	Bottom(0),
	Top(1);

	public final int value;

	FooterPosition(int value) {
		this.value = value;
	}

	public static FooterPosition fromValue(int value) {
		for (FooterPosition style : FooterPosition.values()) {
			if (style.value == value) {
				return style;
			}
		}
		return null;
	}
}
