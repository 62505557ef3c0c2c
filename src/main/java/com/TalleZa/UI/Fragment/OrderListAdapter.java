/*
 * Lists the reward orders in the cash box fragment's cashData, one row per order. Each row shows
 * the hotel name, a status text, the order code, the status description and the amount. The
 * fragment's type chooses the status text for all rows. For types other than 2, tapping a row
 * opens that order's detail screen; type 2 rows get another background and an inner view made
 * invisible. The adapter keeps no list of its own and reads the fragment's data on every call.
 */
package com.TalleZa.UI.Fragment;

import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.TalleZa.entity.RewardOrder;

public final class OrderListAdapter extends BaseAdapter implements View.OnClickListener {
	final CashBoxFragment fragment;
	private LayoutInflater inflater;

	public OrderListAdapter(CashBoxFragment cashboxfragment) {
		fragment = cashboxfragment;
		inflater = LayoutInflater.from(cashboxfragment.activity);
	}

	@Override
	public final int getCount() {
		// Returns 0 while cashData or its items are absent, so the list shows nothing before data
		// arrives.
		if (fragment.cashData == null || fragment.cashData.items == null) {
			return 0;
		} else {
			return fragment.cashData.items.size();
		}
	}

	@Override
	public final Object getItem(int i) {
		return fragment.cashData.items.get(i);
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		OrderViewHolder orderviewholder;
		if (view == null) {
			orderviewholder = new OrderViewHolder(this, (byte) 0);
			view = inflater.inflate(2130903068, null);
			orderviewholder.titleText = (TextView) view
					.findViewById(2131099722);
			orderviewholder.quantityText = (TextView) view
					.findViewById(2131099755);
			orderviewholder.statusText = (TextView) view
					.findViewById(2131099754);
			orderviewholder.timeText = (TextView) view
					.findViewById(2131099753);
			orderviewholder.codeText = (TextView) view
					.findViewById(2131099752);
			view.setTag(orderviewholder);
		} else {
			orderviewholder = (OrderViewHolder) view.getTag();
		}
		RewardOrder rewardorder = (RewardOrder) fragment.cashData.items
				.get(i);
		orderviewholder.titleText.setText(rewardorder.hotelName);
		// Types other than 0, 1 and 2 leave the status text unset, so a recycled row keeps its
		// earlier text.
		if (fragment.type == 0) {
			orderviewholder.statusText.setText(2131427589);
		} else if (fragment.type == 1) {
			orderviewholder.statusText.setText(2131427586);
		} else if (fragment.type == 2) {
			orderviewholder.statusText.setText(2131427591);
		}
		orderviewholder.codeText.setText(String
				.format(fragment.getResources().getString(2131427408,
						rewardorder.orderId)));
		orderviewholder.timeText
				.setText(rewardorder.orderStatusDesc);
		orderviewholder.quantityText.setText(String
				.format(fragment.getResources().getString(2131427397,
						Integer.valueOf(rewardorder.amount))));
		// The order id is stored under a tag key so that onClick can read it back from the tapped
		// row.
		if (fragment.type != 2) {
			view.setOnClickListener(this);
			view.setTag(2131099672, rewardorder.orderId);
		} else {
			view.setBackgroundResource(2130837629);
			view.findViewById(2131099756).setVisibility(4);
		}
		return view;
	}

	@Override
	public void onClick(View view) {
		// Reads the id stored by getView and pushes an order detail fragment for it on top of the
		// cash box fragment.
		String s = view.getTag(2131099672).toString();
		OrderDetailFragment orderdetailfragment = OrderDetailFragment.newInstance(
				s, null);
		fragment.activity.pushFragment(fragment, orderdetailfragment);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver datasetobserver) {
		if (datasetobserver != null)
			super.unregisterDataSetObserver(datasetobserver);
	}
}
