/*
 * Records the header's height as the refresh threshold once layout has measured it, then
 * unregisters itself so this runs only after the first layout.
 */
package com.TalleZa.Common;

import android.view.ViewTreeObserver;

final class ListLayoutListener
        implements
        ViewTreeObserver.OnGlobalLayoutListener
{
    final DRTL_ListViewUtil owner;

    ListLayoutListener(DRTL_ListViewUtil drtl_listviewutil)
    {
        owner = drtl_listviewutil;

    }

    @Override
    public final void onGlobalLayout()
    {
        owner.refreshThreshold = owner.headerContent.getHeight();
        owner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
