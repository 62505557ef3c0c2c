/*
 * Callbacks a list uses to request a refresh or more items.
 */
package com.TalleZa.Common;

public interface RefreshListener
{

    public void onLoadMore();

    public void onRefresh();
}
