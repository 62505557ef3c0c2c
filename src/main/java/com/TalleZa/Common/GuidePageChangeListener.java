package com.TalleZa.Common;

import android.support.v4.view.bo;

import com.TalleZa.entity.GuideState;

/**
 * Forwards page-change events from a view pager; all three callbacks currently do nothing
 * observable, even when guideState is set.
 */
public class GuidePageChangeListener implements bo {
	private GuideState guideState;

	public GuidePageChangeListener(GuideState guideState) {
		super();
		this.guideState = guideState;
	}

	@Override
	public final void a(int arg0) {

	}

	@Override
	public final void a(int arg0, float arg1) {
		
	}

	@Override
	public final void a() {
		if (guideState != null) {
			GuideState state = guideState;
		}
	}
}
