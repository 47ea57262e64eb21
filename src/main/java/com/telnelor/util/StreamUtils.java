/*
 * Stream helpers: readAll drains a stream into a byte array and always closes the stream, even
 * when a read fails, using closeQuietly for that.
 */
package com.telnelor.util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {

    /**
     * Reads the stream to its end and closes it.
     */
    public static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads go in 4096-byte chunks, so memory use grows with the stream's length, not with
            // the buffer.
            byte[] buffer = new byte[4096];
            int count;
            // read may fill less than the buffer, so only count bytes are copied; -1 marks the
            // end.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } finally {
            // Runs on success and on a read error alike, so the caller never has to close the
            // stream.
            closeQuietly(in);
        }
    }

    /**
     * Null is ignored, and an IOException from close is swallowed; other exceptions still
     * propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // nothing to do
            }
        }
    }
}
