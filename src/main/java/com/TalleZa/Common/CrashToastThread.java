/*
 * Shows the crash toast from a thread of its own, then asks the app to exit.
 */
package com.TalleZa.Common;

import android.os.Looper;
import android.widget.Toast;

final class CrashToastThread extends Thread {
    final CrashHandler owner;

    CrashToastThread(CrashHandler crashHandler) {
        owner = crashHandler;
    }

    @Override
    public final void run() {
        // Toast needs a Looper on its thread; loop() blocks, so the exit calls after it run only
        // once the loop ends, with System.exit(0) if exitApp throws.
        Looper.prepare();
        String message = "\u5f88\u62b1\u6b49\u4f60\u7684\u7a0b\u5e8f\u51fa\u73b0\u5f02\u5e38\u5373\u5c06\u9000\u51fa";
        Toast.makeText(owner.context, message, Toast.LENGTH_LONG).show();
        Looper.loop();
        try {
            MyApplication.getInstance().exitApp();
        } catch (Exception e) {
            System.exit(0);
        }
    }
}
