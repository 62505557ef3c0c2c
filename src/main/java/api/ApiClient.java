package api;

import com.TalleZa.Common.AppUtils;

import org.json.JSONObject;

import config.AppConfig;
import log.Logger;

/**
 * Sends a tips request through the app's own transport (com.TalleZa.Common.ApiClient: app_host + URI,
 * the encrypted and signed form post, unauthenticated) and reads its reply.
 */
public final class ApiClient {

	public static final String URI = "/app/GetTips/";

	/** The reply, or null when none comes or it reports a failure (resultCode other than 0). */
	public static ApiResponse request(ApiRequest request) {
		// Tips requests carry no member key, so the default key both goes into the form list and
		// signs the post.
		String key = AppUtils.getDefaultSignKey();
		try {
			JSONObject json = com.TalleZa.Common.ApiClient.postJson(com.TalleZa.Common.ApiClient.buildUrl(URI),
					com.TalleZa.Common.ApiClient.requestList(request.params, key), key);
			// A reply without resultCode reads as -1 and counts as a refusal.
			if (json != null && json.optInt("resultCode", -1) == 0)
				return new ApiResponse(json);
			Logger.warn(AppConfig.liveTag, "tips request refused: " + json);
		} catch (Exception e) {
			Logger.error(AppConfig.liveTag, "tips request failed", e);
		}
		return null;
	}
}
