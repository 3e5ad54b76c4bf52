package unnamed;

/**
 * Installed through MapController.setMarkerFilter.
 */
public interface MarkerFilter {
    /**
     * Receives a tapped marker; true consumes the tap.
     */
    boolean accept(MapMarker marker);
}
