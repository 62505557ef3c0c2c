/*
 * When run, passes 8 to setVisibility on the city fragment's letterView; it is built through the
 * byte-taking constructor from within the package.
 */
package com.TalleZa.UI.Fragment;

final class HidePanelRunnable implements Runnable {
    final CityFragment fragment;

    private HidePanelRunnable(CityFragment fragment) {
	this.fragment = fragment;
    }

    // Package-level entry to the private constructor
    HidePanelRunnable(CityFragment fragment, byte unused) {
	this(fragment);
    }

    public final void run() {
	this.fragment.letterView.setVisibility(8);
    }
}
