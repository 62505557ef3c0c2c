/*
 * Drives the account screens through the app's own UI from the home screen, against the server
 * replacement on port 18080, with a logged-out session before each test. Screens are reached by
 * opening the left menu and pressing a member-centre entry, which starts a BaseActivity whose
 * R.id.sideMenu fragment await() polls for. Forms are checked as tables of field values and the
 * message each must give. registered() and loginWorks() send the request classes directly, to set
 * up a member or to confirm what the server stored.
 */
package com.TalleZa.UI.Fragment;

import static com.TalleZa.AppDriver.home;
import static com.TalleZa.AppDriver.login;
import static com.TalleZa.AppDriver.next;
import static com.TalleZa.AppDriver.send;
import static com.TalleZa.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;

import java.util.concurrent.TimeUnit;

import com.TalleZa.AppDriver.Reply;
import com.TalleZa.Common.BaseFragment;
import com.TalleZa.R;
import com.TalleZa.UI.BaseActivity;
import com.TalleZa.UI.MainActivity;
import com.TalleZa.entity.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import api.request.LoginRequest;
import api.request.RegisterRequest;

/** Log in, register, forgotten and changed password, log out and member info, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * Seeded from the clock modulo 100000, e.g. 1234567 ms gives 34567, so the first mobile() is
	 * 13900034567; each call takes the next number.
	 */
	private static int serial = (int) (System.currentTimeMillis() % 100000);
	/**
	 * Activity under test, set from next(); await, recreate and the fragment lookups read it.
	 */
	private BaseActivity screen;

	@Before
	public void fresh() {
		BackendServer.start(18080);
		UserSession.getInstance().logout();
	}

	@Test
	public void memberCentreAsksForLoginOnlyWhereTheCodeSaysSo() throws Exception {
		MemberCenterFragemnt menu = menu(home());
		// Each row pairs a member-centre button with the fragment it must show while logged out:
		// three entries give the login form, the other two their own screens.
		Object[][] routes = { { R.id.member_order, LoginFragment.class }, { R.id.member_collect, LoginFragment.class },
				{ R.id.member_coupon, LoginFragment.class }, { R.id.member_info, WebViewFragment.class },
				{ R.id.member_help, SettingFragment.class } };
		for (Object[] route : routes) {
			menu.contentView.findViewById((Integer) route[0]).performClick();
			screen = next(menu.activity, BaseActivity.class);
			// Unchecked cast from the table; the class is the fragment expected on top of the new
			// screen.
			await((Class<? extends BaseFragment>) route[1]);
		}
		login("13800000000", "123456");
		// Once logged in, the favourites entry shows the bookings list in place of the login form.
		menu.contentView.findViewById(R.id.member_collect).performClick();
		screen = next(menu.activity, BaseActivity.class);
		await(MyBookingFragment.class);
	}

	@Test
	public void loginChecksItsFieldsAndShowsTheTargetScreen() {
		LoginFragment login = memberInfoLogin();
		// Empty account and empty password are refused at once; the wrong password needs a server
		// round trip, so only that case waits.
		type(login, R.id.account, "");
		click(login, R.id.login_button);
		assertEquals("请输入账号", message());
		type(login, R.id.account, "13800000000");
		click(login, R.id.login_button);
		assertEquals("请输入密码", message());
		type(login, R.id.password, "wrong");
		click(login, R.id.login_button);
		waitFor("refusal", () -> "手机号或密码错误".equals(message()));
		type(login, R.id.password, "123456");
		click(login, R.id.login_button);
		MemberInfoFragment info = await(MemberInfoFragment.class);
		assertTrue(UserSession.getInstance().isLoggedIn());
		assertEquals("13800000000", UserSession.getInstance().getLoginName());
		assertEquals("张三", text(info, R.id.nameText));
		// The ID number comes back masked, with only its first and last characters shown.
		assertEquals("4****************4", text(info, R.id.idNoText));
		assertEquals("zhangsan@example.com", text(info, R.id.alipayText));
	}

	@Test
	public void registerChecksTheFormThenRegistersAndLogsIn() {
		LoginFragment login = memberInfoLogin();
		click(login, R.id.register);
		RegisterFragment register = await(RegisterFragment.class);
		String mobile = mobile();
		// Each row fills account, password and confirmation and expects that message; the last
		// uses a number the server already has.
		String[][] cases = { { "", "", "", "请输入手机号码" }, { "12345", "", "", "请输入正确的手机号码" },
				{ mobile, "", "", "请输入密码" }, { mobile, "abc123", "", "请再次输入密码" },
				{ mobile, "abc123", "abc124", "两次输入的密码不一致" }, { "13800000000", "abc123", "abc123", "该手机号已注册" } };
		for (String[] c : cases) {
			type(register, R.id._Account, c[0]);
			type(register, R.id._Password, c[1]);
			type(register, R.id._confirmPwd, c[2]);
			click(register, R.id._Register);
			waitFor(c[3], () -> c[3].equals(message()));
		}
		// Only the account changes; both password fields still hold abc123 from the last row.
		type(register, R.id._Account, mobile);
		click(register, R.id._Register);
		MemberInfoFragment info = await(MemberInfoFragment.class);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		assertEquals(mobile, text(info, R.id.phoneNum));
		assertTrue(UserSession.getInstance().isLoggedIn());
	}

	@Test
	public void loginAndItsFormsComeBackWhenTheSystemRecreatesTheScreen() {
		click(memberInfoLogin(), R.id.register);
		await(RegisterFragment.class);
		// The rebuilt screen must bring back its fragments without failing; the next line starts
		// again from the home screen.
		recreate(); // the system makes each fragment of the screen anew
		click(memberInfoLogin(), R.id.forget_password);
		await(ForgetPasswordFragment.class);
		recreate();
	}

	@Test
	public void forgottenPasswordIsResetWithTheCodeTheServerSent() throws Exception {
		// A fresh member with a known password, so the reset can be checked by logging in
		// afterwards.
		String mobile = registered("old111");
		LoginFragment login = memberInfoLogin();
		// Cleared so the send-code button first meets an empty number field.
		type(login, R.id.account, "");
		click(login, R.id.forget_password);
		ForgetPasswordFragment forget = await(ForgetPasswordFragment.class);
		click(forget, R.id.sendCodeButton);
		assertEquals("请输入手机号码", message());
		type(forget, R.id.phoneNumberEditText, "1380000");
		click(forget, R.id.sendCodeButton);
		assertEquals("请输入正确的手机号码", message());
		type(forget, R.id.phoneNumberEditText, "13999999999");
		click(forget, R.id.sendCodeButton);
		// A refused number re-enables the button; waiting for both keeps the next click from
		// landing on a disabled button.
		waitFor("unknown number", () -> "该手机号尚未注册".equals(message()) && forget.sendCodeButton.isEnabled());
		type(forget, R.id.phoneNumberEditText, mobile);
		click(forget, R.id.sendCodeButton);
		// a second tick: the first may come before the click's own re-enable (BaseFragment.postMessage)
		waitFor("countdown", () -> text(forget, R.id.sendCodeButton).matches("2[0-8]秒后重新获取"));
		// While the countdown runs, neither the button nor the number field accepts input.
		assertFalse(forget.sendCodeButton.isEnabled() || forget.phoneEditText.isEnabled());
		// Every row after the first carries a wrong code; the last fills every field, so only the
		// server's code check refuses it.
		String[][] cases = { { "", "", "", "请输入验证码" }, { "000000", "", "", "请输入新密码" },
				{ "000000", "new222", "", "请再次输入新密码" }, { "000000", "new222", "new223", "两次输入的密码不一致" },
				{ "000000", "new222", "new222", "验证码错误" } };
		for (String[] c : cases) {
			type(forget, R.id.securityCodeEditText, c[0]);
			type(forget, R.id.newPasswordEditText, c[1]);
			type(forget, R.id.confirmPasswordEditText, c[2]);
			click(forget, R.id.submitButton);
			waitFor(c[3], () -> c[3].equals(message()));
		}
		// The server keeps the code it sent for the number; polled until the send has arrived.
		waitFor("code", () -> BackendServer.start(18080).checkCode(mobile) != null);
		forget.timer.cancel();
		type(forget, R.id.securityCodeEditText, BackendServer.start(18080).checkCode(mobile));
		click(forget, R.id.submitButton);
		waitFor("reset", () -> "密码设置成功".equals(ShadowToast.getTextOfLatestToast()));
		// Success returns to the same login fragment instance the flow started from.
		assertTrue(await(LoginFragment.class) == login);
		// loginWorks sends its own login request, so this checks the password the server now
		// holds.
		assertTrue(loginWorks(mobile, "new222"));
	}

	@Test
	public void passwordChangeNeedsTheOldOne() {
		String mobile = registered("old111");
		MemberInfoFragment info = loggedInMemberInfo(mobile, "old111");
		// On this screen R.id.logoutButton opens ChangePasswordFragment.
		click(info, R.id.logoutButton);
		ChangePasswordFragment change = await(ChangePasswordFragment.class);
		// The mismatch message here differs from the registration form's; the last row fails only
		// on the old password, which the server checks.
		String[][] cases = { { "", "", "", "请输入原密码" }, { "x", "", "", "请输入新密码" }, { "x", "new222", "", "请再次输入新密码" },
				{ "x", "new222", "new223", "两次输入的新密码不一致" }, { "x", "new222", "new222", "原密码错误" } };
		for (String[] c : cases) {
			type(change, R.id.oldPasswordText, c[0]);
			type(change, R.id.newPasswordText, c[1]);
			type(change, R.id.confirmPasswordText, c[2]);
			click(change, R.id.changePasswordButton);
			waitFor(c[3], () -> c[3].equals(message()));
		}
		type(change, R.id.oldPasswordText, "old111");
		click(change, R.id.changePasswordButton);
		waitFor("change", () -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
		// A successful change returns to the same member-info instance.
		assertTrue(await(MemberInfoFragment.class) == info);
		// The server now refuses the old password and accepts the new one.
		assertFalse(loginWorks(mobile, "old111"));
		assertTrue(loginWorks(mobile, "new222"));
	}

	@Test
	public void logoutAsksThenEndsTheSessionOnBothSides() throws Exception {
		String mobile = registered("pwd333");
		login(mobile, "pwd333");
		// Kept to try an automatic login with it after logging out.
		String token = UserSession.getInstance().token;
		MemberCenterFragemnt menu = menu(home());
		View left = menu.contentView.findViewById(R.id.actionbar_left_container);
		assertEquals(View.VISIBLE, left.getVisibility());
		// A touch on the left action-bar container while logged in asks for confirmation;
		// cancelling leaves the session as it was.
		touch(left);
		confirmDialog().findViewById(R.id.cancel_button).performClick();
		assertTrue(UserSession.getInstance().isLoggedIn());
		touch(left);
		Dialog dialog = confirmDialog();
		dialog.findViewById(R.id.comfirm_button).performClick();
		// Confirming closes the dialog and ends the local session at once, and the left container
		// turns INVISIBLE.
		assertFalse(dialog.isShowing() || UserSession.getInstance().isLoggedIn());
		assertEquals(View.INVISIBLE, left.getVisibility());
		// Idles past the menu's 50 ms toggle so the menu has closed before the check.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertFalse(menu.activity.getMenuLayout().isMenuShowing());
		// the old token no longer logs in automatically
		waitFor("server logout", () -> {
			// Each poll restores the saved token, tries AutoLogin and clears it again; a negative
			// resultCode means the server no longer accepts it, which may take several polls.
			UserSession.getInstance().token = token;
			Reply r = new Reply();
			boolean refused = send(new com.TalleZa.Common.ApiRequestTask("/guest/AutoLogin/", new org.json.JSONObject(),
					false, 1, r), r).optInt("resultCode") < 0;
			UserSession.getInstance().token = null;
			return refused;
		});
	}

	@Test
	public void memberInfoEditorsSaveEachFieldThroughItsRequest() {
		String mobile = registered("pwd444");
		MemberInfoFragment info = loggedInMemberInfo(mobile, "pwd444");
		// name
		click(info, R.id.modifyNameRow);
		ModifyNameFragment name = await(ModifyNameFragment.class);
		type(name, R.id.accountInput, "");
		click(name, R.id.saveButton);
		// An empty name is refused with a toast at once, before any request.
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
		type(name, R.id.accountInput, "李四");
		click(name, R.id.saveButton);
		waitFor("name", () -> "姓名修改成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(await(MemberInfoFragment.class) == info);
		assertEquals("李四", text(info, R.id.nameText));
		click(info, R.id.modifyNameRow);
		name = await(ModifyNameFragment.class);
		click(name, R.id.saveButton);
		// Saving the value already shown gives the no-change toast and stays on the editor.
		assertEquals("与原信息相同，无需修改", ShadowToast.getTextOfLatestToast());
		// Back through the editor's own action bar returns to the same member-info instance.
		touch(name.actionBar.findViewById(R.id.actionbar_left_container));
		assertTrue(await(MemberInfoFragment.class) == info);
		// ID number
		click(info, R.id.modifyIdNoRow);
		ModifyIdnoFragment idno = await(ModifyIdnoFragment.class);
		click(idno, R.id.saveButton);
		assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());
		type(idno, R.id.idNo, "44030119880101");
		// 14 digits fail the format check; the 18-character number ending in X below passes.
		click(idno, R.id.saveButton);
		assertEquals("身份证号格式不正确", ShadowToast.getTextOfLatestToast());
		type(idno, R.id.idNo, "44030119900202567X");
		click(idno, R.id.saveButton);
		waitFor("ID number", () -> "身份证号修改成功".equals(ShadowToast.getTextOfLatestToast()));
		// The stored number comes back masked like the login's, keeping only its first and last
		// characters.
		assertEquals("4****************X", text(await(MemberInfoFragment.class), R.id.idNoText));
		click(info, R.id.modifyIdNoRow);
		idno = await(ModifyIdnoFragment.class);
		click(idno, R.id.saveButton);
		assertEquals("与原信息相同，无需修改", ShadowToast.getTextOfLatestToast());
		touch(idno.actionBar.findViewById(R.id.actionbar_left_container));
		// Alipay
		click(info, R.id.modifyAlipayRow);
		ModifyAlipayFragment alipay = await(ModifyAlipayFragment.class);
		click(alipay, R.id.saveButton);
		assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
		type(alipay, R.id.accountInput, "lisi@example.com");
		click(alipay, R.id.saveButton);
		waitFor("Alipay", () -> "支付宝账号修改成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("lisi@example.com", text(await(MemberInfoFragment.class), R.id.alipayText));
		// mobile, with a check code
		click(info, R.id.modifyPhoneRow);
		ModifyPhoneFragment phone = await(ModifyPhoneFragment.class);
		click(phone, R.id.sendcode_btn);
		assertEquals("请输入手机号码", message());
		// "139" fails the format check; the fresh number below passes and starts the countdown.
		type(phone, R.id.phoneNum, "139");
		click(phone, R.id.sendcode_btn);
		assertEquals("手机号码格式不正确", message());
		String newMobile = mobile();
		type(phone, R.id.phoneNum, newMobile);
		click(phone, R.id.sendcode_btn);
		// The label must read between 20 and 29 seconds left, e.g. 29秒后重发.
		waitFor("countdown", () -> text(phone, R.id.sendcode_btn).matches("2\\d秒后重发"));
		assertFalse(phone.sendCodeButton.isEnabled() || phone.phoneInput.isEnabled());
		click(phone, R.id.saveButton);
		assertEquals("请输入验证码", message());
		type(phone, R.id.veriycode, "000000");
		click(phone, R.id.saveButton);
		// A wrong code is refused by the server, so the countdown and the entered number stay in
		// place for the retry.
		waitFor("wrong code", () -> "验证码错误".equals(message()));
		waitFor("code", () -> BackendServer.start(18080).checkCode(newMobile) != null);
		// The code the server actually sent to the new number.
		type(phone, R.id.veriycode, BackendServer.start(18080).checkCode(newMobile));
		click(phone, R.id.saveButton);
		waitFor("mobile", () -> "手机号修改成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(newMobile, text(await(MemberInfoFragment.class), R.id.phoneNum));
		// the countdown stops with the editor: two tick times later its button is as it was
		String left = text(phone, R.id.sendcode_btn);
		// 2500 ms from now; the label read above must still be the same afterwards.
		long ticked = System.currentTimeMillis() + 2500;
		waitFor("two tick times", () -> System.currentTimeMillis() > ticked);
		assertEquals(left, text(phone, R.id.sendcode_btn));
		// all stored by the server: a new login brings them back
		assertTrue(loginWorks(newMobile, "pwd444"));
		assertEquals("李四", UserSession.getInstance().getUserName());
		assertEquals("4****************X", UserSession.getInstance().getIdentNo());
		assertEquals("lisi@example.com", UserSession.getInstance().getAlipayAccount());
	}

	// ---- driving the app

	/** Opens the left menu from the home screen's action bar and gives the member centre in it. */
	private static MemberCenterFragemnt menu(MainActivity main) {
		// The home screen's R.id.sideMenu fragment holds the action bar whose left container opens
		// the menu.
		touch(((BaseFragment) main.fragmentManager.findFragmentById(R.id.sideMenu)).actionBar
				.findViewById(R.id.actionbar_left_container));
		waitFor("left menu", () -> main.getMenuLayout().isMenuShowing());
		// The member centre is the fragment in the menu's R.id.context_menu container.
		return (MemberCenterFragemnt) main.fragmentManager.findFragmentById(R.id.context_menu);
	}

	/** From the app's start, the member-info button while logged out: the login screen. */
	private LoginFragment memberInfoLogin() {
		MemberCenterFragemnt menu = menu(home());
		// While logged out, this entry leads to the login form, as the routes table checks.
		menu.contentView.findViewById(R.id.member_order).performClick();
		screen = next(menu.activity, BaseActivity.class);
		return await(LoginFragment.class);
	}

	private MemberInfoFragment loggedInMemberInfo(String mobile, String pwd) {
		LoginFragment login = memberInfoLogin();
		type(login, R.id.account, mobile);
		type(login, R.id.password, pwd);
		click(login, R.id.login_button);
		return await(MemberInfoFragment.class);
	}

	/** Waits for the fragment on top of the screen's container and checks its class. */
	private <T extends BaseFragment> T await(Class<T> type) {
		// The top fragment must be of the class and visible before it counts.
		waitFor(type.getSimpleName(), () -> type.isInstance(screen.fragmentManager.findFragmentById(R.id.sideMenu))
				&& ((BaseFragment) screen.fragmentManager.findFragmentById(R.id.sideMenu)).isVisible());
		return type.cast(screen.fragmentManager.findFragmentById(R.id.sideMenu));
	}

	private static void type(BaseFragment fragment, int id, String text) {
		((TextView) fragment.contentView.findViewById(id)).setText(text);
	}

	private static String text(BaseFragment fragment, int id) {
		return ((TextView) fragment.contentView.findViewById(id)).getText().toString();
	}

	private static void click(BaseFragment fragment, int id) {
		fragment.contentView.findViewById(id).performClick();
		// Idles the main looper so work posted by the click runs before the next step.
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	private static void touch(View view) {
		long now = SystemClock.uptimeMillis();
		// A single ACTION_UP at (0, 0) is sent, with no DOWN before it.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the menu toggles after 50 ms
	}

	/** Recreates the screen as the system does after a rotation. */
	private void recreate() {
		screen.recreate();
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		// The old activity must be destroyed; screen still points at it.
		assertTrue(screen.isDestroyed());
	}

	/** The text of the latest dialog shown. */
	private static String message() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Null when no dialog has been shown; otherwise the text of its R.id.PopTextMessageID
		// view, which must exist.
		return dialog == null ? null : ((TextView) dialog.findViewById(R.id.PopTextMessageID)).getText().toString();
	}

	private static Dialog confirmDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Only this text marks the logout confirmation.
		assertEquals("确定要退出吗？", message());
		return dialog;
	}

	private static String mobile() {
		// %08d pads to eight digits, e.g. 42 gives 13900000042.
		return "139" + String.format("%08d", serial++);
	}

	/** A fresh member registered through the app's own request. */
	private static String registered(String pwd) {
		String mobile = mobile();
		Reply r = new Reply();
		// resultCode 0 means registered; a missing code reads as -1 and fails.
		assertEquals(0, send(RegisterRequest.create(mobile, pwd, 2, r), r).optInt("resultCode", -1));
		return mobile;
	}

	private static boolean loginWorks(String mobile, String pwd) {
		Reply r = new Reply();
		try {
			UserSession.getInstance().handleLoginResponse(send(LoginRequest.create(mobile, pwd, 1, r), r));
		} catch (Exception e) {
			// Wrapped so callers need not declare the checked exception.
			throw new AssertionError(e);
		}
		// True only when the reply logged the session in.
		return UserSession.getInstance().isLoggedIn();
	}
}
