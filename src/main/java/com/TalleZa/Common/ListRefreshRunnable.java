/*
 * Ends a refresh: if the list is refreshing, it clears the flag and springs the header back;
 * otherwise running it does nothing.
 */
package com.TalleZa.Common;

final class ListRefreshRunnable
        implements
        java.lang.Runnable
{
    final DRTL_ListViewUtil owner;

    ListRefreshRunnable(DRTL_ListViewUtil drtl_listviewutil)
    {
        owner = drtl_listviewutil;

    }

    @Override
    public final void run()
    {
        if (owner.refreshing)
        {
            owner.refreshing = false;
            owner.springBackHeader();
        }
    }
}
