// Stand-in for the Umeng common string helper (com.umeng.common.util.b_2): d() tells an empty string.
package com.umeng.common.util;

public final class b_2 {
	private b_2() {
	}

	public static boolean d(String s) {
		return s == null || s.length() == 0;
	}
}
