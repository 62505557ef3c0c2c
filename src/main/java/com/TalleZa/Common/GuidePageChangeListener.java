/*
 * Page-change listener for a ViewPager that holds the GuideState given at construction; its
 * page-selected and scroll callbacks take no action.
 */
package com.TalleZa.Common;

import android.support.v4.view.ViewPager;

import com.TalleZa.entity.GuideState;

public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	private GuideState guideState;

	public GuidePageChangeListener(GuideState guideState) {
		super();
		this.guideState = guideState;
	}

	@Override
	public final void onPageSelected(int arg0) {

	}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public final void onPageScrollStateChanged(int arg0) {
		if (guideState != null) {
			GuideState state = guideState;
		}
	}
}
