/*
 * Builds request URLs and signed, encrypted form parameters for the app's server API, posts them,
 * and turns the replies into JSON. Callers get parameters from requestList or requestListLogged,
 * which both add "resultKey" and pass through buildSignedParams. They then hand those parameters,
 * with a URL from buildUrl, to postJson. Cookies carry over between calls through the static
 * cookieStore, which postJson replaces or clears after each reply.
 */
package com.TalleZa.Common;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.TalleZa.R;
import com.TalleZa.entity.UserSession;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public final class ApiClient {

	private static DefaultHttpClient httpClient;
	/**
	 * Filled by the first buildUrl call and then reused, so a later locale change in the process
	 * does not reach the URLs.
	 */
	private static String version;
	private static String language;
	public static List cookies;
	/**
	 * Shared by all requests: postJson gives it to each new client and afterwards keeps that
	 * client's store or null, so null here means the next request starts with no cookies.
	 */
	public static CookieStore cookieStore = null;

	public static int apiCode1 = 1;
	public static int apiCode2 = 2;
	public static int apiCode3 = 3;
	public static int apiCode4 = 4;
	public static int apiCode5 = 5;
	public static int apiCode6 = 6;
	public static int apiCode7 = 7;
	public static int apiCode8 = 8;
	public static int apiCode9 = 9;
	public static int apiCode10 = 10;
	public static int apiCode11 = 11;
	public static int apiCode12 = 12;
	public static int apiCode13 = 13;
	public static int apiCode14 = 14;
	public static int apiCode15 = 15;
	public static int apiCode16 = 16;
	public static int apiCode17 = 17;
	public static int apiCode18 = 18;
	public static int apiCode19 = 19;
	public static int apiCode20 = 20;
	public static int apiCode21 = 21;
	public static int apiCode22 = 22;
	public static int apiCode23 = 23;
	public static int apiCode24 = 24;
	public static int apiCode25 = 25;
	/** Cancel and delete of an order share this code; their replies are handled alike. */
	public static int orderApiCode = 26;
	public static int ORDER_INFO_REQUEST = 27;
	public static int REWARD_REQUEST = 28;
	public static int logoutApiCode = 29;

	/**
	 * Copied into every signed parameter set as LATITUDE and LONGITUDE; org.json drops a key whose
	 * value is null, so these fields are absent until set.
	 */
	public static String latitude;
	public static String longitude;
	
	/**
	 * Joins host, act, platform, version and language with no separator after act; e.g. act
	 * "user/login/", version "2.1.0" and language "en" give host + "user/login/android/2@1@0/en",
	 * with dots turned into "@".
	 */
	public final static String buildUrl(String act) {
		String root = MyApplication.getInstance().getString(R.string.app_host);

		if (version == null)
			version = AppUtils.getVersion();

		if (language == null)
			language = Locale.getDefault().getLanguage();

		String urlString = root + act + PlatformInfo.getPlatform() + "/"
				+ version.replace(".", "@") + "/" + language;

		Log.w("URL", urlString);
		return urlString;
	}

	/**
	 * Writes key into the caller's params as "resultKey", making a new object for null. It signs
	 * with the fixed salt, because buildSignedParams gets a null key here. Any failure is printed
	 * and an empty list comes back.
	 */
	public static List requestList(JSONObject params, String key) {
		List nameValuePairs = new ArrayList();

		try {
			if (params == null) {
				params = new JSONObject();
			}

			params.put("resultKey", key);

			nameValuePairs = buildSignedParams(params, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return nameValuePairs;
	}

	/**
	 * Posts params form-encoded as UTF-8 and returns the reply as JSON, or null when the status is
	 * not 200. A reply whose Api-Key header equals "ok" is decrypted with key and gunzipped before
	 * parsing; any other 200 reply is read as plain UTF-8 text. Exceptions are printed and
	 * rethrown.
	 */
	public static JSONObject postJson(String url, List params,
			String key) throws Exception {
		JSONObject jsonObj = null;

		InputStream inputStream = null;
		HttpEntity entity = null;

		try {
			HttpPost post = new HttpPost(url);
			post.setHeader("Accept-Charset", "utf-8");
			HttpEntity httpEntity = new UrlEncodedFormEntity(params, "UTF-8");
			post.setEntity(httpEntity);
			// The request goes through this client, so the shared cookie store is sent and refilled.
			DefaultHttpClient tempClient = createHttpClient();
			tempClient.setCookieStore(cookieStore);

			if (httpClient == null) {
				httpClient = createHttpClient();
				httpClient.getParams().setParameter(
						"http.protocol.allow-circular-redirects", true);
			}

			DefaultHttpClient httpClient = tempClient;
			httpClient.getParams().setParameter(
					"http.protocol.allow-circular-redirects", true);
			// Each request has its own context: requests run in parallel, and a shared one let one
			// request's connection state reach another.
			HttpResponse response = httpClient.execute(post, new BasicHttpContext());

			entity = response.getEntity();
			if (response.getStatusLine().getStatusCode() == 200) {
				Header header = response.getFirstHeader("Api-Key");
				String result = null;
				if (header != null && header.getValue().equals("ok")) {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					inputStream = entity.getContent();
					byte[] buffer = new byte[256];
					int len = 0;
					while ((len = inputStream.read(buffer)) >= 0) {
						out.write(buffer, 0, len);
					}

					byte[] data = CipherUtils.decrypt(out.toByteArray(), key);
					result = GzipUtil.decompress(data);
				} else {
					result = EntityUtils.toString(entity, "utf-8");
				}
				jsonObj = new JSONObject(result);
			} else {
				// The body of a failed status is only logged, decoded as GB2312, and jsonObj stays
				// null.
				String result = EntityUtils.toString(response.getEntity(),
						"GB2312");
				Log.w("404", result);
			}

			if (entity != null)
				entity.consumeContent();

			cookies = tempClient.getCookieStore().getCookies();

			// A 200 reply that left cookies makes this client's store the shared one; any other
			// outcome clears both cookie fields.
			if (response.getStatusLine().getStatusCode() == 200
					&& !tempClient.getCookieStore().getCookies().isEmpty()) {
				cookieStore = tempClient.getCookieStore();
			} else {
				cookieStore = null;
				cookies = null;
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

		return jsonObj;
	}

	private static DefaultHttpClient createHttpClient() {
		return new DefaultHttpClient();
	}

	/**
	 * Like requestList, but signs with key instead of the fixed salt; failures are swallowed and
	 * null is returned rather than an empty list.
	 */
	public static List requestListLogged(JSONObject params, String key) {

		if (params == null) {
			params = new JSONObject();
		}

		List nameValuePairs = null;

		try {
			params.put("resultKey", key);
			nameValuePairs = buildSignedParams(params, key);
		} catch (Exception e) {
			// do nothing
		}

		if (nameValuePairs != null) {
			for (int i = 0; i < nameValuePairs.size(); i++) {
				// Names only: the values hold the sign key and the signed data.
				Log.d("DATA", ((NameValuePair) nameValuePairs.get(i)).getName());

			}
		}

		return nameValuePairs;
	}

	/**
	 * Returns four pairs: data (the JSON encrypted, then Base64), time (local time as
	 * yyyyMMddHHmmss), sign and result_key. sign is Base64 of AppUtils.encryptString over the JSON
	 * text + time + key, or + the fixed salt when key is null or empty.
	 */
	private static List buildSignedParams(JSONObject params, String key)
			throws Exception {
		if (params == null) {
			params = new JSONObject();
		}

		params.put("devNo", DeviceInfo.instance.getDeviceId());
		params.put("model", Build.MODEL);
		params.put("os", Build.VERSION.RELEASE);
		params.put("access_mode", AppUtils.getAccessMode());
		params.put("ver", AppUtils.getVersion());
		params.put("channel", AppUtils.getChannel());
		params.put("platform", PlatformInfo.getPlatform());
		params.put("LATITUDE", latitude);
		params.put("LONGITUDE", longitude);

		UserSession session = UserSession.getInstance();
		if (session != null) {
			params.put("Token", session.token);
		}

		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		String date = dateFormat.format(calendar.getTime());

		List nameValuePairs = new ArrayList();

		// data is encrypted from this text while sign calls params.toString() again, so params
		// must not change in between or the two would disagree.
		String p = params.toString();

		String data = null == p ? null : Base64.encodeToString(
				CipherUtils.encrypt(p,
						"ENCRYPTION_KEY_PLACEHOLDER"), 0);

		String sign = null;
		Iterator<String> keys = params.keys();
		while (keys.hasNext()) {
			String k = keys.next() + "";
			// neither the session token nor the sign key is written to the log
			Log.d("DATA", k + ":" + ("Token".equals(k) || "resultKey".equals(k) ? "***" : String.valueOf(params.get(k))));
		}

		nameValuePairs.add(new BasicNameValuePair("data", data));
		nameValuePairs.add(new BasicNameValuePair("time", date));
		if (TextUtils.isEmpty(key)) {
			sign = params.toString() + date
					+ "SIGN_SALT_PLACEHOLDER";
			sign = Base64.encodeToString(AppUtils.encryptString(sign), 0);
		} else {
			sign = params.toString() + date + key;
			sign = Base64.encodeToString(AppUtils.encryptString(sign), 0);
		}
		nameValuePairs.add(new BasicNameValuePair("sign", sign));
		nameValuePairs.add(new BasicNameValuePair("result_key", key));

		return nameValuePairs;
	}

}
