/*
 * Shows one of three money lists chosen by type, which selects both the request and the titles. A
 * fresh fragment sends the matching request, and onResult parses the reply into cashData and fills
 * the list. A recreated fragment restores type and cashData from the saved state and fills the
 * list directly. populateList uses TransactionListAdapter for type 2 and OrderListAdapter
 * otherwise, and picks the header text by whether the list is empty.
 */
package com.TalleZa.UI.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.TalleZa.R;
import com.TalleZa.Common.ActionBar;
import com.TalleZa.Common.ApiClient;
import com.TalleZa.Common.ApiRequestTask;
import com.TalleZa.Common.BaseFragment;
import com.TalleZa.Common.DialogCallback;
import com.TalleZa.Common.DialogUtil;
import com.TalleZa.entity.OrderListResponse;

import org.json.JSONException;
import org.json.JSONObject;

import api.request.GetReceivingRewardListRequest;
import api.request.GetWaitConfirmRewardListRequest;
import api.request.GetWithdrawalsListRequest;

public class CashBoxFragment extends BaseFragment {
	private ListView listView;
	OrderListResponse cashData;

	/**
	 * Set by newInstance rather than through the arguments, and carried across recreation only by
	 * the TYPE entry of the saved state. Values outside 0 to 2 send no request and set no title.
	 */
	int type = 0;

	public CashBoxFragment() {

	}

	public static CashBoxFragment newInstance(int type) {
		CashBoxFragment fragment = new CashBoxFragment();
		fragment.type = type;

		return fragment;
	}

	/**
	 * Both adapters are built from this fragment. The count after setAdapter decides between the
	 * empty and non-empty header text.
	 */
	private void populateList() {
		BaseAdapter adapter;
		TextView emptyText;

		emptyText = (TextView) this.contentView.findViewById(R.id.emptyText);
		if (type == 2)
			adapter = new TransactionListAdapter(this);
		else
			adapter = new OrderListAdapter(this);
		listView.setAdapter(adapter);
		if (adapter.getCount() == 0) { // empty
			if (type == 0) {
				actionBar.setTitle(R.string.title_reward);
				emptyText.setText(R.string.le_no_reward);
			} else if (type == 1) {
				actionBar.setTitle(R.string.title_bills);
				emptyText.setText(R.string.le_no_bills);
			} else if (type == 2) {
				actionBar.setTitle(R.string.title_trans);
				emptyText.setText(R.string.le_no_trans);
			}
		} else {

			if (type == 0) {
				actionBar.setTitle(R.string.title_reward);
				emptyText.setText(R.string.le_reward);
			} else if (type == 1) {
				actionBar.setTitle(R.string.title_bills);
				emptyText.setText(R.string.le_bills);
			} else if (type == 2) {
				actionBar.setTitle(R.string.title_trans);
				emptyText.setText(R.string.le_trans);
			}
		}
	}

	@Override
	public final void onResult(Object result, int apiCode) {
		JSONObject resp;

		Log.w("CASH", String.valueOf(result));
		resp = (JSONObject) result;
		try {
			// cashData is replaced before parsing, so a parse error leaves a partly filled object
			// whose isSuccess decides the branch.
			this.cashData = new OrderListResponse();

			this.cashData.fillFromJson(resp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (this.cashData.isSuccess()) {
			populateList();
		} else {
			DialogUtil
					.showToast(this.activity, this.cashData.getMessage());
		}
		super.onResult(result, apiCode);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view;

		view = inflater.inflate(R.layout.fragment_cash_box, container, false);
		this.contentView = view;
		actionBar = (ActionBar) view.findViewById(R.id.actionBar);
		actionBar.setFragment(this);
		listView = (ListView) view.findViewById(R.id.listView);

		// Only a fresh fragment fetches; a restored one reuses the saved reply.
		if (savedInstanceState == null) { // a new fragment

			ApiRequestTask request = null;
			try {
				DialogCallback callback = new DialogCallback(this,
						DialogUtil.showDialogResCancelable(this.activity,
								R.string.str_loading, null));
				if (type == 0)
					request = GetWaitConfirmRewardListRequest
							.create(ApiClient.apiCode20, callback);
				else if (type == 1)
					request = GetReceivingRewardListRequest.create(
							ApiClient.apiCode21, callback);
				else if (type == 2)
					request = GetWithdrawalsListRequest.create(
							ApiClient.apiCode22, callback);
				if (request != null)
					sendRequest(request);

			} catch (Exception err) {
			}

		} else {
			cashData = (OrderListResponse) savedInstanceState
					.getSerializable("DATA");

			type = savedInstanceState.getInt("TYPE");
			// This runs before the fixed titles below, so after a restore those titles replace the
			// ones populateList set. On a fresh fragment, populateList runs later from onResult,
			// and its titles are the ones left showing.
			populateList();
		}
		view.findViewById(R.id.emptyText);

		if (type == 0)
			actionBar.setTitle("待确认");
		else if (type == 1)
			actionBar.setTitle("待领取");
		else if (type == 2)
			actionBar.setTitle("已提现");

		return this.contentView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// These keys match the ones read back in onCreateView.
		outState.putInt("TYPE", type);
		outState.putSerializable("DATA", cashData);
	}
}
