/*
 * Click listener that dismisses the dialog passed at construction; DialogUtil.showDialog attaches
 * it to its dialog's button.
 */
package com.TalleZa.Common;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
    private final Dialog dialog;

    DialogDismissListener(final Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View paramView) {
        dialog.dismiss();
    }
}
