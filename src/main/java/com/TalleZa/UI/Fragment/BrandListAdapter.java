/*
 * Binds a list of BrandInfo entries to a list view, one row per brand showing its name. In every
 * list except the fragment's search adapter, a row shows a group header when its brand's group
 * differs from the row above. The list must therefore be ordered by group for each header to
 * appear once. Rows are inflated once and reused through a BrandViewHolder stored as the view's
 * tag.
 */
package com.TalleZa.UI.Fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.TalleZa.entity.BrandInfo;

import java.util.List;

final class BrandListAdapter extends BaseAdapter {

	private List brands;
	/**
	 * Group of the row above the one being bound. It is rewritten on every getView call, so it
	 * carries nothing from one call to the next.
	 */
	private String lastGroup;
	final BrandFragment fragment;

	public BrandListAdapter(
			BrandFragment brandfragment, List list) {
		fragment = brandfragment;
		lastGroup = "";
		brands = list;
	}

	/**
	 * Returns null rather than throwing when the list is null or i is past its end; e.g. with 3
	 * brands, getBrand(3) is null.
	 */
	public final BrandInfo getBrand(int i) {
		if (brands != null && brands.size() > i)
			return (BrandInfo) brands.get(i);
		else
			return null;
	}

	@Override
	public int getCount() {
		return brands != null ? brands.size() : 0;
	}

	@Override
	public Object getItem(int arg0) {
		return getBrand(arg0);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		BrandViewHolder brandviewholder;
		String s = null;
		if (view == null) {
			view = LayoutInflater.from(fragment.activity)
					.inflate(2130903073, null);
			brandviewholder = new BrandViewHolder(this, (byte) 0);
			brandviewholder.header = (LinearLayout) view
					.findViewById(2131099770);
			brandviewholder.letterText = (TextView) view
					.findViewById(2131099771);
			brandviewholder.nameText = (TextView) view
					.findViewById(2131099772);
			view.setTag(brandviewholder);
		} else {
			brandviewholder = (BrandViewHolder) view.getTag();
		}
		brandviewholder.nameText.setText(((BrandInfo) brands.get(i)).name);
		// When this adapter is the fragment's search adapter, every header is hidden.
		if (this != fragment.searchAdapter) {
			if (i > 0)
				lastGroup = ((BrandInfo) brands.get(i - 1)).getBrandGroup();
			else
				lastGroup = "";
			// A header opens each group, row 0's too; a null group counts as a group of its own.
			if (!String.valueOf(lastGroup).equals(String.valueOf(((BrandInfo) brands.get(i))
							.getBrandGroup()))) {
				// Both branches set visibility (0 is VISIBLE, 8 is GONE) because a recycled row
				// may still carry the previous row's header state.
				brandviewholder.header.setVisibility(0);
				s = ((BrandInfo) brands.get(i)).getBrandGroup();
				// This one-character group key is shown under a longer fixed label; any other
				// group shows its key unchanged.
				if ("常".equals(s))
					s = "常用品牌";
				brandviewholder.letterText.setText(s);
			} else {
				brandviewholder.header.setVisibility(8);
			}
		} else {
			brandviewholder.header.setVisibility(8);
		}
		return view;
	}
}
