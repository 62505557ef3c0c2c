/*
 * Back handling for MyBookingFragment. When pendingLoad is set, it starts BaseActivity with TYPE 4
 * and then finishes. When more than one fragment is stacked, it sends key code 4, the back key, to
 * the activity and returns. Otherwise it just finishes the activity.
 */
package com.TalleZa.UI.Fragment;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.TalleZa.UI.BaseActivity;

final class MyBookingBackClickListener implements
		android.view.View.OnClickListener {

	MyBookingBackClickListener(MyBookingFragment mybookingfragment) {
		fragment = mybookingfragment;
	}

	public final void onClick(View view) {
		if (fragment.pendingLoad) {
			Intent intent = new Intent(fragment.activity,
					com.TalleZa.UI.BaseActivity.class);
			intent.putExtra("TYPE", 4);
			fragment.activity.startActivity(intent);
		} else if (fragment.activity.fragmentManager.getFragments().size() > 1) {
			KeyEvent keyevent = new KeyEvent(0, -1);
			fragment.activity.onKeyDown(4, keyevent);
			return;
		}
		fragment.activity.finish();
	}

	final MyBookingFragment fragment;
}
