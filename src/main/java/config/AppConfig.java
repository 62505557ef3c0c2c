package config;

/**
 * Settings of the tips library: the log tag, the debug switches and the refresh interval, which the
 * server's reply may change unless intervalLocked is set.
 */
public final class AppConfig {

	public static String liveTag = "TipsLive";
	/** A debug build: TipsManager.presetNewTipsCount then replaces the server's new-tips count. */
	public static boolean debug;
	/** Set from each reply's debugFlag. */
	public static boolean serverDebug;
	/** Milliseconds between tips refreshes; a reply's interval (in seconds, above 3) replaces it unless locked. */
	public static int interval = 30 * 60 * 1000;
	/**
	 * When set, interval keeps its configured value whatever the server sends.
	 */
	public static boolean intervalLocked;
}
