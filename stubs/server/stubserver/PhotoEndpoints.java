// Stand-in for the app's backend (the real server can't be had here): the photo files. A photo
// record is made first (for a new spot, a profile picture, ...) with the links it will be served
// at; UploadPhoto.ashx then stores its files, which GET requests on those links return.
package stubserver;

final class PhotoEndpoints {
    /** IsThumbnail values: the photo (at most 1024 px), its thumbnail, the original file. */
    static final String PHOTO = "0", THUMBNAIL = "1", ORIGINAL = "2";

    static void register(BackendServer server) {
        server.secured("UploadPhoto.ashx", PhotoEndpoints::upload);
    }

    /** pid, IsThumbnail, picture (a file part) → the photo record. */
    static Object upload(Request r) throws ApiError {
        String photoId = r.requireField("pid");
        String kind = r.requireField("IsThumbnail");
        byte[] picture = r.file("picture");
        if (r.state.photo(photoId) == null || picture == null || picture.length == 0) {
            throw new ApiError(ApiError.GENERIC_ERROR, "No such photo or no file");
        }
        r.state.photoFiles.put(photoId + "/" + kind, picture);
        return r.state.photo(photoId);
    }
}
