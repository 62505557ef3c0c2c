/*
 * Pages a fixed list of views in a ViewPager. instantiateItem adds the view at a position to the
 * pager and returns that view as its key, so isViewFromObject compares by identity, and
 * destroyItem removes it again.
 */
package com.TalleZa.Common;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public class GuidePageAdapter extends PagerAdapter{
	/**
	 * Elements must be Views, since each is cast when its page is created or destroyed.
	 */
	private ArrayList views = null;
	/** 
	 * 初始化数据源, 即View数组
	 */
	public GuidePageAdapter(ArrayList views) {
		this.views = views;
	}
	/** 
	 * 从ViewPager中删除集合中对应索引的View对象
	 */
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) views.get(position));
	}
	/** 
	 * 获取ViewPager的个数
	 */
	@Override
	public int getCount() {
		return views.size();
	}

	/** 
	 * 初始化position位置的界面
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) views.get(position));
		return views.get(position);
	}
	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
	public void finishUpdate(View container) {} 
	public void restoreState(Parcelable state, ClassLoader loader) {} 
	/**
	 * Returning null saves no paging state.
	 */
	public Parcelable saveState() {return null; } 
	public void startUpdate(View container) {} 
}
