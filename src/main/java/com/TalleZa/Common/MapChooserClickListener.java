/*
 * Item listener for the map chooser dialog: the clicked row picks the package name at the same
 * index and hands it to MapLauncher.openMap.
 */
package com.TalleZa.Common;

import android.content.DialogInterface;

import java.util.ArrayList;

final class MapChooserClickListener implements
	DialogInterface.OnClickListener {
		final MapLauncher owner;
		private final ArrayList packageNameList;

		MapChooserClickListener(MapLauncher owner,
				ArrayList packageNameList) {
			this.owner = owner;
			this.packageNameList = packageNameList;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// which indexes packageNameList, which MapLauncher fills in step with the displayed
			// names.
			String packageName = (String) packageNameList.get(which);

			owner.openMap(packageName);
		}
	}
