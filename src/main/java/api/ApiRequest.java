package api;

import java.util.Map;

import org.json.JSONObject;

/** A tips request: its parameters, sent as the JSON inside the app's form post. */
public final class ApiRequest {

	final JSONObject params;

	public ApiRequest(Map params) {
		// The map's keys become the JSON names; its entries are read here.
		this.params = new JSONObject(params);
	}
}
