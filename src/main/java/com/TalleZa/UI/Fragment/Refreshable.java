/*
 * Contract for components that can reload their content on demand through refresh().
 */
package com.TalleZa.UI.Fragment;

public interface Refreshable
{

	public abstract void refresh();
}
