// Stand-in for Utility of the Sina Weibo SDK (not served by any registry): its id helper.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {
    /**
     * A new random id for a shared object.
     */
    public static String generateGUID() {
        return UUID.randomUUID().toString();
    }
}
