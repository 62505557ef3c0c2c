/*
 * Maps setting menu positions to actions. Position 0 opens a menu action with the clicked
 * MenuDialog. Positions 1, 2 and 3 each show a message dialog from a different string resource.
 * Any other position does nothing.
 */
package com.TalleZa.UI.Fragment;

import com.TalleZa.Common.DialogUtil;

import menu.MenuActions;
import menu.MenuDialog;
import menu.OnMenuItemClickListener;

final class SettingItemClickListener implements OnMenuItemClickListener {
	final SettingFragment fragment;

	SettingItemClickListener(SettingFragment settingfragment) {
		fragment = settingfragment;
	}

	@Override
	public void onMenuItemClick(int i, MenuDialog f) {
		switch (i) {
		case 0:
			MenuActions.open(fragment.activity, f);
			break;

		case 1:
			DialogUtil.showMessageDialog(fragment.activity, 2131427356);
			break;

		case 2:
			DialogUtil.showMessageDialog(fragment.activity, 2131427355);
			break;

		case 3:
			DialogUtil.showMessageDialog(fragment.activity, 2131427354);
			break;
		}

	}
}
