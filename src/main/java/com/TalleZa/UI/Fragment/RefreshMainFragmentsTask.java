/*
 * Posted after logout by LogoutConfirmClickListener: it returns the menu layout to its content and
 * calls onStart on every MainFragment in the activity's fragment manager.
 */
package com.TalleZa.UI.Fragment;

import android.support.v4.app.Fragment;

import java.util.Iterator;

final class RefreshMainFragmentsTask implements Runnable
{
    final LogoutConfirmClickListener parent;

    RefreshMainFragmentsTask(LogoutConfirmClickListener logoutConfirmClickListener)
    {
            this.parent = logoutConfirmClickListener;
    }

    public final void run()
    {
            parent.parent.fragment.activity.getMenuLayout().showContent(true);
            for(Iterator iterator = parent.parent.fragment.activity.fragmentManager.getFragments().iterator(); iterator.hasNext();)
            {
                Fragment fragment = (Fragment)iterator.next();
                if(fragment instanceof MainFragment)
                        fragment.onStart();
            }

    }
}
