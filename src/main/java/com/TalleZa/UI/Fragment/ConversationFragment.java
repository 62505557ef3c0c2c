/*
 * Builds a feedback conversation screen: a list with a hidden pull-down header, a text field and a
 * send button. onCreateView obtains the conversation from feedbackAgent and hides the header above
 * the list by a negative top padding equal to its measured height. It then wires touch, scroll,
 * send and reply listeners that work on these shared fields. Any exception during setup prints its
 * trace and removes the fragment, though the inflated view is still returned.
 */
package com.TalleZa.UI.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.TalleZa.R;
import com.TalleZa.Common.ActionBar;
import com.TalleZa.Common.BaseFragment;

public class ConversationFragment extends BaseFragment {
	private static final String TAG = ConversationFragment.class.getName();
	com.umeng.fb.c_2 feedbackAgent;
	aa.a_2 conversation;
	ConversationAdapter adapter;
	EditText inputField;
	ListView listView;
	RelativeLayout headerView;
	int scrollState;
	/**
	 * Measured header height and its original top padding, recorded in onCreateView when the
	 * header is hidden.
	 */
	int headerHeight;
	int headerPaddingTop;

	/**
	 * Must run after conversation is set, since it attaches a ConversationDataListener to it.
	 */
	final void registerReplyListener() {
		ConversationDataListener conversationDataListener = new ConversationDataListener(this);
		this.conversation.a(conversationDataListener);
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		View inflate = layoutInflater.inflate(2130903077, viewGroup, false);
		this.contentView = inflate;
		this.actionBar = (ActionBar) this.contentView.findViewById(R.id.actionBar);
		this.actionBar.setFragment(this);
		try {
			this.feedbackAgent = new com.umeng.fb.c_2(getActivity());
			this.conversation = this.feedbackAgent.a();
			this.listView = (ListView) this.contentView.findViewById(R.id.listView);
			LayoutInflater layoutInflater2 = (LayoutInflater) getActivity().getSystemService("layout_inflater");
			ListView listView = this.listView;
			this.headerView = (RelativeLayout) layoutInflater2.inflate(2130903133, listView, false);
			this.listView.addHeaderView(this.headerView);
			// Measure the header so it can start hidden above the list
			RelativeLayout relativeLayout = this.headerView;
			android.view.ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
			if (layoutParams == null) {
				// A header inflated without layout params is measured as match-parent width and
				// wrap-content height.
				layoutParams = new android.view.ViewGroup.LayoutParams(-1, -2);
			}
			// With a zero parent spec, the width is exact only for a fixed size and unspecified
			// for match-parent or wrap-content; the height below follows the same rule, so
			// wrap-content headers report their natural height.
			int childMeasureSpec = ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width);
			int i = layoutParams.height;
			int heightMeasureSpec;
			if (i > 0) {
				heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.EXACTLY);
			} else {
				heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			}
			relativeLayout.measure(childMeasureSpec, heightMeasureSpec);
			this.headerHeight = this.headerView.getMeasuredHeight();
			this.headerPaddingTop = this.headerView.getPaddingTop();
			// A top padding of minus the height pushes the whole header out of sight, e.g. a 120
			// px header gets padding -120.
			this.headerView.setPadding(this.headerView.getPaddingLeft(), -this.headerHeight, this.headerView.getPaddingRight(), this.headerView.getPaddingBottom());
			this.headerView.setVisibility(8);
			this.listView.setOnTouchListener(new PullRefreshTouchListener(this));
			this.listView.setOnScrollListener(new LoadMoreScrollListener(this));
			this.adapter = new ConversationAdapter(this, getActivity());
			this.listView.setAdapter(this.adapter);
			registerReplyListener();
			this.inputField = (EditText) this.contentView.findViewById(R.id.editText);
			this.contentView.findViewById(R.id.sendButton).setOnClickListener(new SendMessageClickListener(this));
		} catch (Exception e) {
			e.printStackTrace();
			popSelf();
		}
		return this.contentView;
	}
}
