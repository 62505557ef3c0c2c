/*
 * Footer for a pull-up list: a layout whose height grows as the user drags, showing an arrow with
 * a status text or a loading view. getPullHeight and setExtraHeight both measure against
 * baseHeight, the first positive height seen, and setState picks which parts show.
 */
package com.TalleZa.Common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.TalleZa.R;

public class DRTL_ListViewFooterUtil extends LinearLayout{
	
	private View footerLayout;
	private View loadingView; 
	private TextView statusText;
	private ImageView arrowView;
	
	private Context context;
	
	private int baseHeight;
	
	public DRTL_ListViewFooterUtil(Context context) {
		super(context);
		initView(context);
	}

	public DRTL_ListViewFooterUtil(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	private void initView(Context context) {
		this.context = context;
		
		View main = LayoutInflater.from(this.context).inflate(R.layout.com_drtl_listview_footer, null);
		this.addView(main);
		main.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		main.setOnTouchListener(new ListFooterTouchListener(this));
		
		footerLayout = main.findViewById(R.id.com_drtl_footer_layout);
		loadingView = main.findViewById(R.id.com_drtl_footer_loading);
		statusText = (TextView) main.findViewById(R.id.com_drtl_footer_status_text);
		arrowView = (ImageView) main.findViewById(R.id.com_drtl_footer_status_arrow);
	}
	
	public final int getPullHeight() {
		if(footerLayout.getHeight() > 0) {
			// baseHeight is captured at the first call after layout. For example, a first height
			// of 60 sets base 60, and after setExtraHeight(30) and a layout pass the height of 90
			// yields 30; before any layout this returns 0.
			if (baseHeight == 0) {
				baseHeight = footerLayout.getHeight();
			}
			return  footerLayout.getHeight() - baseHeight;
		} else {
			return 0;
		}
	}
	
	public final void setExtraHeight(int height) {
		// Negative heights are ignored, and the cast needs the footer layout's parent to be a
		// LinearLayout.
		if (height >= 0) {
			LayoutParams params = (LayoutParams) footerLayout.getLayoutParams();
			params.height = baseHeight + height;
			footerLayout.setLayoutParams(params);
		}
	}
	
	public final void setState(int state) {
		// Everything is hidden first, so each state shows only its parts: 1 the arrow with the
		// release text, 2 only the loading view, and any other value the arrow with the default
		// text.
		statusText.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		arrowView.setVisibility(View.GONE);
		if(state == 1) {
			arrowView.setVisibility(View.VISIBLE);
			statusText.setVisibility(View.VISIBLE);
			statusText.setText(R.string.com_drtl_footer_status_text_loose);
			
		} else if(state == 2) {
			loadingView.setVisibility(View.VISIBLE);
			
		} else {
			arrowView.setVisibility(View.VISIBLE);
			statusText.setVisibility(View.VISIBLE);
			statusText.setText(R.string.com_drtl_footer_default_text);
		}
		
	}
}
