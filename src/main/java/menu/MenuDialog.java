package menu;

/** What the new-version dialog shows: the newest version, its notes and where to download it. */
public final class MenuDialog {
	public final String version;
	public final String notes;
	/**
	 * Empty when the reply gives no updateUrl; the dialog then has no update button.
	 */
	public final String url;

	public MenuDialog(String version, String notes, String url) {
		this.version = version;
		this.notes = notes;
		this.url = url;
	}
}
