/*
 * Callback for a network request: onResult receives the result and a code, onError the failure.
 */
package com.TalleZa.Common;

public interface NetworkCallback {
	void onResult(Object result, int code);
	void onError(Throwable error, String message, boolean flag);

}
