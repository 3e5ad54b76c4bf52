/*
 * Two display modes, SIMPLE and FULL, with no extra data.
 */
package unnamed;

public enum DisplayMode {

    SIMPLE,
    FULL

}
