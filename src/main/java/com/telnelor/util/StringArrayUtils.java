/*
 * Converts between delimited strings and arrays: split trims the pieces and drops empty ones,
 * toIntArray parses each piece as an int, and join writes ints back out with a delimiter.
 */
package com.telnelor.util;

import java.util.ArrayList;

/**
 * String数组工具处理类
 */
public class StringArrayUtils {

	/**
	 * " 1, ,2 ," with ',' gives {"1", "2"}: each piece is trimmed, and blank pieces, including
	 * those from doubled or trailing delimiters, are dropped. A null string gives an empty array.
	 */
	public static String[] split(String str, char delim) {
		if (str == null) {
			return new String[0];
		} else {
			ArrayList<String> strList = new ArrayList<String>();
			int len = str.length();
			StringBuffer sb = new StringBuffer();
			char c;
			for (int i = 0; i < len; i++) {
				c = str.charAt(i);
				if (delim == c) {
					String ts = sb.toString().trim();
					if (ts.length() > 0) {
						strList.add(ts);
					}
					sb.delete(0, sb.length());
					continue;
				}
				sb.append(c);
			}

			String ts = sb.toString().trim();
			if (ts.length() > 0) {
				strList.add(ts);
			}

			String[] outStr = new String[strList.size()];
			strList.toArray(outStr);
			return outStr;
		}
	}
	
	public static int[] toIntArray(String[] src) {
		if (src == null) {
			return new int[0];
		} else {
			int[] destArray = new int[src.length];
            for (int i = 0; i < destArray.length; i++) {
                // A non-numeric or null element throws NumberFormatException; split's trimming
                // keeps surrounding spaces from causing it.
                destArray[i] = Integer.parseInt(src[i]);
            }
            return destArray;
		}
	}
	 
	/**
	 * Null gives null, and an empty array gives an empty string; {1, 2, 3} with ',' gives "1,2,3".
	 */
	public static String join(int[] src, char delim) {
        if (src == null) {
            return null;
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < src.length; i++) {
                sb.append(src[i]);
                if(i != src.length - 1){
                	sb.append(delim);
                }
            }
            return sb.toString();
        }
    }

}
