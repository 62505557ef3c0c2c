/*
 * Shows an adapter's items one at a time in a wrapping horizontal gallery built from three
 * recycled slots. Slot numbers wrap over 0..2 and data positions over 0..maxIndex.
 * GalleryGestureListener drags the slots, and onTouchEvent decides on finger-up whether the drag
 * went far enough. snapToPage then moves currentPage and position, reloads the slot that went out
 * of view, and runs GalleryScrollAnimation to settle.
 */
package com.TalleZa.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

public class MyImageGallery extends FrameLayout {

	  private final int swipeThreshold = 30;  //滑动最短流程
	  
	  /**
	   * Settle animation length in milliseconds; it also limits how fast a drag may move.
	   */
	  int animationDuration = 250;
	  private int scrollStep = 5;  //额外的滚动幅度
	  private int position = 0;
	  /**
	   * Highest valid data position; loadItem shows nothing beyond it, and position wraps around
	   * it.
	   */
	  int maxIndex = 0;

	  //滑动结束后的索引的方向
	  int scrollDirection = 0;  //-1表示向左
	  
	  public int swipeDirection = 1;  //滑动的方向， -1表示向左

	  
	  long lastScrollTime = 0;

	  //需要滑动的距离百分比
	  private float slideFraction = 0.5F;
	  Context context;

	  int currentPage = 0;
	  int pageWidth = 0;

	  private float touchDownX = 0F;
	  float pendingOffset = 0F;
	  
	  boolean animating = false;
	  public boolean dragging = false;
	  
	  GalleryPage[] pages;
	  private GestureDetector gestureDetector;
	  private GalleryScrollAnimation scrollAnimation;
	  Interpolator interpolator;
	  BaseAdapter adapter;

	  GalleryItemListener moduleClickListener;
	  GalleryPageListener itemClickListener;
	  
	  public MyImageGallery(Context c, AttributeSet paramAttributeSet)
	  {
	    super(c, paramAttributeSet);
	    this.context = c;
	    this.pages = new GalleryPage[3];
	    this.pages[0] = new GalleryPage(this, 0, this);
	    this.pages[1] = new GalleryPage(this, 1, this);
	    this.pages[2] = new GalleryPage(this, 2, this);

	    this.gestureDetector = new GestureDetector(new GalleryGestureListener(this, (byte) 0));
	    this.scrollAnimation = new GalleryScrollAnimation(this, (byte) 0);
	    this.interpolator = AnimationUtils.loadInterpolator(this.context, android.R.anim.decelerate_interpolator);
	  }

	  private int nextIndex(int paramInt)
	  {
	    paramInt = paramInt + 1;
	    if (paramInt > this.maxIndex)
	      paramInt = this.maxIndex - this.maxIndex;
	    return paramInt;
	  }

	  private static int nextPage(int paramInt)
	  {
	    if (paramInt == 2)
	      return 0;
	    return paramInt + 1;
	  }

