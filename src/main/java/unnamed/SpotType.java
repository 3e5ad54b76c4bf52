/*
 * The four spot filters; each spot click listener stores one of them.
 */
package unnamed;

public enum SpotType {
    WATZZGOODSPOT,
    MESPOT,
    FRIENDSPOT,
    FAVORITESPOT
}
