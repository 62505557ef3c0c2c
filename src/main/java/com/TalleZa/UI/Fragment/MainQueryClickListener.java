/*
 * Click handler that defers the query action by posting a MainQueryRefreshTask on a new Handler
 * with a 50 ms delay.
 */
package com.TalleZa.UI.Fragment;

import android.os.Handler;
import android.view.View;

final class MainQueryClickListener implements View.OnClickListener
{
    final MainFragment mainFragment;

    MainQueryClickListener(MainFragment mainFragment1)
    {
            this.mainFragment = mainFragment1;
    }

    public final void onClick(View view)
    {
        (new Handler()).postDelayed(new MainQueryRefreshTask(this), 50L);
    }
}
