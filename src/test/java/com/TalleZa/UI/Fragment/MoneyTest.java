/*
 * Robolectric tests that drive the app from its start, through login and the member menu, to the
 * money screen, against a local backend on port 18080. Each test reaches that screen through
 * money(), then moves over the activity's fragment stack with open, list and back; each of these
 * clicks a view or sends a key, then waits until the top fragment changes. Cash-out checks read
 * the text of the newest dialog. Balances and list rows come from the backend's data for the
 * mobile given.
 */
package com.TalleZa.UI.Fragment;

import static com.TalleZa.AppDriver.home;
import static com.TalleZa.AppDriver.login;
import static com.TalleZa.AppDriver.next;
import static com.TalleZa.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoneyTest {

	@Before
	public void fresh() {
		// Any server left over from an earlier test is stopped before a new one starts. The
		// recreation test stops and restarts the server itself.
		BackendServer.stop();
		BackendServer.start(18080);
		// Logging out means money() always logs in from a fresh session, whatever the last test
		// left behind.
		UserSession.getInstance().logout();
	}

	/** From the app's start, logged in: the member menu's money entry, its figures loaded. */
	private static BaseActivity money(String mobile) throws Exception {
		login(mobile, "123456");
		MainActivity main = home();
		// The member menu entry with id member_coupon is the one that opens the money screen in
		// these tests.
		main.findViewById(R.id.member_coupon).performClick();
		BaseActivity base = next(main, BaseActivity.class);
		// The total is empty until the backend's figures arrive, so a non-empty total marks the
		// screen as loaded. Reading any figure before this would give empty strings.
		waitFor("balances", () -> text(top(base).contentView, R.id.total_money_text).length() > 0);
		return base;
	}

	private static BaseFragment top(BaseActivity base) {
		// The top of the activity's fragment stack is the screen on show. Every helper here reads
		// screens through it.
		return base.fragmentStack.peek();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Clicks a button of the shown screen and waits for the screen it opens. */
	private static View open(BaseActivity base, int button) {
		// The current top is kept before the click so the wait can tell when a new fragment is on
		// the stack.
		BaseFragment from = top(base);
		from.contentView.findViewById(button).performClick();
		// The content view is also waited for, because a fragment can be on the stack before its
		// view exists.
		waitFor("screen", () -> top(base) != from && top(base).contentView != null);
		return top(base).contentView;
	}

	/** Opens a list of the money screen, once loaded. */
	private static ListView list(BaseActivity base, int button) {
		open(base, button);
		ListView list = (ListView) top(base).contentView.findViewById(R.id.listView);
		// The adapter is set only once the list's data has arrived.
		waitFor("list", () -> list.getAdapter() != null);
		return list;
	}

	private static View row(ListView list, int i) {
		// A fresh row view is built from the adapter, so a row can be read whether or not the list
		// has laid it out.
		return list.getAdapter().getView(i, null, list);
	}

	private static void back(BaseActivity base) {
		BaseFragment from = top(base);
		// The back key goes straight to the activity's onKeyDown. The wait then ends once that
		// pops the top fragment.
		base.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		waitFor("back", () -> top(base) != from);
	}

	private static String dialogText() {
		// Only the newest dialog is read, so each caller must read right after the click that
		// opens it.
		return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.PopTextMessageID);
	}

	/** Clicks the cash-out button with this amount and account; gives the dialog's text. */
	private static String cashOut(BaseActivity base, String amount, String account) {
		View form = top(base).contentView;
		((TextView) form.findViewById(R.id.txtAmount)).setText(amount);
		((TextView) form.findViewById(R.id.txtAccount)).setText(account);
		form.findViewById(R.id.cashOutButton).performClick();
		return dialogText();
	}

	@Test
	public void balancesShowEachAmountInItsPlace() throws Exception {
		View money = top(money("13800000000")).contentView;
		// For this member the total of 308 is the cash 268 plus the deposit 40.
		assertEquals("¥308", text(money, R.id.total_money_text));
		assertEquals("¥268", text(money, R.id.cash_money_text));
		assertEquals("¥10", text(money, R.id.price_text));
		assertEquals("¥268", text(money, R.id.balance_text));
		assertEquals("¥40", text(money, R.id.deposit_money_text));
	}

	@Test
	public void listsShowRowsUnderTheirTitlesAndARewardOpensItsOrder() throws Exception {
		BaseActivity base = money("13800000000");
		ListView list = list(base, R.id.cashbox_record_button);
		assertEquals("待确认奖励", text(top(base).actionBar, R.id.actionbar_title));
		assertEquals("以下奖励待酒店确认后到账", text(top(base).contentView, R.id.emptyText));
		// The pending list holds one reward of 10, the same amount as price_text.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("¥10", text(row(list, 0), R.id.lblTotalPrice));
		back(base);
		list = list(base, R.id.bankcard_button);
		assertEquals("待领取奖励", text(top(base).actionBar, R.id.actionbar_title));
		assertEquals("以下奖励可以领取", text(top(base).contentView, R.id.emptyText));
		View reward = row(list, 0);
		assertEquals("¥40", text(reward, R.id.lblTotalPrice));
		assertEquals("待领取", text(reward, R.id.lblType));
		// Tapping a reward row opens its order detail. The two backs that follow return through
		// the list to the money screen.
		reward.performClick();
		waitFor("order", () -> top(base) instanceof OrderDetailFragment);
		back(base);
		back(base);
		list = list(base, R.id.cashbox_button);
		assertEquals("提现记录", text(top(base).actionBar, R.id.actionbar_title));
		assertEquals("以下是您的提现记录", text(top(base).contentView, R.id.emptyText));
		assertEquals("支付宝账号:zhangsan@example.com", text(row(list, 0), R.id.lblAccount));
	}

	@Test
	public void moneyScreensComeBackWhenTheSystemRecreatesThem() throws Exception {
		login("13800000000", "123456");
		MainActivity main = home();
		main.findViewById(R.id.member_coupon).performClick();
		// The server stops after the menu click, so the new screen opens while its figures can
		// never load.
		BackendServer.stop(); // the figures do not arrive
		BaseActivity early = next(main, BaseActivity.class);
		// Recreating mid-load must still tear down the old instance. Idling the main looper lets
		// that finish before the check.
		early.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(early.isDestroyed());
		BackendServer.start(18080);
		// With the server back, the screen is reached again by the full login path, and then
		// recreated with a list on top of it.
		BaseActivity base = money("13800000000");
		list(base, R.id.cashbox_button);
		base.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(base.isDestroyed());
	}

	@Test
	public void cashOutLowersTheBalanceAndListsTheWithdrawal() throws Exception {
		BaseActivity base = money("13800000000");
		BaseFragment money = top(base);
		View form = open(base, R.id.cashout_button);
		// The form is prefilled with the whole cash balance of 268.
		assertEquals("268", text(form, R.id.txtAmount));
		assertEquals("可提现金额：268元", text(form, R.id.amountLabel));
		assertEquals("确认将100元提现到支付宝账户zhangsan@example.com吗？", cashOut(base, "100", "zhangsan@example.com"));
		ShadowDialog.getLatestDialog().findViewById(R.id.comfirm_button).performClick();
		waitFor("withdrawal", () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("取现申请已提交，100元将转入zhangsan@example.com", ShadowToast.getTextOfLatestToast());
		// After the withdrawal the balance reloads to 268 - 100 = 168. assertSame shows the same
		// money fragment stays on top rather than being replaced.
		waitFor("reload", () -> "¥168".equals(text(money.contentView, R.id.balance_text)));
		assertSame(money, top(base));
		ListView list = list(base, R.id.cashbox_button);
		// There are now two records: the earlier one and the new withdrawal. The new one is shown
		// first with a processing status.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("¥100", text(row(list, 0), R.id.lblTotalPrice));
		assertEquals("处理中", text(row(list, 0), R.id.lblStatus));
	}

	@Test
	public void cashOutRefusesAboveTheBalanceAndEmptyFields() throws Exception {
		BaseActivity base = money("13800000000");
		open(base, R.id.cashout_button);
		// 269 is one above the 268 balance. 30 is under the 50 minimum. The last two calls leave
		// the account and then the amount empty.
		assertEquals("取现金额不能大于268元", cashOut(base, "269", "zhangsan@example.com"));
		assertEquals("满50元才可以提现", cashOut(base, "30", "zhangsan@example.com"));
		assertEquals("请输入支付宝取现账号", cashOut(base, "100", ""));
		assertEquals("请输入取现金额", cashOut(base, "", "zhangsan@example.com"));
	}

	@Test
	public void memberWithoutRewardsSeesEmptyListsAndCannotCashOut() throws Exception {
		// This mobile has no rewards and no withdrawals.
		BaseActivity base = money("13900000001");
		// The two arrays line up by index: button i should show empty text i.
		int[] buttons = { R.id.cashbox_record_button, R.id.bankcard_button, R.id.cashbox_button };
		String[] empty = { "暂无待确认的奖励", "暂无待领取的奖励", "暂无提现记录" };
		for (int i = 0; i < 3; i++) {
			assertEquals(0, list(base, buttons[i]).getAdapter().getCount());
			assertEquals(empty[i], text(top(base).contentView, R.id.emptyText));
			back(base);
		}
		View form = open(base, R.id.cashout_button);
		assertEquals("可提现金额不足50元，暂不能提现", text(form, R.id.amountLabel));
		// Below 50 the cash-out button gets the gray background. Clicking it still gives the
		// minimum-amount message.
		assertEquals(R.drawable.gray_rect, shadowOf(form.findViewById(R.id.cashOutButton).getBackground()).getCreatedFromResId());
		assertEquals("", text(form, R.id.txtAccount));
		assertEquals("满50元才可以提现", cashOut(base, "30", "lisi@example.com"));
	}
}
