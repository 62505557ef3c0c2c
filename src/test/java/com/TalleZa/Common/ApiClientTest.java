/*
 * Checks the request forms ApiClient builds and the cookies it keeps between requests. form()
 * turns the name/value pairs into a map and sentJson() decodes and decrypts the "data" field back
 * to the JSON that was sent. The two signing tests recompute the "sign" field from that JSON, the
 * "time" field and either the member's key or the salt. A local HTTP server records the Cookie
 * header of each request to show that a cookie set by one reply goes out with the next.
 */
package com.TalleZa.Common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

	private static Map<String, String> form(List pairs) {
		Map<String, String> form = new HashMap<String, String>();
		for (Object pair : pairs)
			form.put(((NameValuePair) pair).getName(), ((NameValuePair) pair).getValue());
		return form;
	}

	private static String sentJson(Map<String, String> form) {
		// Base64 flag 0 is DEFAULT, the same flag the expected signatures are encoded with below.
		return new String(CipherUtils.decrypt(Base64.decode(form.get("data"), 0), "ENCRYPTION_KEY_PLACEHOLDER"));
	}

	@Test
	public void memberRequestIsEncryptedAndSignedWithTheMembersKey() throws Exception {
		Map<String, String> form = form(ApiClient.requestListLogged(new JSONObject().put("orderId", "A1"), "member-key"));
		String json = sentJson(form);
		JSONObject sent = new JSONObject(json);
		assertEquals("A1", sent.getString("orderId"));
		// The member key is carried twice: inside the encrypted JSON as resultKey and in the clear
		// form as result_key.
		assertEquals("member-key", sent.getString("resultKey"));
		assertEquals("1.2.3", sent.getString("ver"));
		assertEquals("member-key", form.get("result_key"));
		// Expected signature: the sent JSON, then the time field, then the member key, joined,
		// passed through AppUtils.encryptString and Base64-encoded.
		assertEquals(Base64.encodeToString(AppUtils.encryptString(json + form.get("time") + "member-key"), 0), form.get("sign"));
		// No log line may contain the member key.
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			assertFalse(item.msg, item.msg.contains("member-key"));
	}

	@Test
	public void cookiesASessionSetComeBackWithTheNextRequest() throws Exception {
		List<String> sent = new ArrayList<String>();
		// Port 0 lets the system pick a free port, read back through getAddress() below.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// String.valueOf turns a missing header into "null", which is the first entry the
			// assertion expects.
			sent.add(String.valueOf(exchange.getRequestHeaders().getFirst("Cookie")));
			exchange.getResponseHeaders().add("Set-Cookie", "sid=s1; Path=/");
			byte[] body = "{\"resultCode\":0}".getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			// Clearing the static store means the first request carries no cookie left by an
			// earlier test.
			ApiClient.cookieStore = null;
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/guest/a/";
			ApiClient.postJson(url, ApiClient.requestList(null, AppUtils.getDefaultSignKey()), "");
			ApiClient.postJson(url, ApiClient.requestList(null, AppUtils.getDefaultSignKey()), "");
			// The first request went out without a cookie; the second carried the sid set by the
			// first reply.
			assertEquals("[null, sid=s1]", sent.toString());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void guestRequestIsSignedWithTheSaltAndNamesNoKey() throws Exception {
		Map<String, String> form = form(ApiClient.requestList(null, AppUtils.getDefaultSignKey()));
		String json = sentJson(form);
		assertEquals(AppUtils.getDefaultSignKey(), new JSONObject(json).getString("resultKey"));
		// A guest form has no result_key field, and its sign ends with the salt where a member's
		// would end with the key.
		assertNull(form.get("result_key"));
		assertEquals(Base64.encodeToString(AppUtils.encryptString(json + form.get("time") + "SIGN_SALT_PLACEHOLDER"), 0), form.get("sign"));
	}
}
