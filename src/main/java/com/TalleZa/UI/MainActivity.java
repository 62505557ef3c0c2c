/*
 * The main screen, with left and right sliding menus. On a fresh start it runs the app start-up
 * steps and puts the member-center fragment in context_menu, the hotel query fragment in
 * frameLayout2 and the main fragment as root. It then starts a low-priority DailyCityUpdateTask
 * thread. City and brand list responses are saved, time-stamped in preferences and parsed in
 * onResult. It also registers push notifications with a custom notification layout and handles
 * bind and message intents in onNewIntent. A second Back press within two seconds exits the app.
 */
package com.TalleZa.UI;

import android.app.AlertDialog;
import android.app.Notification;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.TalleZa.R;
import com.TalleZa.Common.AppUtils;
import com.TalleZa.Common.ApiClient;
import com.TalleZa.Common.BaseFragment;
import com.TalleZa.Common.BaseFragmentActivity;
import com.TalleZa.Common.FavoritesPrefs;
import com.TalleZa.Common.MyApplication;
import com.TalleZa.UI.Fragment.MainFragment;
import com.TalleZa.UI.Fragment.MemberCenterFragemnt;
import com.TalleZa.UI.Fragment.QueryHotelFragment;
import com.TalleZa.entity.BrandListCache;
import com.TalleZa.entity.CityListCache;
import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.umeng.fb.c_2;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseFragmentActivity {
    private BaseFragment mainFragment = null;
    private BaseFragment queryFragment = null;
    private long lastBackPressTime;

    @Override
    public final void onResult(Object obj, int taskid) {
        if (taskid == ApiClient.apiCode10) {
            // The LAST_GET_CITY_DATA date is written and the cities parsed only when saveCities
            // returns true, so a failed save leaves the previous date in place.
            if (CityListCache.saveCities((JSONObject) obj)) {
                FavoritesPrefs favoritesprefs = new FavoritesPrefs(this);
                FavoritesPrefs.putPref("LAST_GET_CITY_DATA",
                        AppUtils.dateFormat.format(Calendar.getInstance().getTime()));
                
                CityListCache.parseCities((JSONObject) obj);
            }
        } else if (taskid == ApiClient.apiCode17) {
            // Brand lists follow the same pattern under LAST_BRAND_DATA.
            if (BrandListCache.saveBrands((JSONObject) obj)) {
                FavoritesPrefs favoritesprefs = new FavoritesPrefs(this);
                FavoritesPrefs.putPref("LAST_BRAND_DATA",
                        AppUtils.dateFormat.format(Calendar.getInstance().getTime()));
           
                BrandListCache.parseBrands((JSONObject) obj);
            }
        }

        // Every task id, handled here or not, is also passed to the base class.
        super.onResult(obj, taskid);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init();
        setContentView(R.layout.common_fragmentactivity);
        // LEFT_RIGHT enables both menus, and TOUCHMODE_NONE keeps swipe gestures from opening
        // them.
        getMenuLayout().setMenuMode(SlidingMenu.LEFT_RIGHT);
        getMenuLayout().setTouchMode(SlidingMenu.TOUCHMODE_NONE);
        getMenuLayout().initLeftMenu();
        getMenuLayout().initRightMenu();
        // Fragments are created only on a fresh start. After recreation the restored ones are
        // looked up by container id, and the start-up steps and the data thread are not repeated.
        if (savedInstanceState == null) {
            startup.AppStartup.prepare();
            startup.AppStartup.run(this);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            MemberCenterFragemnt memberCenter = new MemberCenterFragemnt();
            ft.replace(R.id.context_menu, memberCenter);
            ft.commit();

            mainFragment = new MainFragment();
            queryFragment = new QueryHotelFragment();
            FragmentTransaction ft1 = getSupportFragmentManager().beginTransaction();
            ft1.replace(R.id.context_menu, memberCenter);
            ft1.replace(R.id.frameLayout2, queryFragment);
            ft1.commit();
            super.showRootFragment(mainFragment);
            
            Thread getDataThread = new Thread(new DailyCityUpdateTask(this));
    		// Minimum priority makes the background update compete less with the UI thread.
    		getDataThread.setPriority(Thread.MIN_PRIORITY);
    		getDataThread.start();

        } else {
            getSupportFragmentManager().findFragmentById(R.id.context_menu);
            mainFragment = (BaseFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.sideMenu);
            queryFragment = (BaseFragment) getSupportFragmentManager()
            		.findFragmentById(R.id.frameLayout2);
        }

        // Push registration and the notification builder setup run on every onCreate, including
        // recreation; the key is the api_key meta value.
        PushManager.startWork(getApplicationContext(), PushConstants.LOGIN_TYPE_API_KEY,
                AppUtils.getMetaValue(this, "api_key"));

        Resources resources = getResources();
        String packageName = getPackageName();

        // Layout and view ids are looked up by name at run time, and getIdentifier returns 0 for a
        // name that does not exist.
        CustomPushNotificationBuilder cBuilder = new CustomPushNotificationBuilder(
                getApplicationContext(), resources.getIdentifier(
                        "notification_custom_builder", "layout", packageName),
                resources.getIdentifier("notification_icon", "id", packageName),
                resources.getIdentifier("notification_title", "id", packageName),
                resources.getIdentifier("notification_text", "id", packageName));
        
        // 点击通知后自动清除
        cBuilder.setNotificationFlags(Notification.FLAG_AUTO_CANCEL);
        // 消息到达，播放系统默认铃声并振动
        cBuilder.setNotificationDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND);
        cBuilder.setStatusbarIcon(this.getApplicationInfo().icon);
        cBuilder.setLayoutDrawable(resources.getIdentifier("simple_notification_icon",
                "drawable", packageName));

        PushManager.setNotificationBuilder(this, 1, cBuilder);
        

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The double-press exit applies only when the fragment back stack is empty and no menu is
        // showing; otherwise the key goes to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && this.fragmentManager.getBackStackEntryCount() == 0) {
            if (!getMenuLayout().isMenuShowing()) {
                // The first press, or one more than 2000 ms after the last, shows the hint and
                // records its time, and a second press within 2000 ms exits. lastBackPressTime
                // starts at 0, so the very first press always shows the hint.
                if ((System.currentTimeMillis() - this.lastBackPressTime) > 2000L) {
                    Toast.makeText(this.getApplicationContext(),
                            R.string.str_exit_msg,
                            Toast.LENGTH_SHORT).show();
                    this.lastBackPressTime = System.currentTimeMillis();
                } else {
                    MyApplication.getInstance().exitApp();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent keeps getIntent current for later reads, since a new intent arrives here
        // without the activity being recreated.
        setIntent(intent);
        String action = intent.getAction();
        // Bind responses are recognised by the method extra. errcode defaults to 0, so a response
        // without it counts as success.
        if ("bccsclient.action.RESPONSE".equals(action)) {
            if ("method_bind".equals(intent.getStringExtra("method"))) {
                int errorCode = intent.getIntExtra("errcode", 0);
                String toastText;
                if (errorCode == 0) {
                    String content = intent.getStringExtra("content");
                    String appId = "";
                    String channelId = "";
                    String userId = "";
                    try {
                        // On a JSON error the three ids stay empty strings, yet they are still
                        // stored and the bind is still reported as a success.
                        JSONObject json = new JSONObject(content)
                                .getJSONObject("response_params");
                        appId = json.getString("appid");
                        channelId = json.getString("channel_id");
                        userId = json.getString("user_id");
                    } catch (JSONException e) {
                        Log.w("APP", "Parse bind json infos error: " + e);
                    }
                    SharedPreferences.Editor ed = PreferenceManager.getDefaultSharedPreferences(this)
                                    .edit();
                    ed.putString("appid", appId);
                    ed.putString("channel_id", channelId);
                    ed.putString("user_id", userId);
                    // commit writes synchronously on the calling UI thread.
                    ed.commit();
                    toastText = "Bind Success";
                } else {
                    toastText = "Bind Fail, Error Code: " + errorCode;
                    if (errorCode == 30607) {
                        Log.d("Bind Fail", "update channel token-----!");
                    }
                }
                Toast.makeText(this, toastText, Toast.LENGTH_LONG).show();
            }
        } else if ("com.baiud.pushdemo.action.MESSAGE".equals(action)) {
            String message = intent.getStringExtra("message");
            Log.e("APP", "Receive message from server:\n\t" + message);
            try {
                // Valid JSON is pretty-printed with a 4-space indent; other text is shown as
                // received.
                message = new JSONObject(message).toString(4);
            } catch (JSONException e) {
                Log.d("APP", "Parse message json exception.");
            }
            String dialogText = "Receive message from server:\n\t" +message;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(dialogText);
            builder.setCancelable(true);
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else {
            Log.i("APP", "Activity normally start!");
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
	public void onStart() {
        super.onStart();
        // Paired with activityStoped in onStop, so the push service is told when this activity
        // starts and stops.
        PushManager.activityStarted(this);
        // 开启友盟反馈
        c_2 cc = new c_2(this);
        cc.b();
    }

    @Override
    public void onStop() {
        super.onStop();
        PushManager.activityStoped(this);
    }
    
}
