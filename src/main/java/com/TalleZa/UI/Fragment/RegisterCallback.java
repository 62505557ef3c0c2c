/*
 * Callback told the user type once registration succeeds.
 */
package com.TalleZa.UI.Fragment;

public interface RegisterCallback {
	public void onRegistered(int userType);
}
