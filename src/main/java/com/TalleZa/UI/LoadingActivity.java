/*
 * A splash screen that shows the app version and starts an auto-login thread when a session is
 * logged in. It also fetches start-up configuration at most once per formatted date. The
 * START_REQUEST_DATE preference holds the date of the last successful start request. On the same
 * date the request is skipped and startWorker runs directly. Request errors show a retry dialog
 * through showResult. The loaded flag is set by finishAutoLogin, or at once when no user is logged
 * in, and is read across threads, which is why it is volatile.
 */
package com.TalleZa.UI;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.TalleZa.R;
import com.TalleZa.Common.AppUtils;
import com.TalleZa.Common.ApiClient;
import com.TalleZa.Common.BaseFragmentActivity;
import com.TalleZa.Common.DialogCallback;
import com.TalleZa.Common.DialogUtil;
import com.TalleZa.Common.FavoritesPrefs;
import com.TalleZa.entity.AppConfig;
import com.TalleZa.entity.UserSession;

import api.request.StartAppRequest;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadingActivity extends BaseFragmentActivity {
    Handler handler = new LoadingHandler(this);
    long startTime;
    boolean autoLogin;
    volatile boolean loaded;
    String versionName = null;
    
    private Runnable autoLoginRunnable = new AutoLoginTask(this);

    /**
     * config may be null, as it is from onError; then a fixed network-failure prompt is shown
     * instead of the server message.
     */
    final void showResult(boolean success, AppConfig config) {       
        if (!success) {
            final Dialog myDialog = DialogUtil.createDialog(this, 2131427350);
            TextView message = (TextView) myDialog.findViewById(R.id.PopTextMessageID);
            if (config != null) {
                message.setText(config.getMessage());
            } else {
                message.setText("网络不给力，是否重新尝试?");
            }
            Button btn = (Button) myDialog.findViewById(R.id.btnLogin);
            btn.setOnClickListener(new DismissAndRetryListener(this, myDialog));
            btn.setText(R.string.str_retry);

            btn = (Button) myDialog.findViewById(R.id.btnCancel);
            btn.setOnClickListener(new RetryClickListener(this));
            btn.setText(R.string.str_btnCancel);
            myDialog.show();
        } else {
            startWorker();
        }
    }

    /**
     * Ends the splash's wait for the auto-login.
     */
    static void finishAutoLogin(LoadingActivity activity) {
        activity.loaded = true;
    }

    final void startWorker() {
        // Each call starts a new thread. It is reached from requestStartData on every onResume and
        // from a successful showResult.
        Thread splashThread = new Thread(new SplashWaitTask(this));
        splashThread.start();
    }

    final void requestStartData() {
        String currdate = AppUtils.dateFormat.format(new Date());
        String preValue = FavoritesPrefs.getPref("START_REQUEST_DATE", "");
        // The dates are compared as strings formatted by AppUtils.dateFormat; equal strings mean a
        // request already succeeded for that date.
        if (preValue.equals(currdate)) {
            startWorker();
        } else {
            try {
                sendRequest(StartAppRequest.create(ApiClient.apiCode24, new DialogCallback(this, null)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onResult(Object obj, int taskid) {
        if (taskid == ApiClient.apiCode24) {
            AppConfig config = new AppConfig();
            try {
                config.fillFromJson((JSONObject) obj);
                // The date is recorded and the response cached only on success, so an unsuccessful
                // response is requested again on the next resume.
                if (config.isSuccess()) {
                    AppConfig.saveToCache((JSONObject) obj);
                    String currdate = AppUtils.dateFormat.format(new Date());
                    FavoritesPrefs.putPref("START_REQUEST_DATE", currdate);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The result is passed on through runOnUiThread even when JSON parsing threw.
            runOnUiThread(new ApplyResultTask(this, config));
        } else if (taskid == ApiClient.apiCode25) {
        }
        super.onResult(obj, taskid);
    }

    @Override
    public final void onError(Throwable error, String url, boolean isInTaskMode) {
        // Any request error shows the retry dialog with the default message, since no config is
        // passed.
        showResult(false, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        super.init();
        setContentView(R.layout.activity_loaddata);
        final String pkname = context.getPackageName();
        try {
            versionName = this.getPackageManager().getPackageInfo(pkname, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        TextView  version = (TextView) findViewById(R.id.tvVersion);
        version.setText("V" + versionName);

        new FavoritesPrefs(this);
        startTime = (Calendar.getInstance().getTimeInMillis());

        autoLogin = FavoritesPrefs.isFavorite("AUTO_LOGIN");
        UserSession userSession = UserSession.getInstance();
        // Without a logged-in session, loaded is set at once, so nothing waits for auto-login.
        if ((userSession != null) && userSession.isLoggedIn()) {
            // 异步登录
            new Thread(autoLoginRunnable).start();
        } else {
            loaded = true;
        }
    }

    @Override
    protected void onResume() {
        try {
            File file = new File("/sdcard/talleza/");
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
        }

        // 请求数据
        requestStartData();
        super.onResume();
    }
}
