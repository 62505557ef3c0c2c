/*
 * Click listener for the button of showDialogText's dialog; each click dismisses that dialog,
 * which is fixed at construction.
 */
package com.TalleZa.Common;

import android.app.Dialog;
import android.view.View;

final class TextDialogDismissListener implements View.OnClickListener {
    private final Dialog dialog;

    TextDialogDismissListener(final Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View paramView) {
        dialog.dismiss();
    }
}
