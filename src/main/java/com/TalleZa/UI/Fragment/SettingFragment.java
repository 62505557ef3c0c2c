/*
 * Settings screen whose click handler dispatches on view id. It opens the conversation screen,
 * composes an email, shows an info page in WebViewFragment, or runs the update check. The version
 * row shows the app version and also triggers the check.
 */
package com.TalleZa.UI.Fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.TalleZa.R;
import com.TalleZa.Common.ActionBar;
import com.TalleZa.Common.AppUtils;
import com.TalleZa.Common.BaseFragment;
import com.TalleZa.Common.DialogUtil;

import update.UpdateManager;

public class SettingFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public void onClick(View view) {
    	
		if(view.getId() == R.id._Conversation)
		{
		    ConversationFragment fragment = new ConversationFragment();
		    activity.pushFragment(this, fragment);
		    return;
		}
		if(view.getId() == R.id._AppService)
    	{
    		try{
    	    	Uri uri = Uri.parse("mailto:appservice@mail.example");   
    	    	// ACTION_SENDTO with a mailto URI is offered only to email apps; if none exists,
    	    	// startActivity throws and the toast is shown instead.
    	    	Intent it = new Intent(Intent.ACTION_SENDTO, uri);   
    	    	activity.startActivity(it);
    		}catch(Exception ex){
    			DialogUtil.showToast(activity, "您的设备不支持邮件功能");
    		}
    		return;
    	}
    	if(view.getId() == R.id._AppInfo)
    	{
    		// The title and page address are fixed strings passed to WebViewFragment.newInstance.
    		activity.pushFragment(this, WebViewFragment.newInstance("@示例账号", "http://social.example/u/1000000000"));
    		return;
    	}
    	if(view.getId() == R.id._Version)
    	{
    		UpdateManager.check(activity);
    		UpdateManager.clear();
    		UpdateManager.setListener(new SettingItemClickListener(this));
    		return;
    	}
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.fragment_settings, container, false);
		actionBar = (ActionBar) contentView.findViewById(R.id.actionBar);
		actionBar.setFragment((BaseFragment) this);
		// The three rows other than the version row only need the click listener; the version row
		// also gets its text.
		contentView.findViewById(R.id._Conversation).setOnClickListener(this);
		contentView.findViewById(R.id._AppService).setOnClickListener(this);	
		contentView.findViewById(R.id._AppInfo).setOnClickListener(this);
		TextView updateText = (TextView) contentView.findViewById(R.id._Version);
		updateText.setText("V" + AppUtils.getVersion() + "   刷新");
		updateText.setOnClickListener(this);
		return contentView;
	}
}
