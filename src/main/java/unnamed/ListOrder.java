package unnamed;

/**
 * Defines options for the order of a list.
 */
public enum ListOrder {
    /**
     * Default order. REVERSE is the only alternative.
     */
    NORMAL,

    REVERSE
}
