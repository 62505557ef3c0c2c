/*
 * Wraps one of the gallery's three page slots: a full-size LinearLayout added to the gallery
 * frame. Its horizontal scroll places it left of, on, or right of the visible page. loadItem swaps
 * in the adapter's view for a data position and passes the old view as convertView.
 */
package com.TalleZa.UI;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

final class GalleryPage
{
	final MyImageGallery gallery;
	private int index;
	private LinearLayout container;
	private View view;

	GalleryPage(MyImageGallery paramMyImageGallery, int paramInt, FrameLayout paramFrameLayout1)
	{
		this.gallery = paramMyImageGallery;
		this.index = paramInt;
		// 构造 view 的内容
		this.container = new LinearLayout(paramMyImageGallery.context);
		LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		this.container.setLayoutParams(localLayoutParams);
		// 将构造的 view 加入到外层布局
		paramFrameLayout1.addView(this.container);
	}

	public final int getScroll()
	{
		return this.container.getScrollX();
	}

	public final void loadItem(int paramInt)
	{
		if (this.view != null)
			this.container.removeView(this.view);
		if ((this.gallery.adapter != null) && (paramInt >= 0) && (paramInt <= this.gallery.maxIndex))
		{
			// When the adapter is null or the position is outside 0..maxIndex, the old view object
			// is kept and added back below.
			this.view = this.gallery.adapter.getView(paramInt, this.view, this.container);
		}
		if (this.view != null)
		{
			LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
			this.container.addView(this.view, localLayoutParams);
		}
	}

	public final void scrollToPage(int paramInt1, int paramInt2)
	{
		// Adds this slot's own offset from getOffset, so one shared scroll value positions all
		// three slots around the current page.
		this.container.scrollTo(paramInt1 + this.gallery.getOffset(this.index, paramInt2), 0);
	}

	public final void focus()
	{
		this.container.requestFocus();
	}
}
