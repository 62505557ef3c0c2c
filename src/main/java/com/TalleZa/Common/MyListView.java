package com.TalleZa.Common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list that lays out all of its rows at their full height, for a list inside a ScrollView,
 * where a plain ListView would get the height of about one row and scroll on its own.
 */
public class MyListView extends ListView {

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 2^29 - 1 is the largest round size that fits the spec's size bits. AT_MOST makes
		// ListView measure and add up every row.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
