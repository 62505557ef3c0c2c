/*
 * Caches the time and message views of one conversation row, kept as the row's tag by
 * ConversationAdapter.
 */
package com.TalleZa.UI.Fragment;

import android.widget.TextView;

final class ConversationViewHolder {
    TextView timeView;
    TextView messageView;
    final ConversationAdapter adapter;

    ConversationViewHolder(ConversationAdapter adapter) {
	this.adapter = adapter;
    }
}
