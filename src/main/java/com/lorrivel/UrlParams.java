/*
 * UrlParams has three static helpers: parse a query string into an insertion-ordered map, read a
 * package's version code, and test for blank strings.
 */
package com.lorrivel;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class UrlParams {
    
    /**
     * Splits on "&", then on the first "=". Pairs with an empty key are skipped, and a missing
     * value becomes "". A repeated key keeps its first position but takes the last value, so
     * "a=1&b&=x&a=2" gives {a=2, b=""}. A leading "?" or URL prefix is not stripped. If decoding
     * throws, for example on "%zz", the pairs parsed before it are returned.
     */
    public static Map<String, String> parseQuery(String url) {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        try {
            final String query = url != null ? url.trim() : null;
            if (query == null) {
                return map;
            }
            if (query.isEmpty()) {
                return map;
            }
            final String[] pairs = query.split("&");
            for (String pair : pairs) {
                final String[] keyValues = pair.split("=", 2);
                final String key = keyValues.length > 0 ? keyValues[0] : null;
                final String value = keyValues.length > 1 ? keyValues[1] : null;
                if (key == null || key.isEmpty()) continue;
                map.put(
                        URLDecoder.decode(key, "UTF-8"),
                        value != null ? URLDecoder.decode(value, "UTF-8") : ""
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Any exception, including a package that is not installed, gives -1.
     */
    public static int getVersionCode(Context context, String pkgName) {
        try {
            
            PackageInfo info = context.getPackageManager().getPackageInfo(pkgName, 0);
            return info.versionCode;
        } catch (Exception e) {

        }
        return -1;
    }

    
    /**
     * trim drops every leading and trailing character at or below a space, so "\t \n" counts as
     * blank.
     */
    public static boolean isBlank(String value) {
        if (value == null) return true;
        return value.trim().length() == 0;
    }

}
