/*
 * Gives the platform name "android" used in request URLs and signed parameters.
 */
package com.TalleZa.Common;

public final class PlatformInfo {
	
	public static boolean enabled = true;
	
	public final static String getPlatform() {
		return "android";
	}
	
}
