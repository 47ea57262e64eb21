/*
 * Turns bytes into lowercase hexadecimal text, two characters per byte with the high nibble first.
 */
package com.telnelor.adconfig;

public class HexUtil {

    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    public static String toHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask drops the sign bits that >> copies in for negative bytes, so -1 (0xff)
            // gives index 15, 'f', and not a negative index.
            chars[2 * i] = DIGITS[(bytes[i] >> 4) & 0x0f];
            chars[2 * i + 1] = DIGITS[bytes[i] & 0x0f];
        }
        return new String(chars);
    }
}
