/*
 * Dialog button listener that closes the dialog it was clicked in; MapLauncher uses it for the map
 * chooser's cancel button.
 */
package com.TalleZa.Common;

import android.content.DialogInterface;

final class DismissClickListener implements
	DialogInterface.OnClickListener {

		DismissClickListener(MapLauncher owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}

		final MapLauncher owner;
}
