// Stand-in for the app's backend (the real server can't be had here): one endpoint. It returns
// the "Results" payload (maps, lists, strings, numbers) or null for an endpoint without one.
package stubserver;

public interface Handler {

    Object handle(Request request) throws ApiError;
}
