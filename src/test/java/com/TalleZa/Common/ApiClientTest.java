package com.TalleZa.Common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

	private static Map<String, String> form(List pairs) {
		Map<String, String> form = new HashMap<String, String>();
		for (Object pair : pairs)
			form.put(((NameValuePair) pair).getName(), ((NameValuePair) pair).getValue());
		return form;
	}

	private static String sentJson(Map<String, String> form) {
		return new String(CipherUtils.decrypt(Base64.decode(form.get("data"), 0), "ENCRYPTION_KEY_PLACEHOLDER"));
	}

	@Test
	public void memberRequestIsEncryptedAndSignedWithTheMembersKey() throws Exception {
		Map<String, String> form = form(ApiClient.requestListLogged(new JSONObject().put("orderId", "A1"), "member-key"));
		String json = sentJson(form);
		JSONObject sent = new JSONObject(json);
		assertEquals("A1", sent.getString("orderId"));
		assertEquals("member-key", sent.getString("resultKey"));
		assertEquals("1.2.3", sent.getString("ver"));
		assertEquals("member-key", form.get("result_key"));
		assertEquals(Base64.encodeToString(AppUtils.encryptString(json + form.get("time") + "member-key"), 0), form.get("sign"));
	}

	@Test
	public void guestRequestIsSignedWithTheSaltAndNamesNoKey() throws Exception {
		Map<String, String> form = form(ApiClient.requestList(null, AppUtils.getDefaultSignKey()));
		String json = sentJson(form);
		assertEquals(AppUtils.getDefaultSignKey(), new JSONObject(json).getString("resultKey"));
		assertNull(form.get("result_key"));
		assertEquals(Base64.encodeToString(AppUtils.encryptString(json + form.get("time") + "SIGN_SALT_PLACEHOLDER"), 0), form.get("sign"));
	}
}
