/*
 * Drives an expandable filter list from the fragment's parallel arrays. groupTitles and groupIcons
 * describe each group, options holds each group's choices, and selectedIndexes holds the chosen
 * index for each group. Each group header shows its current choice. Group 1 instead shows the
 * filter's lastKeyword, has no children and sends its clicks to the fragment. Group and child
 * views are inflated anew on every call rather than recycled.
 */
package com.TalleZa.UI.Fragment;

import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

final class QueryFilterAdapter extends BaseExpandableListAdapter {

	final QueryFilterFragment fragment;

	private QueryFilterAdapter(
			QueryFilterFragment queryFilterFragment) {
		fragment = queryFilterFragment;
	}

	QueryFilterAdapter(QueryFilterFragment queryFilterFragment, byte b) {
		this(queryFilterFragment);
	}

	@Override
	public boolean areAllItemsEnabled() {
		return true;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns the choice object; its string form is the text shown both in the child row and
		// in the group header.
		return fragment.options[groupPosition][childPosition];
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(fragment.getActivity())
				.inflate(2130903114, null);
		ImageView imageview = (ImageView) view.findViewById(2131099896);
		TextView textview = (TextView) view.findViewById(2131099897);
		textview.setText((new StringBuilder())
				.append(getChild(groupPosition, childPosition)).toString());
		// Only the row at the group's selected index shows the mark. The others use INVISIBLE (4),
		// which keeps the image's space in the row.
		if (fragment.selectedIndexes[groupPosition] == childPosition)
			imageview.setVisibility(0);
		else
			imageview.setVisibility(4);
		return view;
	}

	public int getChildrenCount(int i) {
		// Group 1 reports no children, so it never expands and options[1] is not read for child
		// rows.
		if (i != 1)
			return fragment.options[i].length;
		else
			return 0;
	}

	public long getCombinedChildId(long l, long l1) {
		return 0;
	}

	public long getCombinedGroupId(long l) {
		return 0;
	}

	public Object getGroup(int i) {
		return null;
	}

	public int getGroupCount() {
		// The group count comes from groupIcons, so groupTitles, options and selectedIndexes each
		// need at least that many entries.
		return fragment.groupIcons.length;
	}

	public long getGroupId(int groupPosition) {
		return 0;
	}

	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(fragment.getActivity())
				.inflate(2130903116, null);
		TextView textview = (TextView) view.findViewById(2131099900);
		TextView textview1 = (TextView) view.findViewById(2131099897);
		ImageView imageview = (ImageView) view.findViewById(2131099818);
		ImageView imageview1 = (ImageView) view.findViewById(2131099901);
		textview1.setText(fragment.groupTitles[groupPosition]);
		imageview.setBackgroundResource(fragment.groupIcons[groupPosition]);
		if (groupPosition == 1) {
			// A null keyword shows a fixed default text; otherwise the last keyword is shown.
			if (fragment.filter.lastKeyword != null)
				textview.setText(fragment.filter.lastKeyword);
			else
				textview.setText("\u5168\u90E8");
			imageview1.setBackgroundResource(2130837653);
		} else {
			// Other groups pick the arrow image by expanded state and show the selected choice as
			// the header's summary; e.g. selectedIndexes[0] = 2 shows options[0][2].
			if (isExpanded)
				imageview1.setBackgroundResource(2130837680);
			else
				imageview1.setBackgroundResource(2130837646);
			Object obj = getChild(groupPosition, fragment.selectedIndexes[groupPosition]);
			textview.setText(obj.toString());
		}
		// Only group 1's header routes taps to the fragment, which must therefore be a
		// View.OnClickListener.
		if (groupPosition == 1)
			view.setOnClickListener(fragment);
		return view;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	/**
	 * Every child is selectable; the list asks this while laying out, so it records nothing (a
	 * click records the selection).
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public boolean isEmpty() {
		// Reports non-empty whatever the group count.
		return false;
	}

	@Override
	public void onGroupCollapsed(int groupPosition) {

	}

	@Override
	public void onGroupExpanded(int groupPosition) {
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {

	}

}
