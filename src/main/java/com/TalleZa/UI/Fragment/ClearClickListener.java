/*
 * Click handler that clears the keyword fragment and reports a null city area.
 */
package com.TalleZa.UI.Fragment;

import android.view.View;

final class ClearClickListener implements View.OnClickListener {
	final KeywordFragment fragment;

	ClearClickListener(KeywordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.clear();
		// Skipped when no callback is registered.
		if (fragment.callback != null)
			fragment.callback.onCityAreaSelected(null);
	}

}
