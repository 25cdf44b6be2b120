/*
 * Receives either an error code with a message, or a batch of items with fromCache marking locally
 * stored ones.
 */
package unnamed;

import org.json.JSONArray;

public interface ItemListener {
    void onError(int errorCode, String message);

    void onItems(boolean fromCache, final JSONArray items);
}
