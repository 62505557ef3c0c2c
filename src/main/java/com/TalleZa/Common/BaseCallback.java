/*
 * Base for request callbacks that carry results, errors and dialog events as Message codes: 0
 * result, 1 error, 2 show, 3 finish. When it is built on a thread with a Looper, messages go
 * through a Handler and are handled on that thread. Otherwise dispatchMessage runs at once on the
 * posting thread.
 */
package com.TalleZa.Common;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public abstract class BaseCallback {
    private Handler handler;
    protected Dialog dialog;

    public BaseCallback() {
        if (Looper.myLooper() != null) {
            handler = new BaseCallbackHandler(this);
        }
    }

    /**
     * Handler.obtainMessage takes a pooled Message; without a handler a plain Message is filled in
     * by hand.
     */
    protected Message createMessage(final int what, final Object value) {
        Message msg;
        if (handler != null) {
            msg = handler.obtainMessage(what, value);
        } else {
            msg = new Message();
            msg.what = what;
            msg.obj = value;
        }
        return msg;
    }

    public void onShow() {
    }

    protected void handleResult(Object object, int requestCode) {
        onResult(object, requestCode);
    }

    protected void handleError(Throwable t, String message) {
        onError(t, message);
    }

    /**
     * Code 3 from postFinish reaches the default case and does nothing here.
     */
    protected void dispatchMessage(Message msg) {
        switch (msg.what) {
        case 0: {
            // The result payload is {object, Integer requestCode}, as built by postResult.
            Object[] params = (Object[]) msg.obj;
            handleResult(params[0], ((Integer) params[1]).intValue());
            break;
        }
        case 1: {
            Object[] params1 = (Object[]) msg.obj;
            handleError((Throwable) params1[0], (String) params1[1]);
            break;
        }
        case 2: {
            onShow();
            break;
        }
        default:
            break;
        }
    }

    public void onResult(Object object, int requestCode) {
    }

    public void onError(Throwable t, String message) {
    }

    protected final void dismissDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

    protected void showDialog() {
        sendMessage(createMessage(2, null));
    }

    protected void sendMessage(Message msg) {
        if (handler != null) {
            handler.sendMessage(msg);
        } else {
            dispatchMessage(msg);
        }
    }

    protected void postFinish() {
        sendMessage(createMessage(3, null));
    }

    protected void postResult(Object object, int what) {
        sendMessage(createMessage(0, new Object[] { object, Integer.valueOf(what) }));
    }

    /**
     * A null result becomes an error with no Throwable, so onResult never sees null through this
     * path.
     */
    final void dispatchResult(int what, Object object) {
        if(object  == null){
            postError(null, "paser class not found");
        }else{
            postResult(object, what);
        }
    }

    public void postError(Throwable t, String message) {
        sendMessage(createMessage(1, new Object[] { t, message }));
    }
}
