/*
 * Scrolls the ScrollView passed at construction to offset (0, 0) each time it runs.
 */
package com.TalleZa.UI.Fragment;

import android.widget.ScrollView;

final class ScrollToTopRunnable implements Runnable {
    final HotelDetailFragment fragment;
    private final ScrollView scrollView;

    ScrollToTopRunnable(HotelDetailFragment fragment,
	    ScrollView scrollView) {
	this.fragment = fragment;
	this.scrollView = scrollView;
    }

    public final void run() {
	this.scrollView.scrollTo(0, 0);
    }
}
