/*
 * Shows a full-screen popup built from the popup_from_bottom layout, and limits its content_panel
 * to two-thirds of the display height after the first layout. The inflated root sits inside a
 * BackKeyFrameLayout, so releasing the Back key calls dismiss. A touch-down on a view with id
 * outside also calls dismiss. When animated is true, showAtLocation plays the show animation on
 * the panel, and dismiss plays the hide animation, whose end listener closes the window. Otherwise
 * the window opens and closes at once.
 */
package com.TalleZa.Common;

import android.content.Context;

import com.TalleZa.R;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

public final class AreaPopup extends PopupWindow implements View.OnTouchListener {
	LayoutInflater inflater;
	private PopupCallback popupListener;

	private boolean animated = false;
	private View rootView;
	View mainLayout;
	Animation showAnimation;
	Animation hideAnimation;

	/**
	 * Looks up popup_content inside the inflated root so callers can fill or wire the popup's
	 * content; returns null if the layout has no such view.
	 */
	public View findActionView() {
		return this.rootView.findViewById(R.id.popup_content);
	}

	public AreaPopup(Context context) {
		this(context, true);
	}

	private AreaPopup(final Context context, final boolean isToFocus) {
		super(context);
		showAnimation = AnimationUtils.loadAnimation(context, R.anim.popup_show);
		showAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationStart(Animation animation) {
				mainLayout.setVisibility(View.VISIBLE);
			}
		});
		hideAnimation = AnimationUtils.loadAnimation(context, R.anim.popup_hide);
		hideAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				// Calls PopupWindow's dismiss directly, because calling this class's dismiss here
				// would start the hide animation again instead of closing the window.
				AreaPopup.super.dismiss();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationStart(Animation animation) {

			}
		});
		this.inflater = LayoutInflater.from(context);
		this.rootView = this.inflater.inflate(R.layout.popup_from_bottom, null);
		mainLayout = rootView.findViewById(R.id.content_panel);
		mainLayout.setOnTouchListener(this);
		mainLayout.setVisibility(View.GONE);
		this.rootView.setOnTouchListener(this);
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics);
		// Integer math, e.g. a 1920-pixel-high display gives 2 * 1920 / 3 = 1280 pixels.
		maxHeight = 2 * metrics.heightPixels / 3;
		mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@SuppressWarnings("deprecation")
					public void onGlobalLayout() {
						// The panel's parent must be a RelativeLayout, since its layout params are
						// cast to that type.
						if (mainLayout.getHeight() > maxHeight) {
							RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mainLayout
									.getLayoutParams();
							layoutParams.height = maxHeight;
							mainLayout.setLayoutParams(layoutParams);
						}
						// The listener removes itself, so the cap is applied only after the first
						// layout pass; later growth of the panel is not checked.
						mainLayout.getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);
					}
				});
		if (this.mainLayout == null)
			new Exception("内容布局(id=main_layout)找不到");
		// With animation, the panel stays hidden until showAtLocation starts the show animation;
		// without it, the panel is made visible here, replacing the GONE set above.
		if (this.animated) {
			this.mainLayout.setVisibility(View.GONE);
		} else {
			this.mainLayout.setVisibility(View.VISIBLE);
		}
		// Wrapping the root in BackKeyFrameLayout makes a Back key release inside the popup call
		// dismiss.
		BackKeyFrameLayout frame = new BackKeyFrameLayout(this, context);
		frame.addView(rootView, new FrameLayout.LayoutParams(-1, -1));
		setContentView(frame);
		setWidth(-1);
		setHeight(-1);
		setBackgroundDrawable(null);
		setOutsideTouchable(true);
		update();
		setTouchable(true);
		// Focus lets the popup receive key events such as Back; the input mode and resize flag let
		// the soft keyboard shrink the popup instead of covering it.
		setFocusable(true);
		setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	int maxHeight;

	public void dismiss() {
		if (this.popupListener != null) {
			PopupCallback callback = this.popupListener;
		}
		// On the animated path, the real close waits for the hide animation's end listener.
		if (this.animated) {
			this.mainLayout.startAnimation(this.hideAnimation);
		} else
			super.dismiss();
	}

	/**
	 * Registered on both the root view and the content panel; returning true for content_panel
	 * consumes touches inside the panel, so they never reach the root's handler and never dismiss
	 * the popup.
	 */
	public boolean onTouch(View view, MotionEvent event) {
		boolean handled = true;
		switch (view.getId()) {
			case R.id.outside:
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					dismiss();
				}
				break;
			case R.id.content_panel:
				break;
			default:
				handled = false;
				break;
		}
		return handled;

	}

	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
		if (this.animated) {
			// Visibility is set before the animation starts, since a GONE view is not drawn and
			// would not show it.
			this.mainLayout.setVisibility(View.VISIBLE);
			this.mainLayout.startAnimation(this.showAnimation);
		}

	}
}
