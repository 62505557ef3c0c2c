/*
 * Drives a pull-down header on the conversation list. The down event stores the finger's Y in
 * fragment.scrollState, move events push the header down through its top padding, and the up event
 * either leaves the header open or hides it again. It always returns false, so the list still
 * receives every event and scrolls as usual.
 */
package com.TalleZa.UI.Fragment;

import android.view.MotionEvent;
import android.view.View;

final class PullRefreshTouchListener implements View.OnTouchListener {
    PullRefreshTouchListener(ConversationFragment fragment) {
	this.fragment = fragment;
    }

    final ConversationFragment fragment;

    public final boolean onTouch(View view, MotionEvent event) {
	// Lists with fewer than two rows skip all header handling.
	if (this.fragment.listView.getAdapter().getCount() < 2)
	    return false;

	switch (event.getAction()) {
	case MotionEvent.ACTION_DOWN:
	    this.fragment.scrollState = (int) event.getY();
	    break;
	case MotionEvent.ACTION_UP:
	    // The header stays open if it was pulled at least 20 pixels past its own height or its top
	    // sits below the list top. Otherwise the list jumps to row 1, and the header is hidden
	    // with a negative top padding equal to its height.
	    if ((this.fragment.listView.getFirstVisiblePosition() == 0)
		    && ((this.fragment.headerView.getBottom() >= 20
			    + this.fragment.headerHeight) || (this.fragment.headerView
			    .getTop() > 0))) {
		this.fragment.headerView.setVisibility(View.VISIBLE);
		this.fragment.headerView.setPadding(
			this.fragment.headerView.getPaddingLeft(),
			this.fragment.headerPaddingTop,
			this.fragment.headerView.getPaddingRight(),
			this.fragment.headerView.getPaddingBottom());
		break;
	    }
	    this.fragment.listView.setSelection(1);
	    this.fragment.headerView.setVisibility(View.GONE);
	    this.fragment.headerView.setPadding(this.fragment.headerView
		    .getPaddingLeft(), -this.fragment.headerHeight,
		    this.fragment.headerView.getPaddingRight(),
		    this.fragment.headerView.getPaddingBottom());
	    break;
	case MotionEvent.ACTION_MOVE:
	    int historySize = event.getHistorySize();
	    // Only the historical samples are used, not the event's current Y. With headerHeight 60
	    // and the finger down at 100, a sample at 270 gives a distance of 110 and a padding of 64,
	    // while a sample at 160 gives a padding of 0.
	    for (int index = 0; index < historySize; index++) {
		if (this.fragment.listView.getFirstVisiblePosition() == 0) {
		    int distance = (int) ((int) event.getHistoricalY(index)
			    - this.fragment.scrollState - this.fragment.headerHeight);
		    // Damp the pull so the header moves slower than the finger
		    int padding = (int) (distance / 1.7D);
		    this.fragment.headerView.setVisibility(View.VISIBLE);
		    this.fragment.headerView.setPadding(
			    this.fragment.headerView.getPaddingLeft(), padding,
			    this.fragment.headerView.getPaddingRight(),
			    this.fragment.headerView.getPaddingBottom());
		}
	    }

	}

	return false;
    }
}
