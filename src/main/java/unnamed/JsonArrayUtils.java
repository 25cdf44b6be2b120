package unnamed;

import org.json.JSONArray;

public class JsonArrayUtils {

    /**
     * A copy of the array without its null (and JSON null) entries, in the same order.
     */
    public static JSONArray removeNulls(JSONArray array) {
        JSONArray result = new JSONArray();
        for (int i = 0; i < array.length(); i++) {
            if (!array.isNull(i)) {
                result.put(array.opt(i));
            }
        }
        return result;
    }
}
