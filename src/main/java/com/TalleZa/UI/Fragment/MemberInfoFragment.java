/*
 * Shows the logged-in user's mobile number, name, ID number and Alipay account, and opens screens
 * that edit each one or list bookings, money and favorites. The four values are read from the
 * UserSession singleton. refreshDisplay copies them into the views bound in onCreateView, and it
 * runs on start, on refresh() and whenever onFragmentResult is called. The edit screens write the
 * new value into the session before calling back, so this screen only has to reread it. A login
 * reply under apiCode2 also arrives here, and on success the fragment detaches itself.
 */
package com.TalleZa.UI.Fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.TalleZa.R;
import com.TalleZa.Common.ActionBar;
import com.TalleZa.Common.BaseFragment;
import com.TalleZa.Common.DialogUtil;
import com.TalleZa.Common.ApiClient;
import com.TalleZa.entity.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * “我”版块的主界面
 * 显示用户基本信息
 */
public class MemberInfoFragment extends BaseFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, Refreshable {
	private TextView mobileText;
	private TextView nameText;
	private TextView idNoText;
	private TextView alipayText;
	private View modifyNameRow;
	private View modifyPhoneRow;
	private View modifyIdNoRow;
	private View modifyAlipayRow;
	private Button changePasswordButton;
	private ListView menuList;
	/**
	 * Reads every value fresh from the session each time, so it needs the four text views that
	 * onCreateView binds.
	 */
	private void refreshDisplay(){
		UserSession user = UserSession.getInstance();
		mobileText.setText(user.getMobile());
		nameText.setText(user.getUserName());
		idNoText.setText(user.getIdentNo());
		alipayText.setText(user.getAlipayAccount());
	}
	@Override
	public final void onFragmentResult(Bundle data, int requestCode) {
		refreshDisplay();
		super.onFragmentResult(data, requestCode);
	}

	@Override
	public final void onResult(Object result, int requestCode) {
		// Only apiCode2 replies are handled here; every other request code goes straight to the
		// base class.
		JSONObject json = (JSONObject) result;
		if (requestCode == ApiClient.apiCode2) {
			UserSession user = UserSession.getInstance();
			try {
				user.handleLoginResponse(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// On a successful login reply this fragment is detached in its own transaction;
			// otherwise the session's message is shown in a dialog.
			if (user.isSuccess()) {
				FragmentTransaction transaction = activity.fragmentManager.beginTransaction();
				transaction.detach(this);
				transaction.commit();
			}else{
				DialogUtil.showMessageDialog(activity, user.getMessage());	
			}
		}
		super.onResult(result, requestCode);
	}

	@Override
	public final void refresh() {
		refreshDisplay();
	}

	@Override
	public void onClick(View v) {
		// The clicked view's id is posted twice, with false before the navigation and with true
		// after it.
		postMessage(v.getId(), false);
		if (v == changePasswordButton) {
			// Each edit screen is pushed over the fragment found at R.id.sideMenu, not over this
			// one. Only the Alipay screen is handed this fragment as its Refreshable; the other
			// screens find it through the fragment manager.
			activity.pushFragment((BaseFragment)activity.fragmentManager.findFragmentById(R.id.sideMenu), new ChangePasswordFragment());
		}else if (v == modifyNameRow) {
			activity.pushFragment((BaseFragment)activity.fragmentManager.findFragmentById(R.id.sideMenu), new ModifyNameFragment());
		}else if (v == modifyPhoneRow) {
			activity.pushFragment((BaseFragment)activity.fragmentManager.findFragmentById(R.id.sideMenu), new ModifyPhoneFragment());
		}else if (v == modifyIdNoRow) {
			activity.pushFragment((BaseFragment)activity.fragmentManager.findFragmentById(R.id.sideMenu), new ModifyIdnoFragment());
		}		
		else if (v == modifyAlipayRow) {
			activity.pushFragment((BaseFragment)activity.fragmentManager.findFragmentById(R.id.sideMenu), ModifyAlipayFragment.newInstance(this));
		}
		postMessage(v.getId(), true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.ab_member_info, container, false);
		actionBar = (ActionBar)contentView.findViewById(R.id.actionBar);
		actionBar.setFragment(this);
		// The button kept as changePasswordButton is the view with id logoutButton, and clicking
		// it opens ChangePasswordFragment.
		changePasswordButton = (Button) contentView.findViewById(R.id.logoutButton);
		changePasswordButton.setOnClickListener(this);
		
		mobileText = (TextView) contentView.findViewById(R.id.phoneNum);
		nameText = (TextView) contentView.findViewById(R.id.nameText);
		alipayText = (TextView) contentView.findViewById(R.id.alipayText);
		modifyNameRow = contentView.findViewById(R.id.modifyNameRow);
		modifyNameRow.setOnClickListener(this);
		modifyPhoneRow = contentView.findViewById(R.id.modifyPhoneRow);
		modifyPhoneRow.setOnClickListener(this);
		modifyIdNoRow = contentView.findViewById(R.id.modifyIdNoRow);
		modifyIdNoRow.setOnClickListener(this);
		modifyAlipayRow = contentView.findViewById(R.id.modifyAlipayRow);
		modifyAlipayRow.setOnClickListener(this);
		idNoText = (TextView) contentView.findViewById(R.id.idNoText);
		menuList = (ListView) contentView.findViewById(R.id.listView1);
		menuList.setOnItemClickListener(this);
		menuList.setAdapter(new MemberInfoMenuAdapter(this));
		
		// Sizes the menu list to its full content: each row is built from the adapter, measured
		// unconstrained, and the heights are summed.
		ListAdapter adapter = menuList.getAdapter();		//获取到ListView设置的适配器  
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {      //adapter.getCount()返回数据项的数目
            View item = adapter.getView(i, null, menuList);  
            item.measure(0, 0);  					//用来计算子控件的大小
            totalHeight += item.getMeasuredHeight(); 		//获取子项的高度  
        }
        
         
        View headerLayout = contentView.findViewById(R.id.memberInfoLayout);
        headerLayout.measure(0, 0);  				//动态计算头View的大小
        
        ViewGroup.LayoutParams params = menuList.getLayoutParams();  
        // The height is the row total plus one divider between each pair of rows. For example,
        // three rows of 100 px with 2 px dividers give 300 + 2 × 2 = 304 px.
        params.height = (adapter.getCount()-1) * menuList.getDividerHeight() + totalHeight;  //最后加上分割线的总高度  
        menuList.setLayoutParams(params);  							//将计算出来的高度设置给listView  		
        
        
		return contentView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions follow the menu adapter's rows: 0 bookings, 1 money, 2 favorites. Any other
		// position does nothing, and these screens are pushed over this fragment.
		if (position == 0) {
			activity.pushFragment(this, new MyBookingFragment());
		}else if (position == 1){
			activity.pushFragment(this, new MyMoneyFragment());
		}else if(position == 2){
			activity.pushFragment(this, new MyFavoriteFragment());
		}
		
	}
	@Override
	public void onStart(){
		// Redraws before the fragment becomes visible, so changes made to the session while it was
		// stopped are shown.
		refreshDisplay();
		super.onStart();
	}
}
