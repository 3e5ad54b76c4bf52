package unnamed;

/**
 * Installed through MapController.setOnMarkerClickListener.
 */
public interface MarkerClickListener {
    /**
     * Receives the marker whose info window was tapped.
     */
    void onMarkerClick(MapMarker marker);
}
