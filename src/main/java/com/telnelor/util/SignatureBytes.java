/*
 * Returns the UTF-8 bytes of AppSignature's result, and falls back to the platform default charset
 * if UTF-8 is reported as unsupported.
 */
package com.telnelor.util;

import android.content.Context;

import java.io.UnsupportedEncodingException;

public class SignatureBytes {
	private static byte[] signatureBytes = null;
	
	/**
	 * 返回签名的bytes
	 */
	public static byte[] getSignatureBytes(Context context){
		byte[] bytes = null;
		if(signatureBytes != null){
			bytes = signatureBytes;
		}else{
			String signature = AppSignature.getAppSignature(context);
			try {
				bytes = signature.getBytes("utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				bytes = signature.getBytes();
			}
		}
		return bytes;
	}

}
