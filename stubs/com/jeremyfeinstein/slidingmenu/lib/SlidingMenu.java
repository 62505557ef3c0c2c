// Stand-in for the SlidingMenu library's view: content above a left (primary) and a right (secondary) menu, shown by sliding the content aside.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
	public static final int LEFT = 0, RIGHT = 1, LEFT_RIGHT = 2;
	public static final int TOUCHMODE_MARGIN = 0, TOUCHMODE_FULLSCREEN = 1, TOUCHMODE_NONE = 2;

	private final FrameLayout menu = frame(), secondary = frame(), content = frame();
	/**
	 * The behind offset is fixed at 60dp here; the real SlidingMenu lets setBehindOffset change
	 * it.
	 */
	private final int offset = (int) (60 * getResources().getDisplayMetrics().density);
	private int mode, touchModeAbove, shown; // shown: 0 content, 1 menu, 2 secondary menu
	private boolean slidingEnabled = true, tapToClose;
	private float fadeDegree, behindScrollScale, downX, downY;
	private Drawable shadow;

	public SlidingMenu(Context context) {
		super(context);
		setMode(LEFT);
		content.setVisibility(VISIBLE);
		setWillNotDraw(false);
	}

	private FrameLayout frame() {
		FrameLayout f = new FrameLayout(getContext());
		addView(f, new LayoutParams(-1, -1));
		f.setVisibility(INVISIBLE);
		return f;
	}

	/** LEFT or RIGHT: the side of the primary menu; LEFT_RIGHT: primary left, secondary right. */
	public void setMode(int mode) {
		this.mode = mode;
		place(menu, mode == RIGHT);
		place(secondary, true);
		showContent(false);
	}

	private void place(FrameLayout f, boolean right) {
		LayoutParams lp = (LayoutParams) f.getLayoutParams();
		lp.gravity = right ? Gravity.RIGHT : Gravity.LEFT;
		lp.leftMargin = right ? offset : 0;
		lp.rightMargin = right ? 0 : offset;
		f.setLayoutParams(lp);
	}

	public void setContent(View view) { set(content, view); }

	public void setMenu(View view) { set(menu, view); }

	public void setSecondaryMenu(View view) { set(secondary, view); }

	private static void set(FrameLayout frame, View view) {
		frame.removeAllViews();
		frame.addView(view, new LayoutParams(-1, -1));
	}

	public void showMenu(boolean animate) { slide(1, animate); }

	public void showSecondaryMenu(boolean animate) {
		if (mode == LEFT_RIGHT)
			slide(2, animate);
	}

	public void showContent(boolean animate) { slide(0, animate); }

	public void toggle(boolean animate) { slide(shown == 0 ? 1 : 0, animate); }

	/** True while either menu is open. */
	public boolean isMenuShowing() { return shown != 0; }

	public boolean isSecondaryMenuShowing() { return shown == 2; }

	private float target() {
		return shown == 0 ? 0 : (shown == 1 && mode != RIGHT ? 1 : -1) * (getWidth() - offset);
	}

	private void slide(int to, boolean animate) {
		shown = to;
		menu.setVisibility(to == 1 ? VISIBLE : INVISIBLE);
		secondary.setVisibility(to == 2 ? VISIBLE : INVISIBLE);
		content.animate().cancel();
		if (animate && getWidth() > 0)
			content.animate().translationX(target()).setDuration(250);
		else
			content.setTranslationX(target());
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		content.setTranslationX(target());
	}

	public void setTouchModeAbove(int touchMode) { touchModeAbove = touchMode; }

	public void setSlidingEnabled(boolean enabled) { slidingEnabled = enabled; }

	public void setShadowDrawable(int resId) { shadow = getResources().getDrawable(resId); }

	/** The menus stay unfaded and still behind the content, which is what degree 0 and scale 0 give. */
	public void setFadeDegree(float degree) { fadeDegree = degree; }

	public void setBehindScrollScale(float scale) { behindScrollScale = scale; }

	/** An 8dp shadow along the content's edge beside an open menu. */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// The shadow width is fixed here; the real view takes it from setShadowWidth.
		int x = (int) content.getTranslationX(), w = offset / 8;
		if (shadow != null && x != 0) {
			shadow.setBounds(x > 0 ? x - w : getWidth() + x, 0, x > 0 ? x : getWidth() + x + w, getHeight());
			shadow.draw(canvas);
		}
	}

	/** A touch on the content beside an open menu closes it; a sideways swipe on the content opens a menu. */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		float x = ev.getX(), dx = x - downX, left = content.getTranslationX();
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = x;
			downY = ev.getY();
			return tapToClose = shown != 0 && x >= left && x < left + getWidth();
		}
		if (ev.getActionMasked() != MotionEvent.ACTION_MOVE || shown != 0 || !slidingEnabled || touchModeAbove == TOUCHMODE_NONE
				|| Math.abs(dx) < offset / 3 || Math.abs(dx) < 2 * Math.abs(ev.getY() - downY)
				|| touchModeAbove == TOUCHMODE_MARGIN && downX > offset && downX < getWidth() - offset)
			return false;
		// A menu opens at once when the swipe passes offset/3; the real view drags the content
		// with the finger.
		if (dx > 0 ? mode != RIGHT : mode == RIGHT)
			showMenu(true);
		else if (dx < 0)
			showSecondaryMenu(true);
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_UP && tapToClose)
			showContent(true);
		return true;
	}
}
