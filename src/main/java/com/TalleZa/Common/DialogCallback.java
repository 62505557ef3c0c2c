/*
 * ViewCallback that shows the given dialog while a request runs and forwards results and errors to
 * a NetworkCallback.
 */
package com.TalleZa.Common;

import android.app.Dialog;

/**
 * In order to show loading dialog.
 * 
 */
public final class DialogCallback extends ViewCallback {
    private boolean cancelable;
    private NetworkCallback callback;

    public DialogCallback(NetworkCallback callback, Dialog dialog) {
        // A BaseFragment callback has its cancelled flag reset to false for this new request.
        if (callback instanceof BaseFragment) {
            ((BaseFragment) callback).cancelled = false;
        }
        this.callback = callback;
        super.dialog = dialog;
    }

    @Override
    public final void onResult(Object object, int responseCode) {
        callback.onResult(object, responseCode);
    }

    @Override
    public final void onError(Throwable error, String errorContent) {
        // The cancelable field goes along as the third argument.
        callback.onError(error, errorContent, cancelable);
    }
}
