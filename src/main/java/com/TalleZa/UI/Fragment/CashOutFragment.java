/*
 * Withdrawal form driven by a comma-separated dataString. Index 3 is the default and maximum
 * amount, index 5 the minimum, and index 6, when present, a prefilled account. onCreateView splits
 * the string, prefills the amount and account, and greys the button when the amount is below the
 * minimum. onClick checks the minimum, the account and the typed amount, then opens a confirm
 * dialog whose ConfirmPayClickListener gets the amount. onResult shows the server message and, on
 * success, notifies the callback and closes the form.
 */
package com.TalleZa.UI.Fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.TalleZa.R;
import com.TalleZa.Common.ActionBar;
import com.TalleZa.Common.BaseFragment;
import com.TalleZa.Common.DialogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CashOutFragment extends BaseFragment implements View.OnClickListener {

	private View submitButton;
	private TextView resultText;
	EditText accountEdit;
	private EditText amountEdit;
	private TextView amountLabel;

	/**
	 * Saved under CASH and split again on recreation, so dataParts always follows it.
	 */
	private String dataString;
	private OnCompleteListener callback;
	/**
	 * Parsed from index 3 on a fresh form; it stays 0 if that field does not parse.
	 */
	private int amount = 0;
	private String[] dataParts = null;

	public CashOutFragment() {

	}

	public static CashOutFragment newInstance(String dataString,
			OnCompleteListener callback) {
		CashOutFragment fragment = new CashOutFragment();
		fragment.dataString = dataString;
		fragment.callback = callback;
		return fragment;
	}

	@Override
	public final void onResult(Object result, int apiCode) {
		String message = "";
		try {
			JSONObject resp = (JSONObject) result;

			// A missing or null message leaves the text empty.
			if (!resp.isNull("resultMessage"))
				message = resp.getString("resultMessage");
			resultText.setText(message);
			// Any non-negative resultCode counts as success. On failure the form stays open, with
			// the message shown in resultText.
			if (resp.getInt("resultCode") >= 0) {
				DialogUtil.showToast(this.activity, message);
				if (callback != null)
					callback.onComplete();
				this.popSelf();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		super.onResult(result, apiCode);
	}

	@Override
	public void onClick(View view) {
		if (view == submitButton) {
			// The minimum is checked against the available amount, then against the amount typed,
			// which is also checked against the available amount at index 3.
			if (amount < Integer.parseInt(dataParts[5])) {
				String message = activity.getResources().getString(
						R.string.err_amount);
				DialogUtil.showMessageDialog(this.activity,
						String.format(message, dataParts[5]));
			} else if (TextUtils.isEmpty(accountEdit.getText())) {

				DialogUtil.showMessageDialog(this.activity, "请输入支付宝取现账号");
				return;
			} else {
				int val;
				try {
					// A blank or non-numeric entry fails to parse and is reported as a missing
					// amount.
					val = Integer.parseInt(amountEdit.getText().toString());
				} catch (Exception err) {

					DialogUtil.showMessageDialog(this.activity, "请输入取现金额");
					return;
				}
				// With a minimum of 100 and a maximum of 500, typing 50 or 600 stops here, while
				// 300 reaches the dialog.
				if (val < Integer.parseInt(dataParts[5])) {
					DialogUtil.showMessageDialog(this.activity, String.format(
							activity.getResources().getString(R.string.err_amount), dataParts[5]));
					return;
				}
				if (val > Integer.parseInt(dataParts[3])) {
					DialogUtil.showMessageDialog(
							this.activity,
							"取现金额不能大于" + dataParts[3] + "元");
					return;
				}

				String title;

				title = activity.getResources().getString(
						R.string.confirm_pay);
				// The confirm text shows the account and the amount. Nothing is sent until the
				// confirm button is pressed, and its listener gets the dialog and the amount.
				final String msgt = String.format(title, accountEdit.getText()
						.toString(), val);
				Dialog dialog = DialogUtil.showDialogText(
						this.getActivity(), msgt);
				Button btn;

				btn = (Button) dialog.findViewById(R.id.comfirm_button);
				btn.setOnClickListener(new ConfirmPayClickListener(this,
						dialog, val));
				btn.setText(R.string.str_comfirm);
				btn = ((Button) dialog.findViewById(R.id.cancel_button));
				btn.setText(R.string.str_cancel);
			}

		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view;

		view = inflater.inflate(R.layout.fragment_cash_out, container, false);

		actionBar = (ActionBar) view.findViewById(R.id.actionBar);
		actionBar.setFragment(this);

		amountLabel = (TextView) view.findViewById(R.id.amountLabel);

		resultText = (TextView) view.findViewById(R.id.emptyText);
		amountEdit = (EditText) view.findViewById(R.id.txtAmount);
		accountEdit = (EditText) view.findViewById(R.id.txtAccount);
		submitButton = view.findViewById(R.id.cashOutButton);
		submitButton.setOnClickListener(this);
		// On recreation, both the raw string and the amount come from the saved state; a fresh
		// form derives the amount from index 3.
		if (savedInstanceState != null) {
			dataString = savedInstanceState.getString("CASH");
			dataParts = dataString.split(",");
			amount = savedInstanceState.getInt("AMOUNT");
		} else {
			try {
				dataParts = this.dataString.split(",");
				amount = 0;

				amount = Integer.parseInt(dataParts[3]);
			} catch (Exception e) {
			}
		}

		// The account is prefilled only when the string has a seventh field.
		if (dataParts.length > 6)
			accountEdit.setText(dataParts[6]);
		amountEdit.setText(String.valueOf(amount));

		// Below the minimum, the label shows the minimum and the button is greyed; otherwise the
		// label shows the maximum. The greying only changes the look, and onClick repeats the
		// check.
		if (amount < Integer.parseInt(dataParts[5])) {
			String message = activity.getResources().getString(
					R.string.cur_bills);
			amountLabel.setText(String.format(message, dataParts[5]));

			submitButton.setBackgroundResource(R.drawable.gray_rect);
		} else {
			String message = activity.getResources().getString(
					R.string.cur_bills1);
			amountLabel.setText(String.format(message, dataParts[3]));
		}

		this.contentView = view;

		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putString("CASH", dataString);
		outState.putInt("AMOUNT", amount);
		super.onSaveInstanceState(outState);
	}

}
