package unnamed;

/**
 * A marker on a MapController's map.
 */
public abstract class MapMarker {
    /**
     * The controller whose map holds this marker; fixed at construction.
     */
    protected final MapController owner;

    public MapMarker(MapController owner) {
        this.owner = owner;
    }

    public abstract void remove();

    public abstract String getTitle();

    /**
     * Shows the marker's info window.
     */
    public abstract void show();
}
