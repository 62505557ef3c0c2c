/*
 * Click handler that defers the main menu toggle by posting a MainToggleTask on a new Handler with
 * a 50 ms delay.
 */
package com.TalleZa.UI.Fragment;

import android.os.Handler;
import android.view.View;

final class MainToggleClickListener implements View.OnClickListener
{
    final MainFragment mainFragment;

    MainToggleClickListener(MainFragment mainFragment1)
    {
            this.mainFragment = mainFragment1;
    }

    public final void onClick(View view)
    {
            (new Handler()).postDelayed(new MainToggleTask(this), 50L);
    }
}
