/*
 * Selects the IsThumbnail value that PhotoApi.uploadPhoto sends with an upload.
 */
package unnamed;

public enum PhotoType {
	PHOTO, THUMBNAIL, ORIGINAL
}
