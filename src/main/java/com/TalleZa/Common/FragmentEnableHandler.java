/*
 * Toggles a BaseFragment content view by message: arg1 holds the view id, what 1 enables, any
 * other value disables; a missing view is ignored.
 */
package com.TalleZa.Common;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class FragmentEnableHandler extends Handler {
    final BaseFragment fragment;

    FragmentEnableHandler(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        try {
            View view = fragment.contentView.findViewById(msg.arg1);
            view.setEnabled(msg.what == 1);
        } catch (Exception e) {
        }
        super.handleMessage(msg);
    }
}
