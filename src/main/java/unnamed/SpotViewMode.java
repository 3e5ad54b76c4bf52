/*
 * Five view modes for a spot: FULL, SIMPLE, HAVEREQUEST, OWNERFULL and OWNERREADONLYMODE.
 */
package unnamed;

public enum SpotViewMode {
	FULL,
	SIMPLE,
	HAVEREQUEST,
	OWNERFULL,
	OWNERREADONLYMODE

}
