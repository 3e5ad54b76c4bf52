package unnamed;

/**
 * Posted on the EventBus when the signed-in user's profile was saved; the session holds it.
 */
public class ProfileUpdatedEvent {
}
