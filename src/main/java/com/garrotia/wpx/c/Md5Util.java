/*
 * Returns the MD5 of a string's UTF-8 bytes as 32 lowercase hex characters, or an empty string if
 * the algorithm or charset is unavailable.
 */
package com.garrotia.wpx.c;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {

	public static String md5(final String pwd) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(pwd.getBytes("UTF-8"));
			byte[] bytes = digest.digest();
			StringBuffer md5 = new StringBuffer();
			for (int i = 0; i < bytes.length; i++) {
				// Adding 0x100 forces three hex digits, so substring(1) keeps two with any leading
				// zero; byte 0x0A gives "10a", then "0a".
				md5.append(Integer.toString((bytes[i] & 0xFF) + 0x100, 16).substring(1));
			}
			return md5.toString().toLowerCase();
		} catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return "";
	}
}
