/*
 * Kinds of object that a share link or a parsed deeplink can point at.
 */
package unnamed;

public enum DeeplinkType {
    SPOT,
    ACTIVITY,
    TIMESNAP
}
