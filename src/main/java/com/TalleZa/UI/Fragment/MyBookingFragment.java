/*
 * Lists the user's current bookings. onCreate calls onLoadMore, which sends
 * GetEffectiveOrderListRequest under apiCode4 with a cancelable wait dialog that uses this
 * fragment as its listener. onResult fills a BookingListResponse, installs a MyBookingAdapter,
 * stamps lastUpdateTime and ends the list's refresh and load-more states. It then shows either the
 * list or the tips view. Pull-to-refresh sends nothing.
 */
package com.TalleZa.UI.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.TalleZa.R;
import com.TalleZa.Common.ActionBar;
import com.TalleZa.Common.BaseFragment;
import com.TalleZa.Common.DRTL_ListViewUtil;
import com.TalleZa.Common.DialogCallback;
import com.TalleZa.Common.DialogUtil;
import com.TalleZa.Common.RefreshListener;
import com.TalleZa.Common.ApiClient;
import com.TalleZa.entity.BookingListResponse;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import api.request.GetEffectiveOrderListRequest;

/**
 * 我的预订界面
 */
public class MyBookingFragment extends BaseFragment implements
		RefreshListener {

	private DRTL_ListViewUtil bookingList;
	public boolean pendingLoad = false;

	@Override
	public final void onResult(Object result, int requestCode) {
		// Once cancelled is set, the reply is dropped entirely, and the base class does not see it
		// either.
		if (cancelled) {
			return;
		}
		BookingListResponse response = new BookingListResponse();
		try {
			response.fillFromJson((JSONObject) result);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// On failure the message is shown and the previously set adapter stays in place.
		if (response.isSuccess()) {
			MyBookingAdapter adapter = new MyBookingAdapter(this, activity, response);
			bookingList.setAdapter(adapter);
			
		} else {
			DialogUtil.showMessageDialog(activity, response.getMessage());
		}
		
		bookingList.setLoadMoreEnabled(true);
		// The update time comes from the device clock in "yyyy-MM-dd HH:mm:ss" form.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date();
		bookingList.lastUpdateTime = format.format(date);
		// Load-more ends up disabled, so the whole list arrives in this one reply.
		bookingList.setLoadMoreEnabled(false);
		bookingList.setFooterDividersEnabled(false);
		bookingList.finishRefresh();
		bookingList.finishLoadMore();

		// A null or empty order list, which also follows a failed reply, shows the tips view in
		// place of the list.
		if (response.orders == null || response.orders.size() == 0) {
			contentView.findViewById(R.id.tips).setVisibility(View.VISIBLE);
			bookingList.setVisibility(View.GONE);
		}else{
			contentView.findViewById(R.id.tips).setVisibility(View.GONE);
			bookingList.setVisibility(View.VISIBLE);
		}
		super.onResult(result, requestCode);
	}

	@Override
	public final void onError(Throwable error, String content, boolean visible) {
		if (content != null) {
			DialogUtil.showMessageDialog(activity, content);
		}else {
			DialogUtil.showMessageDialog(activity, R.string.server_not_known);
		}
		bookingList.finishRefresh();
		bookingList.finishLoadMore();
		super.onError(error, content, visible);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The request goes out as soon as the fragment is created, before its view exists.
		onLoadMore();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.ab_my_booking,
				container, false);
		actionBar = (ActionBar)contentView.findViewById(R.id.actionBar);
		actionBar.setFragment(this);
		// The action bar's left button uses a dedicated listener built with this fragment.
		actionBar.setLeftClickListener(new MyBookingBackClickListener(this));
		bookingList = (DRTL_ListViewUtil)contentView.findViewById(R.id.listView1);
		bookingList.setRefreshListener(this);
		bookingList.setChoiceMode(ListView.CHOICE_MODE_NONE);
		return contentView;
	}

	@Override
	public final void onRefresh() {
	}

	@Override
	public final void onLoadMore() {
		DialogCallback callback = new DialogCallback(this,
				DialogUtil.showDialogResCancelable(activity,
						R.string.msg_wait, this));
		try {
			sendRequest(GetEffectiveOrderListRequest.create(ApiClient.apiCode4, callback));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
