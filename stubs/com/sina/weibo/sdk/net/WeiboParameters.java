// Stand-in for WeiboParameters of the Sina Weibo SDK (not served by any registry): the parameters
// of a Weibo Open API request.
package com.sina.weibo.sdk.net;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Named request parameters, in the order they were put; a later put of a name replaces its value.
 */
public class WeiboParameters {
    private final String appKey;
    private final Map<String, String> values = new LinkedHashMap<String, String>();

    public WeiboParameters(String appKey) {
        this.appKey = appKey;
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    public void put(String key, long value) {
        values.put(key, String.valueOf(value));
    }

    String get(String key) {
        return values.get(key);
    }
}
