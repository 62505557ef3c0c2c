/*
 * Records the list's latest scroll state. While that state equals 2, it moves the selection to row
 * 1 whenever row 0 becomes the first visible row, so the conversation list does not rest on its
 * first row during that state.
 */
package com.TalleZa.UI.Fragment;

import android.widget.AbsListView;

final class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    private int scrollState;
    final ConversationFragment fragment;

    LoadMoreScrollListener(ConversationFragment fragment) {
	this.fragment = fragment;
    }

    public final void onScroll(AbsListView view,
	    int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	if ((this.scrollState == 2) && (firstVisibleItem == 0))
	    this.fragment.listView.setSelection(1);
    }

    public final void onScrollStateChanged(AbsListView view,
	    int scrollState) {
	this.scrollState = scrollState;
    }
}
