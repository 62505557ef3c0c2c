// Stand-in for the Umeng feedback agent (com.umeng.fb.c_2): the device-kept conversation and the user's contact info.
package com.umeng.fb;

import android.content.Context;

public class c_2 {
	private final Context context;

	public c_2(Context context) {
		this.context = context.getApplicationContext();
	}

	/** The default conversation. */
	public aa.a_2 a() {
		return new aa.a_2(context);
	}

	/** Keeps the user's contact info with the feedback. */
	public void a(aa.k_2 userInfo) {
		context.getSharedPreferences("umeng_feedback", Context.MODE_PRIVATE).edit()
				.putString("user_info", userInfo.toString()).commit();
	}

	/** Syncs the default conversation. */
	public void b() {
		a().a((aa.e_2) null);
	}
}
