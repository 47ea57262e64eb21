/*
 * Hashes text or bytes with MD5 and returns the digest as hex through HexUtil.
 */
package com.telnelor.adconfig;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class Md5 {

    public static String md5Hex(String input){
        String result = null;
        // Null, empty or whitespace-only text returns null instead of a hash.
        if (input != null && input.trim().length() >= 1) {
            try {
                result = md5Hex(input.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a standard charset on every Java platform, so this path is not
                // expected.
                throw new RuntimeException(e.getMessage(), e);
            }
        }
        return result;
    }

    public static String md5Hex(byte[] bytes){
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] output = md5.digest(bytes);
            return HexUtil.toHex(output);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }
}
