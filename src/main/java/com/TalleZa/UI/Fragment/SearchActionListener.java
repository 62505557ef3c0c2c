/*
 * Handles the keyboard's Done action in the keyword field: it hides the soft keyboard and, when
 * the field is empty, passes null to selectItem.
 */
package com.TalleZa.UI.Fragment;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

final class SearchActionListener implements TextView.OnEditorActionListener {
	final KeywordFragment fragment;
	
	SearchActionListener(KeywordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			if (fragment.keywordInput.getText().toString().length() == 0)
				fragment.selectItem(null);
			// Returning true consumes Done; other actions return false and keep their default
			// handling.
			return true;
		}
		return false;
	}
}
