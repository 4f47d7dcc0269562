// Stand-in for the Sina Weibo SDK helpers com.sina.weibo.sdk.utils.Utility.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {

    /** A fresh unique id. */
    public static String generateGUID() {
        return UUID.randomUUID().toString();
    }
}
