/*
 * Pull-down header for a list: an inflated container whose height is set from outside through
 * setVisibleHeight, holding an arrow, a progress bar and a status text. setState moves between 0
 * (default), 1 (pulled far enough, arrow flipped up), 2 (loading), 3 (done) and 4 (failed). It
 * changes the views only when the state actually changes and uses the previous state to pick the
 * arrow animation.
 */
package com.TalleZa.Common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.TalleZa.R;

public class DRTL_ListViewHeaderUtil extends LinearLayout {
	private LinearLayout container;
	private ImageView arrowImage;
	private TextView statusText;
	private ProgressBar progressBar;
	private Animation flipUpAnim;
	private Animation flipBackAnim;
	private int state;
	private final int rotateDuration= 180;

	public DRTL_ListViewHeaderUtil(Context context) {
		super(context);
		this.state = 0;
		this.initView(context);
	}

	public DRTL_ListViewHeaderUtil(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.state = 0;
		this.initView(context);
	}
	
	private void initView(Context context) {
		// The container starts at height 0, so the header stays hidden until setVisibleHeight
		// grows it; bottom gravity keeps its content at the lower edge as it grows.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
		this.container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.com_drtl_listview_header, null);
		this.addView(container, params);
		this.setGravity(Gravity.BOTTOM);
		this.arrowImage = (ImageView) findViewById(R.id.com_drtl_header_status_arrow);
		this.statusText = (TextView) findViewById(R.id.com_drtl_header_status_text);
		this.progressBar = (ProgressBar) findViewById(R.id.com_drtl_header_loading);
		// Both flips turn the arrow 180 degrees about its center over 180 ms and keep their end
		// angle, so the arrow stays up until flipBackAnim turns it back.
		this.flipUpAnim = new RotateAnimation(0.0F, -180.0F, RotateAnimation.RELATIVE_TO_SELF, 0.5F, RotateAnimation.RELATIVE_TO_SELF, 0.5F);
		this.flipUpAnim.setDuration(rotateDuration);
		this.flipUpAnim.setFillAfter(true);
		this.flipBackAnim = new RotateAnimation(-180.0F, 0.0F, RotateAnimation.RELATIVE_TO_SELF, 0.5F, RotateAnimation.RELATIVE_TO_SELF, 0.5F);
		this.flipBackAnim.setDuration(rotateDuration);
		this.flipBackAnim.setFillAfter(true);
	}

	public final int getHeaderHeight() {
		return container.getHeight();
	}
	public final void setState(int state) {
		if (state != this.state) {
			// Visibility first: 2 swaps the arrow for the progress bar, 3 and 4 hide both, and 0,
			// 1 and any other value show the arrow.
			if (state == 2) {
				this.arrowImage.clearAnimation();
				this.arrowImage.setVisibility(INVISIBLE);
				this.progressBar.setVisibility(VISIBLE);
			} else if (state == 3 || state == 4) { 
				this.progressBar.setVisibility(INVISIBLE);
				this.arrowImage.setVisibility(GONE);
			} else {
				this.progressBar.setVisibility(INVISIBLE);
				this.arrowImage.setVisibility(VISIBLE);
			}
			switch (state) {
				case 0: 
					// The arrow animates back only when coming from 1, where it was flipped;
					// coming from 2, its animation is just cleared.
					if (this.state == 1) {
						this.arrowImage.startAnimation(flipBackAnim);
					}
					if (this.state == 2) {
						this.arrowImage.clearAnimation();
					}
					this.statusText.setText(R.string.com_drtl_header_status_text_default);
					break;
				case 1:
					if (this.state != 1) {
						this.arrowImage.clearAnimation();
						this.arrowImage.startAnimation(flipUpAnim);
						this.statusText.setText(R.string.com_drtl_header_status_text_pull);
					}
					break;
				case 2:
					this.statusText.setText(R.string.com_drtl_header_status_text_loading);
					break;
				case 3:
					this.statusText.setText(R.string.com_drtl_header_status_text_done);
					break;
				case 4:
					this.statusText.setText(R.string.com_drtl_header_status_text_failed);
				default:
					break;
			}
			// Storing the state makes repeated calls with the same value do nothing, so a drag
			// reporting 1 on every move starts the flip only once.
			this.state = state;
		}
	}

	public final void setVisibleHeight(int height) {
		// Negative heights clamp to 0, so -20 collapses the header.
		if (height < 0) {
			height = 0;
		}
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.container.getLayoutParams();
		params.height = height;
		this.container.setLayoutParams(params);
	}
}
