/*
 * List view with pull-down refresh and pull-up loading. onTouchEvent follows the finger, growing
 * the header at the top or the footer at the bottom; on release it may start a refresh or a load,
 * then a Scroller shrinks the part back, stepped by computeScroll with scrollMode choosing header
 * or footer. The list is its own scroll listener, to learn the item count and the idle position,
 * and forwards events to the listener given to setOnScrollListener.
 */
package com.TalleZa.Common;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.TalleZa.R;

import java.text.SimpleDateFormat;

public class DRTL_ListViewUtil extends ListView implements AbsListView.OnScrollListener{
	private boolean adapterSet;
	/**
	 * lastY is -1 between gestures, and the next touch event re-seeds it.
	 */
	private float lastY = -1;
	private DRTL_ListViewHeaderUtil headerView;
	private DRTL_ListViewFooterUtil footerView ;
	private TextView headerText;
	private RelativeLayout footerContent;
	RelativeLayout headerContent;
	public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	boolean pulling = false;
	public String lastUpdateTime = null;
	private boolean refreshEnabled = true;
	private OnScrollListener scrollListener;
	private RefreshListener refreshListener;
	boolean refreshing = false;
	int refreshThreshold;
	public int firstVisiblePosition=0;
	private int totalCount;
	private boolean footerEnabled;
	
	private boolean loadingMore;
	private Scroller scroller;
	private int scrollMode; 
	
	public DRTL_ListViewUtil(Context context) {
		super(context);
		initView(context);
	}

	public DRTL_ListViewUtil(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public DRTL_ListViewUtil(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);	
	}

	private void initView(Context context) {
		this.scroller = new Scroller(context, new DecelerateInterpolator());
		// Calls super because setOnScrollListener is overridden to store an outside listener,
		// which onScroll and onScrollStateChanged forward to.
		super.setOnScrollListener(this);
		
		headerView = new DRTL_ListViewHeaderUtil(context);
		headerContent = (RelativeLayout)headerView.findViewById(R.id.com_drtl_header_content);
		headerText = (TextView)headerView.findViewById(R.id.com_drtl_header_time_text);
		addHeaderView(headerView);
		
		footerView = new DRTL_ListViewFooterUtil(context);
		footerContent = (RelativeLayout)footerView.findViewById(R.id.com_drtl_footer_layout);
		
		headerView.getViewTreeObserver().addOnGlobalLayoutListener(new ListLayoutListener(this));
	}

	private void notifyScrollChanged() {
		if (this.scrollListener != null && this.scrollListener instanceof ListScrollListener) {
			OnScrollListener listener = scrollListener;
		}
	}
	
	final void springBackHeader() {
		int dis = headerView.getHeaderHeight();
		// Returns at once when the header is collapsed or, while refreshing, already at or under
		// the threshold. Otherwise it animates over 400 ms to the threshold if refreshing, else to
		// 0; with threshold 100 and height 160 while refreshing, it scrolls from 160 by -60.
		if(dis == 0 || (refreshing && dis <= refreshThreshold)) {
			return;
		} 
		int finalHeight = 0;
		if(refreshing && dis > refreshThreshold) {
			finalHeight = refreshThreshold;
		}
		scrollMode = 0;
		scroller.startScroll(0, dis, 0, finalHeight - dis, 400);
		invalidate();
	}
	
	final void startLoadMore() {
		loadingMore = true;
		// Footer state 2 shows the loading view until finishLoadMore sets it back to 0; this path
		// calls the listener's onRefresh.
		footerView.setState(2);
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}
	
	public final void finishLoadMore() {
		if (loadingMore) {
			loadingMore = false;
			footerView.setState(0);
		}
	}

	public final void setRefreshListener(RefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}
	public final void setLoadMoreEnabled(boolean enabled) {
		footerEnabled = enabled;
		if (!footerEnabled) {
			this.removeFooterView(this.footerView);
		} else {
			if (this.getFooterViewsCount() == 0) {
				this.addFooterView(this.footerView);
			}
			loadingMore = false;
			this.footerContent.setVisibility(View.VISIBLE);
			this.footerContent.setFocusable(true);
			this.footerContent.setClickable(true);
			this.footerContent.setOnTouchListener(new ListTouchUpListener(this));
			this.footerView.setState(0);
			this.footerView.setFocusable(true);
			this.footerView.setClickable(true);
			this.footerView.setOnTouchListener(new ListTouchReleaseListener(this));
		}
	}
	
	public final void finishRefresh() {
		if (refreshing) {
			refreshing = false;
			springBackHeader();
		}
	}
	
