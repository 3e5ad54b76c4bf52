/*
 * Stand-in for the Facebook wrapper library's response helpers (not on Maven Central), over the real
 * Facebook SDK 3.23.1: reads the real SDK's Response and GraphObject.
 */
package unnamed;

import com.facebook.Response;
import com.facebook.model.GraphMultiResult;
import com.facebook.model.GraphObject;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class GraphResponseParser {
    /**
     * The objects of the response's "data" list; an empty list when it has none.
     */
    public static <T extends GraphObject> List<T> parseGraphObjects(Response response, Class<T> type) {
        GraphMultiResult result = response.getGraphObjectAs(GraphMultiResult.class);
        if (result == null || result.getData() == null) {
            return new ArrayList<T>();
        }
        return result.getData().castToListOf(type);
    }

    /**
     * The property as text; null when it is missing or JSON null.
     */
    public static String getStringProperty(GraphObject graphObject, String name) {
        Object value = graphObject.getProperty(name);
        return JSONObject.NULL.equals(value) ? null : value.toString();
    }
}
