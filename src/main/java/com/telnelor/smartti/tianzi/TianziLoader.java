/*
 * Reads one level from a raw stream and closes the stream afterward. A null stream returns null.
 * Any exception is printed, and the partly filled Tianzi is still returned because it is created
 * before reading starts.
 */
package com.telnelor.smartti.tianzi;

import com.telnelor.util.StreamUtils;

import java.io.DataInputStream;
import java.io.InputStream;

/**
 * game level loader
 */
public class TianziLoader {
    public static Tianzi load(InputStream inStream) {
        Tianzi tianzi = null;
        if (inStream != null) {
            DataInputStream dataStream = null;
            try {
                dataStream = new DataInputStream(inStream);
                tianzi = new Tianzi();
                tianzi.readFrom(dataStream);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Both the wrapper and the caller's stream are closed, so the caller must not
                // reuse inStream.
                StreamUtils.closeQuietly(dataStream);
                StreamUtils.closeQuietly(inStream);
            }
        }
        return tianzi;
    }
}
