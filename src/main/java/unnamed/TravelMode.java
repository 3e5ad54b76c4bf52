package unnamed;

/**
 * Directions mode for MapController.showRoute.
 */
public enum TravelMode {
    /**
     * Walking and driving are the only two modes offered.
     */
    WALK,
    DRIVE
}
