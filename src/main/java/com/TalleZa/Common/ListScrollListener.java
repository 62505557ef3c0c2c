/*
 * Scroll listener type that adds nothing to AbsListView.OnScrollListener.
 */
package com.TalleZa.Common;

import android.widget.AbsListView;

public interface ListScrollListener
        extends
        AbsListView.OnScrollListener
{

}
