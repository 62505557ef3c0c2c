package menu;

/**
 * Receives the outcome of an update check (update.UpdateManager): 0 a newer version (info names
 * it), 1 none, 2 no network, 3 the check failed or got no reply in time (info null).
 */
public interface OnMenuItemClickListener {
	/**
	 * Called on the main thread, at most once per check.
	 */
	void onMenuItemClick(int status, MenuDialog info);
}
