/*
 * Starts loading more items on the list when a finger is lifted.
 */
package com.TalleZa.Common;

import android.view.MotionEvent;
import android.view.View;

final class ListTouchReleaseListener implements View.OnTouchListener
{
    final DRTL_ListViewUtil owner;

    ListTouchReleaseListener(DRTL_ListViewUtil drtl_listviewutil)
    {
        owner = drtl_listviewutil;

    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        // getAction is compared unmasked, so only a plain ACTION_UP calls startLoadMore; returning
        // false leaves scrolling and clicks to the list.
        switch (motionevent.getAction())
        {
        case MotionEvent.ACTION_DOWN:

            break;

        case MotionEvent.ACTION_MOVE:

            break;

        case MotionEvent.ACTION_CANCEL:

            break;        

        case MotionEvent.ACTION_UP:

            owner.startLoadMore();
            break;
        }
        return false;
    }
}
