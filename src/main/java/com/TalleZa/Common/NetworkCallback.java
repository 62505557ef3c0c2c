package com.TalleZa.Common;

public interface NetworkCallback {
	void onSuccess(Object result, int code);
	void onError(Throwable error, String message, boolean flag);

}
