/*
 * Delayed query action for MainFragment. If the sliding menu is showing, it returns to the
 * content. Otherwise it passes any saved searchParams to the QueryHotelFragment found by id, then
 * opens the secondary menu.
 */
package com.TalleZa.UI.Fragment;

final class MainQueryRefreshTask implements Runnable
{
    final MainQueryClickListener clickListener;

    MainQueryRefreshTask(MainQueryClickListener cl)
    {
        this.clickListener = cl;
    }

    public final void run()
    {
        if(clickListener.mainFragment.activity.getMenuLayout().isMenuShowing())
            clickListener.mainFragment.activity.getMenuLayout().showContent(true);
        else
        {
            if(clickListener.mainFragment.searchParams != null)
            {
                QueryHotelFragment queryHotelFragment = (QueryHotelFragment)clickListener.mainFragment.getFragmentManager().findFragmentById(2131099907);
                queryHotelFragment.setQuery(clickListener.mainFragment.searchParams);
            }
            clickListener.mainFragment.activity.getMenuLayout().showSecondaryMenu(true);
        }
    }
}
