/*
 * Shows a three-page image walkthrough in a ViewPager and then hands off to the main screen. Only
 * the third page is clickable. Tapping it, or pressing Back on any page, sets SHOWGUIDE to false
 * in the user session, starts MainActivity with the launch Intent's data URI and finishes this
 * activity.
 */
package com.TalleZa.UI;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.TalleZa.R;
import com.TalleZa.Common.GuidePageAdapter;
import com.TalleZa.Common.GuidePageChangeListener;
import com.TalleZa.entity.GuideState;
import com.TalleZa.entity.UserSession;

import java.util.ArrayList;

public class GuideActivity extends FragmentActivity implements View.OnClickListener, GuideState {
    private ViewPager pager;
    private ArrayList pages;

    @Override
    public void onClick(View v) {
        UserSession.getInstance().putValue(this, "SHOWGUIDE", false);
        Intent intent = new Intent(this, MainActivity.class);
        if (getIntent() != null) {
        	// Passes on the launching Intent's data URI, which may be null, so a link that opened
        	// the guide still reaches MainActivity.
        	intent.setData(getIntent().getData());
        }
        this.startActivity(intent);
        finish();
        // The transition override follows startActivity and finish, which is where it has to be
        // called to take effect.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before setContentView, or Android throws.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewpager_activity);
        // One params object is shared by all three pages, so each fills the pager.
        LinearLayout.LayoutParams pLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        this.pages = new ArrayList();
        ImageView imageView1 = new ImageView(this);
        imageView1.setScaleType(ScaleType.FIT_XY);
        imageView1.setLayoutParams(pLayoutParams);
        imageView1.setBackgroundResource(R.drawable.page1);
        this.pages.add(imageView1);

        ImageView imageView2 = new ImageView(this);
        imageView2.setScaleType(ScaleType.FIT_XY);
        imageView2.setLayoutParams(pLayoutParams);
        imageView2.setBackgroundResource(R.drawable.page2);
        this.pages.add(imageView2);

        ImageView imageView3 = new ImageView(this);
        imageView3.setScaleType(ScaleType.FIT_XY);
        imageView3.setLayoutParams(pLayoutParams);
        imageView3.setBackgroundResource(R.drawable.page3);
        imageView3.setOnClickListener(this);
        imageView3.setClickable(true);
        this.pages.add(imageView3);
        this.pager = ((ViewPager) findViewById(R.id.viewPager1));
        this.pager.setAdapter(new GuidePageAdapter(this.pages));
        this.pager.setOnPageChangeListener(new GuidePageChangeListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first Back key-down triggers the exit, not the repeats of a held key; the event
        // is still passed to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onClick(null);
        }
        return super.onKeyDown(keyCode, event);
    }
}
