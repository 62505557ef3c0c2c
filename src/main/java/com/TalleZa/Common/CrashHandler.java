/*
 * Process-wide handler for uncaught exceptions: init installs the singleton as the default
 * handler. On a crash it starts a toast thread and gathers the app version and Build fields into
 * deviceInfo. It then writes them with the stack traces through CrashLogWriter, waits three
 * seconds and kills the process. deviceInfo is shared and keeps values from earlier collections,
 * with repeated keys overwritten.
 */
package com.TalleZa.Common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import com.TalleZa.Common.crashlog.CrashLogWriter;

/**
 * Used to load the crash information
 * 
 * 
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * To store a application scope's context.
     */
    Context context;

    /**
     * To store the default handler.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * To store the singleton of CrashHandler.
     */
    private static CrashHandler instance = new CrashHandler();

    /**
     * 用来存储设备信息
     */
    private Map deviceInfo = new HashMap<String, String>();

    /** 保证只有一个CrashHandler实例 */
    private CrashHandler() {
    }

    /** 获取CrashHandler实例 ,单例模式 */
    public static CrashHandler getInstance() {
        // The single instance is created eagerly when the class loads.
        return instance;
    }

    private void saveCrashLog(final Throwable ex, final Context context) {
        StringBuffer sb = new StringBuffer();
        // Each entry becomes one key=value line, for example versionCode=12, ahead of the traces.
        for (Iterator i = deviceInfo.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            String keyString = (String) entry.getKey();
            String valueString = (String) entry.getValue();
            sb.append(keyString + "=" + valueString + "\n");

        }
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        // The trace of ex is followed by a separate trace for each cause in its chain, walked
        // until getCause returns null.
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        sb.append(writer.toString());
        CrashLogWriter.save(context, sb.toString());
    }

    /**
     * 自定义错误处理,收集错误信息.
     * 
     * @param ex
     * @return true
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
        } else {
            ex.printStackTrace();
        }
        // The toast runs on its own thread so it can show while this crashing thread keeps
        // collecting data.
        new CrashToastThread(this).start();
        // 使用Toast来显示异常信息

        Context ctx = context;
        PackageManager pm = ctx.getPackageManager();
        try {
            // Only versionName and versionCode are read from the result, with a missing
            // versionName stored as the text null.
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null"
                        : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("CrashHandler", "an error occured when collect package info",
                    e);
        }

        // Every declared field of Build is read with get(null), which works for static fields; a
        // field whose read throws is logged and skipped.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
                Log
                        .d("CrashHandler", field.getName() + " : "
                                + field.get(null));
            } catch (Exception e) {
                Log.e("CrashHandler",
                        "an error occured when collect crash info", e);
            }
        }

        saveCrashLog(ex, context);
        return true;
    }

    /**
     * 初始化
     * 
     * @param ctx
     */
    public final void init(final Context ctx) {
        this.context = ctx;
        // init must run with a Context before any crash, since handleException reads context for
        // the package manager.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 当UncaughtException发生时会转入该重写的方法来处理 默认处理可以是提示信息并退出.
     * 
     * @param thread
     * @param ex
     */
    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {

        handleException(ex);
        // The toast thread shows the crash message; the process ends once it has had time to show.
        SystemClock.sleep(3000);

        android.os.Process.killProcess(android.os.Process.myPid());
        MyApplication.getInstance().exitApp();
    }
}
