// Stand-in for the feedback library's reply (obfuscated name aa.g_2): text b() and date c(); as itself, the user's reply, sent once a sync took it.
package aa;

import java.util.Date;

public class g_2 {
	final String content;
	final Date date;
	boolean sent;

	g_2(String content, Date date, boolean sent) {
		this.content = content;
		this.date = date;
		this.sent = sent;
	}

	public String b() { return content; }

	public Date c() { return date; }
}
