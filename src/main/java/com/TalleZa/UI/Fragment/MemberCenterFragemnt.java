/*
 * Member centre screen whose five buttons each open BaseActivity with a numeric TYPE chosen by the
 * tapped button. Logged-out users are sent through a LOGIN action for every button except help and
 * profile. The action bar's left button is visible only while logged in, refreshed on start and
 * resume.
 */
package com.TalleZa.UI.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import com.TalleZa.R;
import com.TalleZa.Common.ActionBar;
import com.TalleZa.Common.BaseFragment;
import com.TalleZa.UI.BaseActivity;
import com.TalleZa.entity.UserSession;

public class MemberCenterFragemnt extends BaseFragment implements
OnClickListener {
    private Button collectButton;
    private Button profileButton;
    private Button orderButton;
    private Button couponButton;
    private Button helpButton;
    
    private View clickedView;

    final void updateLoginState()
    {
        if (actionBar != null)
        {
            actionBar.setLeftVisible(UserSession.getInstance().isLoggedIn());
        }
    }
    

    /**
     * Must run after clickedView is set; any view other than the five buttons yields 0.
     */
    private int getClickedType(){
        int type = 0;
        if (clickedView == orderButton)
            type = 4;
        else if (clickedView == profileButton)
            type = 1;
        else if (clickedView == collectButton)
            type = 2;
        else if (clickedView == couponButton)
            type = 7;
        else if (clickedView == helpButton)
            type = 5;
        
        return type;
    }
    
    @Override
    public void onClick(View v) {

    	postMessage(v.getId(), false);

        // Help and profile open directly even when logged out; the other buttons go through the
        // LOGIN action with the same type so the target is kept.
        if (UserSession.getInstance().isLoggedIn() || v == helpButton || v == profileButton)
        {
            clickedView = v;
            Intent intent = new Intent(activity, BaseActivity.class);
            intent.putExtra("TYPE", getClickedType());
            activity.startActivity(intent);

        }
        else
        {            
            clickedView = v;
            Intent intent = new Intent(activity, BaseActivity.class);
            intent.setAction("LOGIN");
            intent.putExtra("TYPE", getClickedType());
            activity.startActivity(intent);
        }
        
        postMessage(v.getId(), true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        contentView = inflater.inflate(R.layout.member_fragment, container, false);

        actionBar = (ActionBar) contentView.findViewById(R.id.actionbar);
        // The left action-bar button gets a logout handler; onStart and onResume hide it unless a
        // session is logged in.
        actionBar.setLeftClickListener(new MemberCenterLogoutClickListener(this));

        orderButton = (Button) contentView.findViewById(R.id.member_order);
        orderButton.setOnClickListener(this);


        collectButton = (Button) contentView.findViewById(R.id.member_collect);
        collectButton.setOnClickListener(this);

        profileButton = (Button) contentView.findViewById(R.id.member_info);
        profileButton.setOnClickListener(this);
        
        couponButton = (Button) contentView.findViewById(R.id.member_coupon);
        couponButton.setOnClickListener(this);
        
        helpButton = (Button) contentView.findViewById(R.id.member_help);
        helpButton.setOnClickListener(this);
        
        return contentView;
    }

    @Override
    public void onStart() {
        if (actionBar != null)
        {
            actionBar.setLeftVisible(UserSession.getInstance().isLoggedIn());
        }
        super.onStart();
    }
    
    @Override
    public void onResume() {
        updateLoginState();
        super.onResume();
    }
}
