// Stand-in for the app's backend (the real server can't be had here): an error the server
// reports as a code inside the reply envelope, never as an HTTP error.
package stubserver;

public final class ApiError extends Exception {

    private static final long serialVersionUID = 1L;

    public static final int GENERIC_ERROR = 10000;
    public static final int REQUEST_DENIED = 10010;
    public static final int LOGIN_FAILED = 10020;
    public static final int INVALID_TOKEN = 10030;
    public static final int NO_RECORD = 10040;

    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
