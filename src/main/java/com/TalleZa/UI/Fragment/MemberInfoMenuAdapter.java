/*
 * Feeds a fixed three-entry menu to a list for MemberInfoFragment. The constructor builds each
 * entry once, as a map from COLOR, ICON and TITLE to resource ids. getView inflates a row, caches
 * its three views in a MemberInfoMenuHolder stored as the view tag, and copies the entry's values
 * into them.
 */
package com.TalleZa.UI.Fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class MemberInfoMenuAdapter extends BaseAdapter {

	public MemberInfoMenuAdapter(MemberInfoFragment memberinfofragment) {
		menuItems = null;
		fragment = memberinfofragment;
		inflater = LayoutInflater.from(memberinfofragment.activity);
		menuItems = new ArrayList();
		// Entries are added in display order: position 0 is the first map, so reordering these
		// blocks reorders the menu.
		HashMap hashmap = new HashMap();
		hashmap.put("COLOR", Integer.valueOf(2131230743));
		hashmap.put("ICON", Integer.valueOf(2130837664));
		hashmap.put("TITLE", Integer.valueOf(2131427466));
		menuItems.add(hashmap);
		HashMap hashmap1 = new HashMap();
		hashmap1.put("COLOR", Integer.valueOf(2131230737));
		hashmap1.put("ICON", Integer.valueOf(2130837663));
		hashmap1.put("TITLE", Integer.valueOf(2131427468));
		menuItems.add(hashmap1);
		HashMap hashmap2 = new HashMap();
		hashmap2.put("COLOR", Integer.valueOf(2131230736));
		hashmap2.put("ICON", Integer.valueOf(2130837641));
		hashmap2.put("TITLE", Integer.valueOf(2131427470));
		menuItems.add(hashmap2);
	}

	public int getCount() {
		return menuItems.size();
	}

	public Object getItem(int i) {
		return (Map) menuItems.get(i);
	}

	/**
	 * Every row reports id 0, so callers must tell rows apart by position.
	 */
	public long getItemId(int i) {
		return 0L;
	}

	public View getView(int i, View view, ViewGroup viewgroup) {
		MemberInfoMenuHolder memberinfomenuholder;
		// A recycled row already carries its holder as tag, so view lookups happen only when a new
		// row is inflated.
		if (view == null) {
			memberinfomenuholder = new MemberInfoMenuHolder(this,
					(byte) 0);
			view = inflater.inflate(2130903061, null);
			memberinfomenuholder.colorBar = view
					.findViewById(2131099707);
			memberinfomenuholder.icon = (ImageView) view
					.findViewById(2131099708);
			memberinfomenuholder.title = (TextView) view
					.findViewById(2131099709);
			view.setTag(memberinfomenuholder);
		} else {
			memberinfomenuholder = (MemberInfoMenuHolder) view
					.getTag();
		}
		// Values are stored as Integer and unboxed here, so each map must hold all three keys.
		Map map = (Map) menuItems.get(i);
		memberinfomenuholder.colorBar.setBackgroundResource(
				((Integer) map.get("COLOR")).intValue());
		memberinfomenuholder.icon.setImageResource(
				((Integer) map.get("ICON")).intValue());
		memberinfomenuholder.title.setText(
				((Integer) map.get("TITLE")).intValue());
		return view;
	}

	private List menuItems;
	final MemberInfoFragment fragment;
	private LayoutInflater inflater;
}
