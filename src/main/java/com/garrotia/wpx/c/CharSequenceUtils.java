/*
 * Compares two char sequences through their strings while ignoring case; two nulls count as equal
 * and a single null as unequal.
 */
package com.garrotia.wpx.c;

public class CharSequenceUtils {

	/**
	 * 字符忽略大小写比较
	 */
	public static boolean equalsIgnoreCaseNullable(CharSequence cs1, CharSequence cs2) {
		boolean equals = false;
		boolean notNull = cs1 != null && cs2 != null;
		boolean isNull = cs1 == null && cs2 == null;
		if (notNull) {
			equals = cs1.toString().equalsIgnoreCase(cs2.toString());
		} else if (isNull) {
			equals = true;
		}
		return equals;
	}
}
