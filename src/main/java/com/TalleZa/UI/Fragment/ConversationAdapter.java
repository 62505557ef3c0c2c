/*
 * Feeds a chat list from the list returned by the fragment's conversation.a(), read again on every
 * call, so the adapter keeps no copy. Each row shows a timestamp and a message. Rows are inflated
 * once, and their two text views are cached in a ConversationViewHolder tag. Whether an entry is
 * an aa.f_2 decides which alignment rule and background its message gets.
 */
package com.TalleZa.UI.Fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.TalleZa.R;

import java.text.SimpleDateFormat;
import java.util.List;

final class ConversationAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;

    public ConversationAdapter(ConversationFragment fragment, Context context) {
	this.fragment = fragment;
	this.context = context;
	this.inflater = LayoutInflater.from(this.context);
    }

    final ConversationFragment fragment;

    public final int getCount() {
	// A null list counts as empty; getItem and getView do not repeat this check.
	List messages = this.fragment.conversation.a();
	int i;
	if (messages == null)
	    i = 0;
	else
	    i = messages.size();
	return i;
    }

    public final Object getItem(int position) {
	return this.fragment.conversation.a().get(position);
    }

    public final long getItemId(int position) {
	return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
	ConversationViewHolder viewHolder = null;
	View view = convertView;
	if (view == null) {
	    view = this.inflater.inflate(
		    R.layout.voip_conversation_item_layout, null);
	    viewHolder = new ConversationViewHolder(this);
	    viewHolder.timeView = ((TextView) view
		    .findViewById(R.id.text_conversation_item_time));
	    viewHolder.messageView = ((TextView) view
		    .findViewById(R.id.text_conversation_item_message));
	    view.setTag(viewHolder);
	} else {
	    viewHolder = (ConversationViewHolder) view.getTag();
	}
	aa.g_2 chatEntry = (aa.g_2) this.fragment.conversation
		.a().get(position);
	// New layout params are built on every bind, so a recycled row never keeps the alignment rule
	// of the entry it showed before.
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
		-2, -2);
	// Incoming messages sit on the left, own messages on the right
	if ((chatEntry instanceof aa.f_2)) {
	    layoutParams.addRule(9);
	    viewHolder.messageView.setLayoutParams(layoutParams);
	    viewHolder.messageView
		    .setBackgroundResource(R.drawable.voip_conversation_base);
	} else {

	    layoutParams.addRule(11);
	    viewHolder.messageView.setLayoutParams(layoutParams);
	    viewHolder.messageView
		    .setBackgroundResource(R.drawable.voip_conversation_note);
	}
	// DateFormat.format(Object) accepts only a Date or a Number, so c() must return one of these
	// or an IllegalArgumentException is thrown. The pattern follows the default locale.
	viewHolder.timeView.setText(SimpleDateFormat.getDateTimeInstance()
		.format(chatEntry.c()));
	viewHolder.messageView.setText(chatEntry.b());
	return view;
    }
}
