/*
 * Lists the records in the cash box fragment's cashData as transaction rows. Each row shows a
 * date, a status description, an amount and a payment account. Like OrderListAdapter, it reads the
 * fragment's items on every call and keeps no copy. Row views are cached in a
 * TransactionViewHolder, and rows have no click handling.
 */
package com.TalleZa.UI.Fragment;

import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.TalleZa.entity.RewardOrder;

public final class TransactionListAdapter extends BaseAdapter {

	final CashBoxFragment fragment;
	private LayoutInflater inflater;

	public TransactionListAdapter(
			CashBoxFragment cashboxfragment) {
		fragment = cashboxfragment;
		inflater = LayoutInflater.from(cashboxfragment.activity);
	}

	@Override
	public final int getCount() {
		// Zero while cashData or its items are absent.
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
		TransactionViewHolder transactionviewholder;
		if (view == null) {
			transactionviewholder = new TransactionViewHolder(this, (byte) 0);
			view = inflater.inflate(2130903069, null);
			transactionviewholder.dateText = (TextView) view
					.findViewById(2131099757);
			transactionviewholder.amountText = (TextView) view
					.findViewById(2131099755);
			transactionviewholder.nameText = (TextView) view
					.findViewById(2131099753);
			transactionviewholder.accountText = (TextView) view
					.findViewById(2131099758);
			view.setTag(transactionviewholder);
		} else {
			transactionviewholder = (TransactionViewHolder) view.getTag();
		}
		RewardOrder rewardorder = (RewardOrder) fragment.cashData.items
				.get(i);
		// Keeps the first ten characters of createTime. A createTime shorter than ten characters
		// makes substring throw.
		String s = rewardorder.createTime.substring(0, 10);
		transactionviewholder.dateText.setText(s);
		transactionviewholder.nameText.setText(rewardorder.statusDesc);
		// The amount is formatted through a string resource with an Integer argument; the outer
		// String.format receives text that is already formatted.
		transactionviewholder.amountText
				.setText(String.format(fragment.getResources()
						.getString(2131427397,
						Integer.valueOf(rewardorder.amount))));
		// The payment account is shown after a fixed label prefix.
		transactionviewholder.accountText.setText((new StringBuilder())
				.append("支付宝账号:").append(rewardorder.payAccount).toString());
		return view;
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver datasetobserver) {
		// A null observer is ignored rather than passed on to BaseAdapter.
		if (datasetobserver != null)
			super.unregisterDataSetObserver(datasetobserver);
	}
}
