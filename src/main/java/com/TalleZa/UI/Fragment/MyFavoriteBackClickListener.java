/*
 * Back handling for MyFavoriteFragment: it starts MainActivity, calls releaseFragmentByName with
 * this listener's own class name, and finishes the current activity.
 */
package com.TalleZa.UI.Fragment;

import android.content.Intent;
import android.view.View;

import com.TalleZa.UI.MainActivity;

final class MyFavoriteBackClickListener implements
		android.view.View.OnClickListener {

	MyFavoriteBackClickListener(MyFavoriteFragment myfavoritefragment) {
		fragment = myfavoritefragment;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(fragment.activity,
				com.TalleZa.UI.MainActivity.class);
		fragment.activity.startActivity(intent);
		fragment.activity.releaseFragmentByName(getClass().getName());
		fragment.activity.finish();
	}

	final MyFavoriteFragment fragment;
}
