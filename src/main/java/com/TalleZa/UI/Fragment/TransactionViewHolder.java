/*
 * Caches one transaction row's date, name, amount and account views for TransactionListAdapter;
 * the byte constructor exposes the private one to the package.
 */
package com.TalleZa.UI.Fragment;

import android.widget.TextView;

final class TransactionViewHolder {

	final TransactionListAdapter owner;
	TextView dateText;
	TextView nameText;
	TextView amountText;
	TextView accountText;

	private TransactionViewHolder(
			TransactionListAdapter transactionlistadapter) {
		owner = transactionlistadapter;
	}

	TransactionViewHolder(TransactionListAdapter transactionlistadapter, byte b) {
		this(transactionlistadapter);
	}

}
