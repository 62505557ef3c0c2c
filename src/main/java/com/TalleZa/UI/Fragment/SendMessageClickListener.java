/*
 * Sends the typed message. The trimmed text is handed to conversation.a and the field is cleared.
 * Contact details are attached for a logged-in user, a reply listener is registered, and the soft
 * keyboard is hidden.
 */
package com.TalleZa.UI.Fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.TalleZa.entity.UserSession;

import java.util.HashMap;

final class SendMessageClickListener implements View.OnClickListener {
    SendMessageClickListener(ConversationFragment fragment) {
	this.fragment = fragment;
    }

    final ConversationFragment fragment;

    public final void onClick(View view) {
	String str = this.fragment.inputField.getEditableText().toString()
		.trim();
	// Blank or whitespace-only input returns before the clear, so nothing is sent and the field
	// keeps its text.
	if (TextUtils.isEmpty(str))
	    return;
	this.fragment.inputField.getEditableText().clear();
	this.fragment.conversation.a(str);

	if (UserSession.getInstance().isLoggedIn()) {
	    aa.k_2 contactInfo = new aa.k_2();
	    HashMap contact = new HashMap();
	    // The MOBILE and NAME entries are filled from the current session before the map is passed
	    // on through aa.k_2.
	    contact.put("MOBILE", UserSession.getInstance()
		    .getMobile());
	    contact.put("NAME", UserSession.getInstance()
		    .getUserName());
	    contactInfo.a(contact);
	    this.fragment.feedbackAgent.a(contactInfo);
	}
	this.fragment.registerReplyListener();
	// "input_method" is the system service name for the input method manager; a null result skips
	// hiding the keyboard.
	InputMethodManager inputMethodManager = (InputMethodManager) this.fragment
		.getActivity().getSystemService("input_method");
	if (inputMethodManager != null)
	    inputMethodManager.hideSoftInputFromWindow(
		    this.fragment.inputField.getWindowToken(), 0);
    }
}