	  /**
	   * With scrollDirection above 0 the gallery steps back, below 0 it steps forward, and at 0 it
	   * only animates back into place. Example: maxIndex 4, position 0, currentPage 0 and
	   * direction 1 make currentPage 2 and position 4, and slot 1 loads position 3.
	   */
	  final void snapToPage()
	  {
	    //先假定两边都是为0，表示保持不动的情况，滑向左边和滑向右边都在下面分别处理
	    int newViewNumber = this.currentPage;
	    int newPageIndex = 0;
	    int backupViewPageIndex =0;
	    // Both flags are cleared first, because GalleryScrollAnimation keeps running only while
	    // both are false.
	    dragging = false;
		animating = false;
	    
	    if (this.scrollDirection > 0)
	    {
	      newViewNumber = previousPage(this.currentPage);  //前一个页面的位置
	      this.position = previousIndex(this.position);
	      newPageIndex = nextPage(this.currentPage);
	      backupViewPageIndex = previousIndex(this.position);
	      System.out.println("hanqiu----------newViewNumber:" + newViewNumber);
	      System.out.println("hanqiu----------position:" + position);
	    }

	    if (this.scrollDirection < 0)
	    {
	      newViewNumber = nextPage(this.currentPage);  //下一个页面的位置
	      this.position = nextIndex(this.position);
	      newPageIndex = previousPage(this.currentPage);
	      backupViewPageIndex = nextIndex(this.position);
	    }

	    GalleryItemListener localGalleryItemListener = this.moduleClickListener;
	    int currentPosition = this.position;
	    if (newViewNumber != this.currentPage)
	    {
	      this.currentPage = newViewNumber;
	      this.pages[newPageIndex].loadItem(backupViewPageIndex);
	    }
	    this.pages[this.currentPage].focus();
	    this.scrollAnimation.setPage(this.currentPage);
	    startAnimation(this.scrollAnimation);
	    // The direction is reset so a later snap without a new gesture settles in place.
	    this.scrollDirection = 0;
	  }
	  private int previousIndex(int paramInt)
	  {
		    System.out.println("hanqiu---------length:" + maxIndex);
	    int i = paramInt - 1;
	    if (i < 0)
	      i = this.maxIndex;
	    return i;
	  }

	  static int previousPage(int paramInt)
	  {
	    if (paramInt == 0)
	      return 2;
	    return paramInt - 1;
	  }

	  /**
	   * Example: pageWidth 480, scrollStep 5 and current slot 1 give slot 0 (previous) 485, slot 2
	   * (next) -485 and slot 1 0. A positive scroll moves content left, so the previous slot sits
	   * off-screen to the left and the next one to the right.
	   */
	  public final int getOffset(int paramInt1, int paramInt2)
	  {
	    int i = this.pageWidth + this.scrollStep;
	    if (paramInt1 != previousPage(paramInt2))
	    {
	      if (paramInt1 == nextPage(paramInt2))
	        i *= -1;
	      else
	        i = 0;
	    }
	    return i;
	  }

	  public final void showPrevious()
	  {
	    this.scrollDirection = -1;
	    snapToPage();
	  }

	  public final void showNext()
	  {
	    this.scrollDirection = 1;
	    snapToPage();
	  }

	  @Override
	  protected void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
	  {
	    super.onLayout(paramBoolean, paramInt1, paramInt2, paramInt3, paramInt4);
	    // On a changed layout, all slots are reset to their resting offsets around currentPage.
	    this.pageWidth = (paramInt3 - paramInt1);
	    if (paramBoolean)
	    {
	      this.pages[0].scrollToPage(0, this.currentPage);
	      this.pages[1].scrollToPage(0, this.currentPage);
	      this.pages[2].scrollToPage(0, this.currentPage);
	    }
	  }

	  @Override
	  public boolean onTouchEvent(MotionEvent paramMotionEvent)
	  {
	    boolean bool = this.gestureDetector.onTouchEvent(paramMotionEvent);
	    int i = paramMotionEvent.getAction();
	    // On ACTION_UP the current slot's scroll decides the snap. With slideFraction 0.5 and
	    // pageWidth 480 the threshold is 240: a scroll of 240 or more steps forward (direction
	    // -1), and -240 or less steps back.
	    if (paramMotionEvent.getAction() == 1)
	    {
	      if (Math.abs(paramMotionEvent.getX() - this.touchDownX) <= 30)
	      {
	    	  GalleryPageListener localGalleryPageListener = this.itemClickListener;
	        int j = this.position;
	      }
	      if ((this.dragging) || (this.animating))
	      {
	        float f1 = this.pageWidth * this.slideFraction;
	        int j = this.pageWidth - (int)f1;
	        int k = this.pages[this.currentPage].getScroll();
	        if (k <= j * -1)
	          this.scrollDirection = 1;
	        if (k >= j)
	          this.scrollDirection = -1;
	        snapToPage();
	      }
	      this.dragging = false;
	    }
	    return bool;
	  }
	}
