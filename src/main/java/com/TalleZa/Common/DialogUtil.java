/*
 * Static helpers that build dialogs and centered toasts from numeric resource ids, with one id
 * passed to every Dialog constructor. Methods named show display the dialog before returning it,
 * except showCancelableDialog and showDialogResCancelable, which return it unshown. createDialog
 * also returns it unshown.
 */
package com.TalleZa.Common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.TalleZa.R;

public final class DialogUtil {
    /**
     * Shows a dialog with the string resource i as its text and a button that dismisses it.
     */
    public static Dialog showDialog(Context context, int i) {
        Dialog dialog = new Dialog(context, 2131492981);
        dialog.setContentView(2130903078);
        ((TextView) dialog.findViewById(2131099716)).setText(i);
        // setCancelable(false) keeps the back key from closing it, so the button is the way out.
        dialog.setCancelable(false);
        dialog.show();
        ((Button) dialog.findViewById(2131099781))
                .setOnClickListener(new DialogDismissListener(dialog));
        return dialog;
    }

    /**
     * The retry dialog, not yet shown: the message and the buttons btnLogin and btnCancel.
     */
    public static Dialog createDialog(Context context, int i) {
        Dialog dialog = new Dialog(context, 2131492981);
        dialog.setContentView(R.layout.dialog_retry);
        ((TextView) dialog.findViewById(R.id.PopTextMessageID)).setText(i);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Resolves strId to text and delegates, so the dialog comes back unshown and the caller must
     * call show().
     */
    public static Dialog showDialogResCancelable(Context context, int strId,
            DialogInterface.OnCancelListener cancelListener) {
        final String content = context.getResources().getString(strId);
        return showCancelableDialog(context, content, cancelListener);
    }

    /**
     * Same layout and behavior as showDialog(Context, int), but with literal text.
     */
    public static Dialog showDialogText(Context context, String dialogText) {
        Dialog dialog = new Dialog(context, 2131492981);
        dialog.setContentView(2130903078);
        TextView text = (TextView) dialog
                .findViewById(2131099716);
        text.setText(dialogText);
        dialog.setCancelable(false);
        dialog.show();
        Button btnDismiss = (Button) dialog.findViewById(2131099781);
        btnDismiss.setOnClickListener(new TextDialogDismissListener(dialog));
        return dialog;
    }

    /**
     * Returns a dialog that the back key may cancel, which calls cancelListener; it is not shown
     * here.
     */
    public static Dialog showCancelableDialog(Context context, String contentText,
            DialogInterface.OnCancelListener cancelListener) {
        Dialog dialog = new Dialog(context, 2131492981);
        dialog.setContentView(2130903113);
        TextView dialogText = (TextView) dialog.findViewById(2131099716);
        dialogText.setText(contentText);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(cancelListener);
        return dialog;
    }

    public static Dialog showMessageDialog(Context context, int msgId) {
        return buildMessageDialog(context, context.getString(msgId));
    }

    public static Dialog showMessageDialog(Context context, String message) {
        return buildMessageDialog(context, message);
    }

    /**
     * Short toasts placed in the screen center instead of the default position.
     */
    public static void showToast(Context context, int toastId) {
        Toast toast = Toast.makeText(context, toastId, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showToast(Context context, String toastMessage) {
        Toast toast = Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Both showMessageDialog overloads end here: a cancelable, shown dialog whose button dismisses
     * it.
     */
    private static Dialog buildMessageDialog(Context context, String hint) {
        Dialog dialog = new Dialog(context, 2131492981);
        dialog.setContentView(2130903063);
        TextView hintView = (TextView) dialog.findViewById(2131099716);
        hintView.setText(hint);
        dialog.setCancelable(true);
        dialog.findViewById(2131099717).setOnClickListener(
                new ButtonDialogDismissListener(dialog));
        dialog.show();
        return dialog;
    }
}
