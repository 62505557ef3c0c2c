package com.TalleZa.UI.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a menu row's child views so recycled rows skip findViewById.
 */
final class MemberInfoMenuHolder {

	private MemberInfoMenuHolder(MemberInfoMenuAdapter memberinfomenuadapter) {
		adapter = memberinfomenuadapter;
	}

	/**
	 * The byte parameter is unused; it only exposes the private constructor to the package.
	 */
	MemberInfoMenuHolder(MemberInfoMenuAdapter memberinfomenuadapter,
			byte byte0) {
		this(memberinfomenuadapter);
	}

	View colorBar;
	ImageView icon;
	final MemberInfoMenuAdapter adapter;
	TextView title;
}
