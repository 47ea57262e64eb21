/*
 * XORs the input bytes in place with a repeating key and returns the same array.
 */
package com.telnelor.util;

import java.util.ArrayList;

public class XorUtils {

    private static final ArrayList<byte[]> cache = new
            ArrayList<byte[]>();

    private static Object lock = new Object();

    public static byte[] xorBytes(byte[] input, byte[] key) {
        if (input != null && key != null && key.length != 0) {
            int len = input.length;
            int c = key.length;
            for (int i = 0; i < len; ++i) {
                // Key bytes repeat: with a 3-byte key, input byte 4 uses key byte 1 (4 % 3). A
                // null input, or a null or empty key, returns the input unchanged.
                int off = i % c;
                input[i] = (byte) (input[i] ^ key[off]);
            }
            return input;
        }
        return input;
    }
}
