package unnamed;

/**
 * Posted on the EventBus when the local spots changed; subscribers reload.
 */
public class BusEvent {
}
