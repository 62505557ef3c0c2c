/*
 * Handler bound to the constructing thread's Looper that passes each message to its BaseCallback's
 * dispatchMessage.
 */
package com.TalleZa.Common;

import android.os.Handler;
import android.os.Message;

final class BaseCallbackHandler extends Handler {
    final BaseCallback owner;

    BaseCallbackHandler(BaseCallback callback) {
            owner = callback;
    }

    @Override
    public final void handleMessage(Message msg) {
            owner.dispatchMessage(msg);
    }
}
