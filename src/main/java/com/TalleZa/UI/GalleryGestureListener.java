/*
 * Turns touch gestures into paging moves for MyImageGallery by writing directly into its
 * package-private fields. A fling longer than 30 pixels pages at once. A drag scrolls all three
 * slots by a capped amount. A long press snaps back into place.
 */
package com.TalleZa.UI;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class GalleryGestureListener extends GestureDetector.SimpleOnGestureListener
{
	final MyImageGallery gallery;

	private GalleryGestureListener(MyImageGallery paramMyImageGallery)
	{
		this.gallery = paramMyImageGallery;
	}

	/**
	 * The byte argument is ignored; it only selects this constructor over the private one.
	 */
	GalleryGestureListener(MyImageGallery paramMyImageGallery, byte ignored)
	{
		this(paramMyImageGallery);
	}

	@Override
	public final boolean onDown(MotionEvent paramMotionEvent)
	{
		this.gallery.dragging = true;
		this.gallery.scrollDirection = 0;
		return true;
	}

	@Override
	public final boolean onFling(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2)
	{
		if (paramMotionEvent1.getX() - paramMotionEvent2.getX() > 30)
		{
			this.gallery.swipeDirection = -1;
			this.gallery.showPrevious();
		}
		if (paramMotionEvent2.getX() - paramMotionEvent1.getX() > 30)
		{
			this.gallery.swipeDirection = 1;
			this.gallery.showNext();
		}
		return false;
	}

	@Override
	public final void onLongPress(MotionEvent paramMotionEvent)
	{
		this.gallery.scrollDirection = 0;
		this.gallery.snapToPage();
	}

	@Override
	public final boolean onScroll(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2)
	{
		// Action 2 is ACTION_MOVE; other actions leave the slots untouched.
		if ((paramMotionEvent2.getAction() == 2)){
			if (paramMotionEvent1.getX() - paramMotionEvent2.getX() > 30)
				this.gallery.swipeDirection = -1;
			if (paramMotionEvent2.getX() - paramMotionEvent1.getX() > 30)
				this.gallery.swipeDirection = 1;
		
			// The first move of a drag records the start time and the current slot's scroll as the
			// base for the offsets that follow.
			if (!this.gallery.animating)
			{
				this.gallery.dragging = true;
				this.gallery.animating = true;
				this.gallery.scrollDirection = 0;
				this.gallery.lastScrollTime = System.currentTimeMillis();
				this.gallery.pendingOffset = this.gallery.pages[this.gallery.currentPage].getScroll();
			}
			// 滚动距离受动画速度限制
			float f = this.gallery.pageWidth / (this.gallery.animationDuration / 1000.0F) * ((System.currentTimeMillis() - this.gallery.lastScrollTime) / 1000.0F);
			float x = paramMotionEvent1.getX() - paramMotionEvent2.getX();
			// The drag is capped by elapsed time. For example, pageWidth 480, duration 250 ms and
			// 125 ms since the drag began give a cap of 480/0.25*0.125 = 240 px, so a 300 px
			// finger move is cut to 240.
			if (x < f * -1.0F)
				x = f * -1.0F;
			if (x > f)
				x = f;
			// The result is kept within one page width either way.
			int i = Math.round(this.gallery.pendingOffset + x);
			if (i >= this.gallery.pageWidth)
				i = this.gallery.pageWidth;
			if (i <= this.gallery.pageWidth * -1)
				i = -1 * this.gallery.pageWidth;
			this.gallery.pages[0].scrollToPage(i, this.gallery.currentPage);
			this.gallery.pages[1].scrollToPage(i, this.gallery.currentPage);
			this.gallery.pages[2].scrollToPage(i, this.gallery.currentPage);
		}
		return false;
	}

	@Override
	public final void onShowPress(MotionEvent paramMotionEvent)
	{
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent paramMotionEvent)
	{
		this.gallery.scrollDirection = 0;
		return false;
	}
}
