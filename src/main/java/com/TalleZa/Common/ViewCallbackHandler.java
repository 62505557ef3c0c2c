/*
 * Handler bound to the constructing thread's Looper that hands each message to its ViewCallback's
 * dispatchMessage.
 */
package com.TalleZa.Common;

import android.os.Handler;
import android.os.Message;

final class ViewCallbackHandler extends Handler {
    final ViewCallback owner;

    ViewCallbackHandler(ViewCallback view) {
            owner = view;
    }

    @Override
    public final void handleMessage(Message msg) {
            owner.dispatchMessage(msg);
    }
}
