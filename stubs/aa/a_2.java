// Stand-in for the feedback library's conversation (aa.a_2), kept on the device in SharedPreferences (no feedback server).
package aa;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class a_2 {
	private final SharedPreferences prefs;
	private final List<g_2> replies = new ArrayList<g_2>();

	public a_2(Context context) {
		prefs = context.getSharedPreferences("umeng_feedback", Context.MODE_PRIVATE);
		load();
	}

	/** The replies, oldest first (a live list). */
	public List<g_2> a() { return replies; }

	/** Adds a user reply, not yet sent. */
	public void a(String text) {
		load();
		replies.add(new g_2(text, new Date(), false));
		save();
	}

	/** Sync (through the main looper): the user's unsent replies become sent, then the listener (may be null) hears of it. */
	public void a(final e_2 listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				load();
				List<g_2> sent = new ArrayList<g_2>();
				for (g_2 r : replies) {
					if (!r.sent)
						sent.add(r);
					r.sent = true;
				}
				save();
				if (listener != null) {
					listener.a(sent);
					listener.a();
				}
			}
		});
	}

	private void load() {
		replies.clear();
		try {
			JSONArray array = new JSONArray(prefs.getString("conversation", "[]"));
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				Date date = new Date(o.getLong("date"));
				replies.add(o.optBoolean("dev") ? new f_2(o.getString("content"), date)
						: new g_2(o.getString("content"), date, o.optBoolean("sent")));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void save() {
		JSONArray array = new JSONArray();
		try {
			for (g_2 r : replies)
				array.put(new JSONObject().put("content", r.content).put("date", r.date.getTime())
						.put("dev", r instanceof f_2).put("sent", r.sent));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		prefs.edit().putString("conversation", array.toString()).commit();
	}
}
