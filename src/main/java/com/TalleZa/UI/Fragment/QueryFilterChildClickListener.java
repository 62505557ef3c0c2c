/*
 * Records the tapped child index j as the selection for group i in selectedIndexes, collapses that
 * group and refreshes the adapter. Returning false leaves the click unconsumed.
 */
package com.TalleZa.UI.Fragment;

import android.view.View;
import android.widget.ExpandableListView;

final class QueryFilterChildClickListener implements
		android.widget.ExpandableListView.OnChildClickListener {

	QueryFilterChildClickListener(QueryFilterFragment queryfilterfragment) {
		fragment = queryfilterfragment;
	}

	public final boolean onChildClick(ExpandableListView expandablelistview,
			View view, int i, int j, long l) {
		fragment.selectedIndexes[i] = j;
		fragment.groupList.collapseGroup(i);
		fragment.adapter.notifyDataSetChanged();
		return false;
	}

	final QueryFilterFragment fragment;
}
