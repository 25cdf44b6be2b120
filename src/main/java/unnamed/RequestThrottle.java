/*
 * Records when a key was last used and tells whether that was under timeoutMillis ago. The
 * timestamp map is static and shared by all instances, while each instance keeps its own window.
 */
package unnamed;

import java.util.HashMap;

public class RequestThrottle {
    private static HashMap<String, Long> timestamps = new HashMap<String, Long>();

    private long timeoutMillis = 5 * 1000;

    public RequestThrottle() {
        // Replaces the field's initial value, so the window is 10 seconds: a key recorded 9 s ago
        // is recent, one recorded 10 s ago is not.
        this.timeoutMillis = 10 * 1000;
    }

    public void record(String key) {
        long currentTimestamp = System.currentTimeMillis();
        RequestThrottle.timestamps.put(key, Long
                .valueOf(currentTimestamp));
    }

    public boolean isRecent(String key) {

        Long lastRecord = RequestThrottle.timestamps.get(key);

        if (lastRecord == null)
            return false;

        long elapsed = System.currentTimeMillis() - lastRecord.longValue();

        return (this.timeoutMillis > elapsed) ? true : false;
    }

    public void clear(String key) {
        RequestThrottle.timestamps.remove(key);
    }

}
