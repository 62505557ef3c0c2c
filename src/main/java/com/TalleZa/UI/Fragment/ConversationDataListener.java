/*
 * Relays the no-argument a() callback to the conversation adapter's notifyDataSetChanged so the
 * list rebinds its rows; a(List) does nothing.
 */
package com.TalleZa.UI.Fragment;

import java.util.List;

final class ConversationDataListener implements
	aa.e_2 {
    final ConversationFragment fragment;

    ConversationDataListener(ConversationFragment fragment) {
	this.fragment = fragment;
    }

    public final void a() {
	this.fragment.adapter.notifyDataSetChanged();
    }

    public final void a(List list) {
    }
}
