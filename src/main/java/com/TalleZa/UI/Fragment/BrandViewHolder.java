/*
 * Caches one brand row's header, letter and name views so BrandListAdapter looks them up once per
 * inflated view.
 */
package com.TalleZa.UI.Fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

final class BrandViewHolder {

	final BrandListAdapter owner;
	TextView letterText;
	TextView nameText;
	LinearLayout header;

	private BrandViewHolder(
			BrandListAdapter brandlistadapter) {
		owner = brandlistadapter;
	}

	/**
	 * The byte argument is ignored; it lets the package construct holders while the one-argument
	 * constructor stays private.
	 */
	BrandViewHolder(BrandListAdapter brandlistadapter, byte b) {
		this(brandlistadapter);
	}

}
