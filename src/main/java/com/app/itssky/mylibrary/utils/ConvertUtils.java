/*
 * Reads a stream fully into memory in fixed-size chunks and decodes the bytes as UTF-8 text once
 * all of them are in.
 */
package com.app.itssky.mylibrary.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ConvertUtils {

    /**
     * Reads the whole stream as UTF-8 text and closes it.
     */
    public static String toString(InputStream is) throws IOException {
        // try-with-resources closes the stream even when read throws.
        try (InputStream in = is) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // A 10000-byte stream is read as 4096, 4096 and 1808 bytes.
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // Decoding only after all chunks are joined keeps multi-byte characters that span two
            // chunks intact.
            return out.toString("UTF-8");
        }
    }
}
