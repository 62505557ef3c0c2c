/*
 * Sort button view built from a title and an arrow image, inflated from layout_sortbutton. The
 * arrow follows two flags: ascending picks the up or down image and selected picks the gray or
 * black set. setAscending and setSelected each store their flag, then call refreshDrawableState to
 * redraw the arrow. Selecting also swaps the background and title colours.
 */
package com.TalleZa.Common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.TalleZa.R;

public class SortButton extends LinearLayout {
	private TextView titleView;
	private ImageView arrowView;
	private boolean ascending = false;
	private boolean selected = false;
	
	public SortButton(Context context) {
		super(context);
		initView(context);
	}

	public SortButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		
		// The title is read by index 0 from the SortButton styleable; an absent attribute sets a
		// null text, shown as empty.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SortButton);
		titleView.setText(a.getString(0));
		a.recycle();
	}
	
	private void initView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.layout_sortbutton, this);
		
		titleView = (TextView) findViewById(R.id.sort_title);
		arrowView = (ImageView) findViewById(R.id.sort_arrow);
		
		this.setBackgroundColor(getContext().getResources().getColor(R.color.bkg_color));
	}
	
	public final void setAscending(boolean ascending) {
		this.ascending = ascending;
		this.refreshDrawableState();
	}
	
	@Override
	public void refreshDrawableState() {
		super.refreshDrawableState();
		if (selected) {
			arrowView.setImageResource(ascending ? R.drawable.img_arrow_gray_up : R.drawable.img_arrow_gray_down);
		} else {
			arrowView.setImageResource(ascending ? R.drawable.img_arrow_black_up : R.drawable.img_arrow_black_down);
		}
	}

	@Override
	public void setSelected(boolean selected) {
		// Stored before super.setSelected, because View.setSelected refreshes drawable state, and
		// the override here reads this flag to pick the arrow.
		this.selected = selected;
		super.setSelected(selected);
		if(selected){
			titleView.setTextColor(getResources().getColor(R.color.tab_bar_bg));
			setBackgroundColor(getResources().getColor(R.color.common_grey));
		} else {
			setBackgroundColor(getContext().getResources().getColor(R.color.bkg_color));
			titleView.setTextColor(getResources().getColor(R.color.font_color_black));
		}
		
		refreshDrawableState();
	}

}
