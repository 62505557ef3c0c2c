/*
 * Animates the three gallery slots from the current slot's scroll to its resting offset. setPage
 * records the start and target values and sets the duration and interpolator. applyTransformation
 * scrolls each slot to the interpolated value. getTransformation forces the exact target once the
 * animation ends.
 */
package com.TalleZa.UI;

import android.view.animation.Animation;
import android.view.animation.Transformation;

final class GalleryScrollAnimation extends Animation
{
	final MyImageGallery gallery;
	private int page = 0;
	private int offset = 0;
	private int startOffset = 0;
	private boolean animating = false;
	private int targetOffset = 0;

	private GalleryScrollAnimation(MyImageGallery paramMyImageGallery)
	{
		this.gallery = paramMyImageGallery;
	}

	GalleryScrollAnimation(MyImageGallery paramMyImageGallery, byte ignored)
	{
		this(paramMyImageGallery);
	}

	public final void setPage(int paramInt)
	{
		if (this.page != paramInt)
		{
			// If a new page arrives while an animation is still running, and the move keeps the
			// direction of the remaining offset, the slots first jump to the old target.
			if (this.animating)
			{
				MyImageGallery localMyImageGallery = this.gallery;
				int i;
				if (paramInt == MyImageGallery.previousPage(this.page))
					i = 1;
				else
					i = -1;
				int j;
				if (this.offset < 0)
					j = 1;
				else
					j = -1;
				if (i == j)
				{
					this.gallery.pages[0].scrollToPage(this.targetOffset, this.page);
					this.gallery.pages[1].scrollToPage(this.targetOffset, this.page);
					this.gallery.pages[2].scrollToPage(this.targetOffset, this.page);
				}
			}
			this.page = paramInt;
		}
		this.startOffset = this.gallery.pages[this.page].getScroll();
		// getOffset(page, page) is 0, because a slot is neither its own previous nor its next, so
		// the animation always settles the current slot at scroll 0.
		this.targetOffset = this.gallery.getOffset(this.page, this.page);
		this.offset = (this.targetOffset - this.startOffset);
		setDuration(this.gallery.animationDuration);
		setInterpolator(this.gallery.interpolator);
		this.animating = true;
	}

	@Override
	protected final void applyTransformation(float interpolatedTime, Transformation paramTransformation)
	{
		if (interpolatedTime>1.0f)
			interpolatedTime = 1.0f;
		// Example: start 200, offset -200 and interpolated time 0.5 give a scroll of 100 for all
		// slots; with offset 0 nothing moves.
		int i = this.startOffset + (int)(this.offset * interpolatedTime);
		for (int j = 0; j < 3; j++)
			if (this.offset != 0)
				this.gallery.pages[j].scrollToPage(i, this.page);
	}

	@Override
	public final boolean getTransformation(long paramLong, Transformation paramTransformation)
	{
		boolean bool = false;
		if (!super.getTransformation(paramLong, paramTransformation))
		{
			this.gallery.pages[0].scrollToPage(this.targetOffset, this.page);
			this.gallery.pages[1].scrollToPage(this.targetOffset, this.page);
			this.gallery.pages[2].scrollToPage(this.targetOffset, this.page);
			this.animating = false;
		}
		else if ((!this.gallery.dragging) && (!this.gallery.animating))
		{
			bool = true;
		}
		return bool;
	}
}
