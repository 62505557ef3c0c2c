/*
 * Hosts one of several account and content screens in a left-menu layout, choosing the fragment
 * from the TYPE extra of the launching Intent. When the Intent action is LOGIN and no user is
 * logged in, a login fragment is shown first, built with this activity as its RegisterCallback.
 * onRegistered then swaps the fragment for the given type into the sideMenu container. The
 * OPEN_MAIN_ACTIVITY extra makes finish start MainActivity before closing.
 */
package com.TalleZa.UI;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.TalleZa.R;
import com.TalleZa.Common.BaseFragment;
import com.TalleZa.Common.BaseFragmentActivity;
import com.TalleZa.UI.Fragment.LoginFragment;
import com.TalleZa.UI.Fragment.MemberInfoFragment;
import com.TalleZa.UI.Fragment.MyBookingFragment;
import com.TalleZa.UI.Fragment.MyFavoriteFragment;
import com.TalleZa.UI.Fragment.MyMoneyFragment;
import com.TalleZa.UI.Fragment.OrderDetailFragment;
import com.TalleZa.UI.Fragment.SettingFragment;
import com.TalleZa.UI.Fragment.WebViewFragment;
import com.TalleZa.UI.Fragment.RegisterCallback;
import com.TalleZa.entity.BookingInfo;
import com.TalleZa.entity.UserSession;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class BaseActivity extends BaseFragmentActivity implements RegisterCallback {
    private BaseFragment currentFragment = null;

    private String title;

    private String url;
    public boolean openMainActivity = false;
    @Override
    public void finish() {
       
    	if(openMainActivity){
    		this.startActivity(new Intent(this, MainActivity.class));
    	}
        super.finish();
    }
    @Override
    public final void onRegistered(int type) {
    	currentFragment = createFragment(type);
        FragmentManager fm = fragmentManager;
        FragmentTransaction ft = fm.beginTransaction();
        // The fragment is replaced, so the login fragment in sideMenu is removed, and it is not
        // added to the back stack, so Back does not return to it.
        ft.replace(R.id.sideMenu, currentFragment);
        ft.commit();
    }

    public void clickAPP(View v) {
        Intent intent = new Intent("android.intent.action.VIEW");
        // The clicked view's tag must hold the URI string; a null tag throws when toString is
        // called.
        intent.setData(Uri.parse(v.getTag().toString()));
        this.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init();
        setContentView(R.layout.common_fragmentactivity);
        getMenuLayout().setMenuMode(SlidingMenu.LEFT);
        getMenuLayout().setTouchMode(SlidingMenu.TOUCHMODE_NONE);
        // Without a TYPE extra, type 1 is used, which shows the activity web page.
        int type = getIntent().getIntExtra("TYPE", 1);
        openMainActivity = getIntent().getBooleanExtra("OPEN_MAIN_ACTIVITY", false);
        // Login comes first only when the action is exactly LOGIN and the session is not logged
        // in; any other action skips it.
        if (UserSession.getInstance().isLoggedIn() || !"LOGIN".equals(getIntent().getAction())) {
            currentFragment = createFragment(type);
        } else {
        	currentFragment= LoginFragment.newInstance(type, this);
        }
        showRootFragment(currentFragment);
    }

    /**
     * Maps the type code to a fragment; codes without a branch, such as 0 or 9, return null. Type
     * 8 reads TITLE and URL into fields, and type 6 uses ORDERID when present, otherwise the
     * serialized ORDERDETAIL booking.
     */
    private BaseFragment createFragment(int type) {
    	BaseFragment fragment= null;
        if (type == 1) {
        	fragment= WebViewFragment.newInstance("市场活动", "http://app.hotelapp.example/activity2.html");
        }
        else if (type == 2) {
        	fragment= new MyBookingFragment();
        }
        else if (type == 3) {
        	fragment= new MyFavoriteFragment();
        }
        else if (type == 4) {
        	fragment= new MemberInfoFragment();
        }
        else if (type == 5) {
        	fragment= new SettingFragment();
        }
        else if (type == 7) {
        	fragment= new MyMoneyFragment();
        }
        else if (type == 8) {
        	title = getIntent().getStringExtra("TITLE");
        	url=getIntent().getStringExtra("URL");
        	fragment= WebViewFragment.newInstance(title, url);
        }
        else if (type == 6) {
            if (getIntent().hasExtra("ORDERID")) {
            	fragment= OrderDetailFragment.newInstance(getIntent().getStringExtra("ORDERID"), null);
            }
            else {
            	fragment= OrderDetailFragment.newInstance((BookingInfo) getIntent().getSerializableExtra("ORDERDETAIL"));
            }
        }
        
        return fragment;
    }
}
