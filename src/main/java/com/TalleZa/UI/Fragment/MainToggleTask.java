/*
 * Delayed task that flips the main sliding menu: it calls showContent when the menu is showing and
 * showMenu otherwise, both with true.
 */
package com.TalleZa.UI.Fragment;

final class MainToggleTask implements Runnable
{
    final MainToggleClickListener clickListener;

    MainToggleTask(MainToggleClickListener cl)
    {
            this.clickListener = cl;
    }

    public final void run()
    {
        if(this.clickListener.mainFragment.activity.getMenuLayout().isMenuShowing())
            this.clickListener.mainFragment.activity.getMenuLayout().showContent(true);
        else
            this.clickListener.mainFragment.activity.getMenuLayout().showMenu(true);
    }
}
