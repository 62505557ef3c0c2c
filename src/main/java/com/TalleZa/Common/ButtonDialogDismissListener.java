/*
 * Click listener that dismisses its dialog; DialogUtil's message dialogs attach it to their
 * button.
 */
package com.TalleZa.Common;

import android.app.Dialog;
import android.view.View;

final class ButtonDialogDismissListener implements View.OnClickListener {
    private final Dialog dialog;

    ButtonDialogDismissListener(Dialog d) {
        dialog = d;
    }

    @Override
    public final void onClick(View paramView) {
        dialog.dismiss();
    }
}
