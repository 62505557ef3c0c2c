/*
 * Frame that wraps AreaPopup's content and turns a Back key press-and-release into a call to the
 * popup's dismiss.
 */
package com.TalleZa.Common;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.FrameLayout;

final class BackKeyFrameLayout extends FrameLayout {

	public BackKeyFrameLayout(AreaPopup popupWindow, Context context) {
		super(context);
		this.popupWindow = popupWindow;
	}

	// 拦截返回键,松开时关闭浮动层
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// Tracking the first down event means the later up counts only for a press that began
			// in this view; key repeats fall through to the parent.
			if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getRepeatCount() == 0)) {
				getKeyDispatcherState().startTracking(event, this);
				return true;
			}
			if ((event.getAction() == KeyEvent.ACTION_UP)
					&& (getKeyDispatcherState().isTracking(event))
					&& (!event.isCanceled())) {
				this.popupWindow.dismiss();
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	final AreaPopup popupWindow;
}
