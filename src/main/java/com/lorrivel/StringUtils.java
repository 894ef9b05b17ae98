/*
 * Small string helpers: a whitespace-aware emptiness test, and a reader that drains a stream into
 * a string.
 */
package com.lorrivel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StringUtils {
    public static boolean isEmpty(String str){
        // Strings of only whitespace count as empty; e.g. "  " is empty.
        if (str == null) return true;
        return str.trim().length() == 0;
    }

    /**
     * Reads 1024-byte chunks until end of stream, then decodes all the bytes at once, so
     * multi-byte characters split across chunks still decode correctly. Null input gives null, and
     * the stream is left open.
     */
    public static String readToString(InputStream input, String encoding) throws IOException {
        if (input == null) return null;

        ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
        String resultString = null;

        byte[] buffer = new byte[1024];

        int readCount = 0;
        while ((readCount = input.read(buffer)) > 0) {
            bos.write(buffer, 0, readCount);
        }

        resultString = new String(bos.toByteArray(), encoding);

        return resultString;
    }

}
