package unnamed;

/**
 * Told which spot row of a SpotAdapter the user picked.
 */
public interface SpotActionListener {
	/**
	 * Receives the row's position in the adapter, not a spot id.
	 */
	void setSelectedPosition(int position);
}
