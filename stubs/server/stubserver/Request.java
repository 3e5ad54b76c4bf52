// Stand-in for the app's backend (the real server can't be had here): one parsed call, as a
// handler sees it.
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class Request {

    public final String endpoint;
    public final State state;
    /** Text fields of the form, including lat, lng, json and accesstoken. */
    public final Map<String, String> fields;
    /** The parsed json field (Map, List, ...) or null when it was not sent. */
    public final Object json;
    /** File parts by part name. */
    public final Map<String, byte[]> files;
    /** The signed-in user, or null when no valid token was sent. */
    public final Account user;

    Request(String endpoint, State state, Map<String, String> fields, Object json,
            Map<String, byte[]> files, Account user) {
        this.endpoint = endpoint;
        this.state = state;
        this.fields = fields;
        this.json = json;
        this.files = files;
        this.user = user;
    }

    public String field(String name) {
        return fields.get(name);
    }

    public String requireField(String name) throws ApiError {
        String value = fields.get(name);
        if (value == null || value.isEmpty()) {
            throw new ApiError(ApiError.GENERIC_ERROR, "Missing field " + name);
        }
        return value;
    }

    public byte[] file(String name) {
        return files.get(name);
    }

    /** The json object, or an empty map when json is missing or not an object. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> jsonObject() {
        return json instanceof Map ? (Map<String, Object>) json : Collections.emptyMap();
    }

    public String jsonString(String key) {
        Object value = jsonObject().get(key);
        return value == null ? null : value.toString();
    }

    public String requireJsonString(String key) throws ApiError {
        String value = jsonString(key);
        if (value == null || value.isEmpty()) {
            throw new ApiError(ApiError.GENERIC_ERROR, "Missing " + key);
        }
        return value;
    }

    public int jsonInt(String key, int fallback) {
        Object value = jsonObject().get(key);
        return value instanceof Number ? ((Number) value).intValue() : fallback;
    }

    /**
     * The page of the list that a paginator in json asks for ("PageNumber" 1-based,
     * "PageSize"), or the whole list when json holds no paginator.
     */
    public <T> List<T> page(List<T> all) {
        if (!jsonObject().containsKey("PageNumber")) {
            return new ArrayList<T>(all);
        }
        int number = Math.max(1, jsonInt("PageNumber", 1));
        int size = jsonInt("PageSize", 20);
        if (size <= 0) {
            size = 20;
        }
        int from = (int) Math.min((long) (number - 1) * size, all.size());
        int to = Math.min(from + size, all.size());
        return new ArrayList<T>(all.subList(from, to));
    }
}
