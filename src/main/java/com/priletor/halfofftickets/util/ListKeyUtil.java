/*
 * Builds cache keys for lists by joining a fixed prefix and an id with a colon, e.g.
 * productListKey("1") gives "productlist:1".
 */
package com.priletor.halfofftickets.util;

public class ListKeyUtil {

    //根据id获取ProductList的Key，key的构成是：productlist:1
    public static String productListKey(String pid) {

        return String.format("productlist:%s", pid);
    }

    public static String productListNearbyKey(String pid) {

        return String.format("productlistnearbykey:%s", pid);
    }

    public static String adImageListKey(String type) {
        return String.format("imagelist:%s", type);
    }

    public static String adImageListKey(String type, boolean isMulti) {

        // For type "top" with isMulti true this yields "imagelist:multi_top", whereas the
        // one-argument form gives "imagelist:top".
        return String.format("imagelist:%s", (isMulti ? "multi_" : "single_") + type);
    }

    public static String newsListKey(String type) {
        return String.format("newsllist:%s", type);
    }
}
