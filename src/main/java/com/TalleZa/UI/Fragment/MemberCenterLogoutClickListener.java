/*
 * Opens the logout confirmation dialog for MemberCenterFragemnt. It wires the dialog's first
 * button to a LogoutConfirmClickListener that holds this listener and the dialog.
 */
package com.TalleZa.UI.Fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.TalleZa.Common.DialogUtil;

final class MemberCenterLogoutClickListener
    implements android.view.View.OnClickListener
{

    MemberCenterLogoutClickListener(MemberCenterFragemnt memberCenterFragemnt)
    {
            fragment = memberCenterFragemnt;
    }

    public final void onClick(View view)
    {
            Dialog dialog = DialogUtil.showDialog(fragment.getActivity(), 2131427350);
            Button button = (Button)dialog.findViewById(2131099780);
            button.setOnClickListener(new LogoutConfirmClickListener(this, dialog));
            // Both button labels are set after the dialog is shown, replacing any text the dialog
            // layout gave them.
            button.setText(2131427472);
            ((Button)dialog.findViewById(2131099781)).setText(2131427483);
    }

    final MemberCenterFragemnt fragment;
}
