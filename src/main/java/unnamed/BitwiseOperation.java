package unnamed;

/**
 * Combines a gravity with a layout direction.
 */
interface BitwiseOperation {
    /**
     * Takes the gravity and the direction, and returns the combined value.
     */
    int apply(int gravity, int direction);
}
