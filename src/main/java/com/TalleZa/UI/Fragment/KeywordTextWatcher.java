/*
 * Re-runs the keyword fragment's search on every text change; the before and after hooks do
 * nothing.
 */
package com.TalleZa.UI.Fragment;

import android.text.Editable;
import android.text.TextWatcher;

final class KeywordTextWatcher implements TextWatcher {
	final KeywordFragment fragment;

	KeywordTextWatcher(KeywordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void afterTextChanged(Editable cs) {
	}

	@Override
	public final void beforeTextChanged(CharSequence cs, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence source, int start, int end, int after) {
		// Fires for insertions and deletions alike, so clearing the text also triggers a query.
		fragment.doSearchQuery();
	}

}
