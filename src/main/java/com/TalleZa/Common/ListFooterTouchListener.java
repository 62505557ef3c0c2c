/*
 * Touch listener for the list footer helper that reads the action but never consumes an event,
 * returning false so the view's own handling continues.
 */
package com.TalleZa.Common;

import android.view.MotionEvent;
import android.view.View;

final class ListFooterTouchListener implements View.OnTouchListener
{
    final DRTL_ListViewFooterUtil owner;

    ListFooterTouchListener(DRTL_ListViewFooterUtil drtl_listviewfooterutil)
    {
        owner = drtl_listviewfooterutil;

    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        motionevent.getAction();
        return false;
    }
}
