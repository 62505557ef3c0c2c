package api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** The tips server's reply, read from its JSON (kept as rawJson, which is what the tips cache stores). */
public final class ApiResponse {

	public final JSONObject rawJson;
	/** tipsFlag 1: count new tips; debugFlag 1: the server runs in debug. */
	public final int tipsFlag, debugFlag, newTipsCount, openInterval, interval, serverVersion;
	public final String extraData, userId, plan;
	/** The tips, each a JSONObject with "id" and "text"; null when the reply has no "list". */
	public final List items;

	public ApiResponse(JSONObject json) {
		rawJson = json;
		// optInt and optString give 0 and "" for fields that are missing or of another type.
		tipsFlag = json.optInt("tipsFlag");
		debugFlag = json.optInt("debugFlag");
		newTipsCount = json.optInt("newTipsCount");
		openInterval = json.optInt("openInterval");
		interval = json.optInt("interval");
		serverVersion = json.optInt("serverVersion");
		extraData = json.optString("extraData");
		userId = json.optString("userId");
		plan = json.optString("plan");
		JSONArray list = json.optJSONArray("list");
		// Null when there is no "list"; an empty "list" gives an empty list.
		items = list == null ? null : new ArrayList();
		for (int i = 0; list != null && i < list.length(); i++)
			items.add(list.optJSONObject(i));
	}
}
