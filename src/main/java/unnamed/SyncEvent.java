package unnamed;

/**
 * Empty class with no fields or methods. Its instances carry no data, so only their type tells
 * them apart.
 */
public class SyncEvent {

}
