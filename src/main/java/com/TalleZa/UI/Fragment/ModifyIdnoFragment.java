/*
 * Edits the user's ID number. Save checks, in order, for empty input, an unchanged value and
 * AppUtils.isValidIdNo, then sends a ModifyMemberInfoRequest with the session's user name and the
 * new ID. On success the session keeps only a masked copy of the ID, the MemberInfoFragment held
 * by the fragment manager is told to redraw, and the screen pops.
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
import com.TalleZa.Common.AppUtils;
import com.TalleZa.Common.BaseFragment;
import com.TalleZa.Common.DialogCallback;
import com.TalleZa.Common.DialogUtil;
import com.TalleZa.Common.ApiClient;
import com.TalleZa.entity.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

import api.request.ModifyMemberInfoRequest;

/**
 * 修改身份证
 */
public class ModifyIdnoFragment extends BaseFragment implements View.OnClickListener {
	private TextView idInput;
	private View saveButton;
	/**
	 * Holds the raw text captured at save time; onResult overwrites it with the masked form before
	 * storing it.
	 */
	private String idNo;

	@Override
	public final void onResult(Object result, int requestCode) {
		JSONObject data = (JSONObject) result;
		try {
			// A null reply shows the server error text.
			if (data == null || data.isNull("resultCode") == true || data.getInt("resultCode") < 0) {
				DialogUtil.showMessageDialog(activity, data == null ? activity.getString(R.string.internal_server_error) : data.getString("resultMessage"));
			} else{
				// 只保留首尾字符，其余用*遮盖
				byte[] buffer = idNo.getBytes();
				for (int i = 1; i < buffer.length -1; i++) {
					buffer[i] = '*';
				}
				idNo = new String(buffer);
				UserSession.getInstance().putValue(activity, "IdentNO", idNo);
				DialogUtil.showToast(activity, R.string.modify_idno_success);
				// Uses the first MemberInfoFragment among the manager's fragments and calls
				// onFragmentResult(null, 0) so it rereads the session. If no such fragment is
				// found, nothing is refreshed.
				for (Fragment fragment : activity.fragmentManager.getFragments()) {
					if (fragment instanceof MemberInfoFragment) {
						MemberInfoFragment infoFragment = (MemberInfoFragment) fragment;
						infoFragment.onFragmentResult(null, 0);
						break;
					}
				}
				popSelf();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}		
		super.onResult(result, requestCode);
	}

	@Override
	public void onClick(View v) {
		if (v == saveButton) {
			idNo = idInput.getText().toString();
			if (TextUtils.isEmpty(idNo)) {
				DialogUtil.showToast(activity, R.string.idInput);
			}else if (UserSession.getInstance().getIdentNo().equals(idNo)) {
				DialogUtil.showToast(activity, R.string.msg_modifySame);
			}else if (!AppUtils.isValidIdNo(idNo)) {
				DialogUtil.showToast(activity, R.string.idNoError);
			}else {				
				DialogCallback dialog = new DialogCallback(this, DialogUtil.showDialogResCancelable(activity, R.string.in_save, null));
				ModifyMemberInfoRequest request = null;
				try {
					// Sends the session's user name together with the ID, on the same apiCode18
					// used by the name and Alipay screens.
					request = ModifyMemberInfoRequest.create(UserSession.getInstance().getUserName(), idNo, ApiClient.apiCode18, dialog);
					sendRequest(request);
				} catch (Exception e) {
				}
			}
		}
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.ab_modify_idno, container, false);
		actionBar = (ActionBar)contentView.findViewById(R.id.actionBar);
		actionBar.setFragment(this);
		saveButton = contentView.findViewById(R.id.saveButton);
		idInput = (TextView) contentView.findViewById(R.id.idNo);
		saveButton.setOnClickListener(this);
		// Prefills the input with the session's ID value.
		idInput.setText(UserSession.getInstance().getIdentNo());
		return contentView;
	}
}
