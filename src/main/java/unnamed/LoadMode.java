package unnamed;

/**
 * Defines options for feed loading.
 */
public enum LoadMode {
    /**
     * AUTO: the footer click listener never loads in this mode.
     */
    AUTO,

    /**
     * Request the next page when the load more footer is clicked.
     */
    MANUAL
}
