/*
 * Builds and shows an alert for a newer version from a MenuDialog; the later button only closes
 * it.
 */
package menu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.TalleZa.R;

/** The new-version dialog: the version and its notes; "update now" opens the download address. */
public final class MenuActions {

	public static void open(final Context context, final MenuDialog info) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(R.string.update_title)
				.setMessage(context.getString(R.string.update_message, info.version, info.notes))
				.setNegativeButton(R.string.update_later, null);
		// With no download address the dialog has just the later button, so no tap can try to open
		// an empty address.
		if (!TextUtils.isEmpty(info.url)) {
			builder.setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Opens the address in whatever app handles it as a view intent.
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.url)));
				}
			});
		}
		builder.show();
	}
}