	public final void showRefreshDone() {
		if (refreshing) {
			headerView.setState(3);
			Handler handler = new Handler();
			// new Handler() binds to the calling thread's Looper, so this must run on a looper
			// thread; the done state shows for 1000 ms before the runnable runs.
			handler.postDelayed(new ListRefreshRunnable(this), 1000L);
		}
	}

	public void computeScroll() {
		// computeScrollOffset stays true while the animation runs, and postInvalidate schedules
		// another frame so this is called again until it ends.
		if(this.scroller.computeScrollOffset()){
			if(scrollMode == 0) {
				headerView.setVisibleHeight(scroller.getCurrY());
			} else {
				footerView.setExtraHeight(scroller.getCurrY());
			}
			this.postInvalidate();
			this.notifyScrollChanged();
		}
		super.computeScroll();
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		totalCount = totalItemCount;
		if(this.scrollListener != null) {
			this.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// State 0 is SCROLL_STATE_IDLE, so the first visible position is recorded only when
		// scrolling stops.
		if(scrollState == 0){
			firstVisiblePosition=getFirstVisiblePosition();
		}
		if(this.scrollListener != null) {
			this.scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = ev.getRawY();
				break;
			
			case MotionEvent.ACTION_MOVE:
				float realY = ev.getRawY();
				// offset is positive when the finger moves down. At the top it is divided by 1.8
				// for resistance, so a 36-pixel drag grows the header by 20, and setSelection(0)
				// keeps the list pinned while it grows.
				float offset = realY - lastY;
				lastY = ev.getRawY();
				
				if(getFirstVisiblePosition() == 0 && (headerView.getHeaderHeight() > 0 || offset > 0)) {
					offset /= 1.8F; 
					pulling = true;
					
					headerView.setVisibleHeight((int) offset + headerView.getHeaderHeight());
					if (refreshEnabled && !refreshing) {
						if (headerView.getHeaderHeight() > refreshThreshold) {
							headerView.setState(1);
						} else {
							headerView.setState(0);
						}
						if (headerView.getHeaderHeight() == 0) {
							pulling = false;
						}
					}
					setSelection(0);
					
					notifyScrollChanged();
				} else if(getLastVisiblePosition() == totalCount - 1 && (footerView.getPullHeight() > 0 || offset < 0)) {
					// At the bottom an upward drag gives a negative offset, which is negated,
					// damped the same way and added to the current pull; past 50 pixels the footer
					// shows its release state.
					offset = -offset / 1.8F;
					int footerHeight = (int) offset + footerView.getPullHeight();
					if (footerEnabled && !loadingMore) {
						if (footerHeight > 50) {  
							footerView.setState(1);
						} else {
							footerView.setState(0);
						}
					}

					footerView.setExtraHeight(footerHeight);
					setSelection(totalCount - 1);
				}
				break;
			
			default:
				// Every action other than DOWN and MOVE, including UP and CANCEL, counts as a
				// release and resets lastY.
				lastY = -1;
				
				if(getFirstVisiblePosition() == 0){
					// A release beyond refreshThreshold marks refreshing, shows loading and calls
					// the listener's onLoadMore, so springBackHeader then settles at the threshold
					// instead of 0.
					if (refreshEnabled && !refreshing && headerView.getHeaderHeight() > refreshThreshold) {
						refreshing = true;
						headerView.setState(2);
						if (refreshListener != null) {
							refreshListener.onLoadMore();
						}
					}
					springBackHeader();
				} else if(getLastVisiblePosition() == totalCount - 1) {
					if (footerEnabled && !loadingMore && footerView.getPullHeight() > 50) { 
						startLoadMore();
					}
					int fHeight = footerView.getPullHeight();
					if (fHeight > 0) {
						scrollMode = 1;
						// The footer animates from its pull height to 0 over 400 ms; computeScroll
						// feeds each value to setExtraHeight, which adds it to the base height.
						scroller.startScroll(0, fHeight, 0, -fHeight, 400);
						invalidate();
					}
				}
				break;
		}
		
		return super.onTouchEvent(ev);
	}
	
	public void setAdapter(ListAdapter adapter) {
		if (!adapterSet) {
			// The footer is added once, before the first adapter is set; later calls only swap the
			// adapter.
			adapterSet = true;
			this.addFooterView(this.footerView);
		}
		super.setAdapter(adapter);
	}

	public void setOnScrollListener(OnScrollListener l) {
		this.scrollListener = l;
	}
}
