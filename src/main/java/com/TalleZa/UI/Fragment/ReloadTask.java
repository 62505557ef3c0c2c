/*
 * When run, asks the activity's menu layout to show its content, passing true.
 */
package com.TalleZa.UI.Fragment;

final class ReloadTask implements Runnable {
	final QueryHotelFragment fragment;

	ReloadTask(
			QueryHotelFragment paramQueryHotelFragment) {
		fragment = paramQueryHotelFragment;
	}

	@Override
	public void run() {
		fragment.activity.getMenuLayout().showContent(true);
	}
}
