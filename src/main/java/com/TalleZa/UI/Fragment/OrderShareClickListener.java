/*
 * Shares the order's shareContent as plain text through the system chooser, with a subject taken
 * from resources. The launch is bracketed by postMessage calls that carry the button's id, false
 * before and true after.
 */
package com.TalleZa.UI.Fragment;

import android.content.Intent;
import android.view.View;

final class OrderShareClickListener implements android.view.View.OnClickListener {

	OrderShareClickListener(OrderDetailFragment orderdetailfragment) {
		fragment = orderdetailfragment;
	}

	public void onClick(View view) {
		fragment.postMessage(view.getId(), false);
		Intent intent = new Intent("android.intent.action.SEND");
		intent.setType("text/plain");
		intent.putExtra("android.intent.extra.SUBJECT",
				fragment.activity.getString(2131427576));
		intent.putExtra("android.intent.extra.TEXT", fragment.order.shareContent);
		fragment.activity.startActivity(Intent.createChooser(intent,
				fragment.activity.getString(2131427574)));
		fragment.postMessage(view.getId(), true);
	}

	final OrderDetailFragment fragment;
}
