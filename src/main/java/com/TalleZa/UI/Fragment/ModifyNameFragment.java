/*
 * Edits the user's display name. Save rejects empty or unchanged input, then sends a
 * ModifyMemberInfoRequest carrying only the name under apiCode18. A reply with a resultCode of
 * zero or more stores the name under "Name", makes the MemberInfoFragment redraw and pops the
 * screen. A negative or missing code shows resultMessage, and a null reply shows
 * server_no_response.
 */
package com.TalleZa.UI.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.TalleZa.R;
import com.TalleZa.Common.ActionBar;
import com.TalleZa.Common.BaseFragment;
import com.TalleZa.Common.DialogCallback;
import com.TalleZa.Common.DialogUtil;
import com.TalleZa.Common.ApiClient;
import com.TalleZa.entity.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

import api.request.ModifyMemberInfoRequest;

/**
 * 修改姓名
 */
public class ModifyNameFragment extends BaseFragment implements View.OnClickListener {
	private TextView nameInput;
	private View saveButton;
	/**
	 * Holds the name captured at save time, which is what onResult stores.
	 */
	private String name;

	@Override
	public final void onResult(Object result, int requestCode) {
		JSONObject data = (JSONObject) result;
		try {
			// Success needs all three conditions: a reply, a non-null resultCode, and a value of
			// zero or more. For example, a resultCode of -1 falls through to the resultMessage
			// dialog.
			if (data != null && (data.isNull("resultCode") == false) && (data.getInt("resultCode") >= 0)) {
				UserSession.getInstance().putValue(activity, "Name", name);
				DialogUtil.showToast(activity, R.string.modify_name_success);
				// Uses the first MemberInfoFragment the manager holds, as the ID screen does; if
				// there is none, nothing is redrawn.
				for (Fragment fragment : activity.fragmentManager.getFragments()) {
					if (fragment instanceof MemberInfoFragment) {
						MemberInfoFragment infoFragment = (MemberInfoFragment) fragment;
						infoFragment.onFragmentResult(null, 0);
						break;
					}
				}
				popSelf();
			} else if (data != null) {
				DialogUtil.showMessageDialog(activity, data.getString("resultMessage"));
			}else {
				DialogUtil.showMessageDialog(activity, R.string.server_no_response);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		super.onResult(result, requestCode);
	}

	@Override
	public void onClick(View v) {
		if (v == saveButton) {
			name = nameInput.getText().toString();
			if (TextUtils.isEmpty(name)) {
				DialogUtil.showToast(activity, R.string.nickNameInput);
			}else if (UserSession.getInstance().getUserName().equals(name)) {
				DialogUtil.showToast(activity, R.string.msg_modifySame);
			}else {
				DialogCallback dialog = new DialogCallback(this, DialogUtil.showDialogResCancelable(activity, R.string.in_save, null));
				ModifyMemberInfoRequest request = null;
				try { 
					// No ID is sent with the new name: the session holds it masked, and sending it
					// would overwrite the real one.
					request = ModifyMemberInfoRequest.create(name, null, ApiClient.apiCode18, dialog);
					sendRequest(request);
				} catch (Exception e) {
				}
			}
		}
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.ab_modify_name, container, false);
		actionBar = (ActionBar)contentView.findViewById(R.id.actionBar);
		actionBar.setFragment(this);
		saveButton = contentView.findViewById(R.id.saveButton);
		// In this layout the name field has the id accountInput.
		nameInput = (TextView) contentView.findViewById(R.id.accountInput);
		saveButton.setOnClickListener(this);
		nameInput.setText(UserSession.getInstance().getUserName());
		return contentView;
	}
}
