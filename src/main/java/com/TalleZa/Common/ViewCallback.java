/*
 * Callback that shows its dialog when a request starts, delivers results and errors to onResult
 * and onError, and dismisses the dialog on finish. It keeps its own handler and overrides message
 * creation and sending, so messages go through ViewCallbackHandler rather than the one
 * BaseCallback also builds. Without a Looper on the constructing thread, every message is
 * dispatched at once on the posting thread.
 */
package com.TalleZa.Common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ViewCallback extends BaseCallback {
    private Handler handler;

    public ViewCallback() {
        if (Looper.myLooper() != null) {
            handler = new ViewCallbackHandler(this);
        }
    }

    @Override
    protected final Message createMessage(final int what, final Object value) {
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

    @Override
    public void onResult(Object object, int requestCode) {
    }

    @Override
    public void onError(Throwable t, String message) {
    }

    @Override
    public final void onShow() {
        // The dialog is the one a subclass such as DialogCallback sets; with none, show does
        // nothing.
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    protected final void dispatchMessage(Message msg) {
        switch (msg.what) {
        // Code 0 carries {object, Integer requestCode} as postResult packs it.
        case 0: {
            Object[] params = (Object[]) msg.obj;
            onResult(params[0], ((Integer) params[1]).intValue());
            break;
        }
        case 1: {
            Object[] params1 = (Object[]) msg.obj;
            onError((Throwable) params1[0], (String) params1[1]);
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

    @Override
    public final void postError(Throwable t, String message) {
        sendMessage(createMessage(1, new Object[] { t, message }));
    }

    @Override
    protected final void postFinish() {
        // Dismissal happens here on the posting thread, before code 3 is sent; dispatchMessage
        // ignores code 3.
        dismissDialog();
        sendMessage(createMessage(3, null));
    }

    @Override
    protected final void postResult(Object object, int requestCode) {
        sendMessage(createMessage(0, new Object[] { object, Integer.valueOf(requestCode) }));
    }

    @Override
    protected final void sendMessage(Message msg) {
        if (handler != null) {
            handler.sendMessage(msg);
        } else {
            dispatchMessage(msg);
        }
    }

    @Override
    protected final void showDialog() {
        sendMessage(createMessage(2, null));
    }

    @Override
    protected final void handleResult(Object object, int requestCode) {
        onResult(object, requestCode);
    }

    @Override
    protected final void handleError(Throwable t, String message) {
        onError(t, message);
    }    
}
