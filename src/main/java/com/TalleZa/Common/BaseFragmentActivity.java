/*
 * Hosts fragments in a sliding-menu activity and tracks them on fragmentStack alongside the
 * support FragmentManager. showRootFragment adds a first fragment without a back-stack entry,
 * pushFragment hides the current one and adds the next with an entry, and popFragment and the BACK
 * key undo the last push. sendRequest submits tasks to the application's task manager under a
 * fragment or class name when the network is up, and releaseFragmentByName cancels tasks by that
 * same name when a fragment is left or the activity is destroyed.
 */
package com.TalleZa.Common;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Toast;

import com.TalleZa.R;
import com.TalleZa.UI.MainActivity;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import java.util.Stack;

//扩展FragmentActivity实现fragment事务管理
public class BaseFragmentActivity extends SlidingFragmentActivity implements NetworkCallback{
	public FragmentManager fragmentManager;
	public MyApplication app;
	public Context context;
	public Stack<BaseFragment> fragmentStack;
	private MenuLayout menuLayout;
	// -------------------------------Other Implements----------------------------------------------------//
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this comes before
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		context = this;
		
		// hide actionbar
		if (getSupportActionBar() != null) {
			getSupportActionBar().hide();
		}

		app = (MyApplication) getApplication();
		lifecycle.ActivityTracker.init();
		app.addActivity(this);
		fragmentManager = getSupportFragmentManager();
		fragmentStack = new Stack();
		
		//设置slidingmenu菜单
		SlidingMenu sm = getSlidingMenu();
		// The menu starts closed without animation, cannot be opened by swiping over the content
		// (TOUCHMODE_NONE), and neither fades nor moves behind the content.
		sm.showContent(false);
		sm.setShadowDrawable(R.drawable.ic_icon_dark);
		sm.setSlidingEnabled(true);
		sm.setFadeDegree(0.0F);
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		sm.setBehindScrollScale(0.0F);
		
		
		
	}
	protected void onDestroy() {
		super.onDestroy();
		if(app != null){
			app.removeActivity(this);
		}
		// Cancels tasks sent under this activity's class name, the tag the one-argument
		// sendRequest uses.
		releaseFragmentByName(this.getClass().getName());
	}
	// 按下back
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Each push adds one back-stack entry and one stack element, while a root adds only a
			// stack element. So a root plus one push gives a stack of two and a count of one, and
			// BACK pops the pushed fragment from the top.
			if (fragmentManager.getBackStackEntryCount() > 0) {
				popFragment((BaseFragment)fragmentStack.peek());
				return true;
			} else {
				// With nothing to pop, every activity except MainActivity finishes, and the method
				// returns false in both cases so default handling continues.
				if (!(this instanceof MainActivity)) {
					finish();
				}
			}
		}
		return false;
	}
	protected void onPause() {
		super.onPause();
		lifecycle.ActivityTracker.onPause(this);
		System.gc();
	}
	protected void onResume() {
		super.onResume();
		lifecycle.ActivityTracker.onResume(this);
	}

	// -------------------------------Fragment Manager Implements----------------------------------------------------//
	private void releaseFragment(BaseFragment fragment) {
		if (fragment != null) {
			releaseFragmentByName(fragment.getClass().getName());
		}
	}

	/**
	 * fragmentFrom is unused for roots but dereferenced otherwise, so pushFragment needs a
	 * non-null source. Fragments are added into R.id.sideMenu tagged with their class name, which
	 * is how the source is found again to hide it.
	 */
	private void showFragment(BaseFragment fragmentFrom, BaseFragment fragmentTo, boolean isRoot) {
		
		FragmentTransaction ft = fragmentManager.beginTransaction();

		if (!isRoot) {
			ft.setCustomAnimations(R.anim.pop_enter, R.anim.pop_exit_right, R.anim.push_enter_right, R.anim.push_exit);
		}
		// drop the target from the manager's list before adding it again
		if (fragmentManager.getFragments() != null && fragmentManager.getFragments().contains(fragmentTo)) {
			fragmentManager.getFragments().remove(fragmentTo);
		}
		
		ft.add(R.id.sideMenu, fragmentTo, fragmentTo.getClass().getName());
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		if (!isRoot) {
			ft.addToBackStack(null);
			
			Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentFrom.getClass().getName());
			
			// maybe is default activity fragment
			if (fragment == null) {
				fragment = fragmentFrom;
			}
			if (fragment != null) {
				ft.hide(fragment);
			}
			ft.show(fragmentTo);
		}
		ft.commit();
		fragmentStack.push(fragmentTo);
		// After the commit the target joins the stack and the source's pending requests are
		// cancelled; for a root, releaseFragment skips the null source.
		releaseFragment(fragmentFrom);
	}

	public final void pushFragment(BaseFragment fragmentFrom, BaseFragment fragmentTo) {
		showFragment(fragmentFrom, fragmentTo, false);
	}

	public final void showRootFragment(BaseFragment fragment) {
		showFragment(null, fragment, true);
	}

	public final void popFragment(BaseFragment fragment) {
		// popBackStack only queues the pop, and the popped fragment's tasks are cancelled only if
		// the stack is still non-empty afterwards.
		fragmentManager.popBackStack();
		if(!fragmentStack.isEmpty()){
			fragmentStack.pop();
		}else{
			Log.i("TAG", "fragmentStack isEmpty");
		}
		
		if(!fragmentStack.isEmpty()){
			fragmentStack.peek();
			releaseFragment(fragment);
		}
	}
	public void onResult(Object data, int code) {
	}
	
	public final void releaseFragmentByName(String name) {
		app.getTaskManager().cancelTasks(name);
	}
	public void onError(Throwable e, String error, boolean isCancelByUser) {
		if(e!=null){
			if(e instanceof ApiException){
				ApiException apiException = (ApiException) e;
				apiException.printStackTrace();
			}
		}
		try {
			if (!isCancelByUser && !isFinishing()) {
				Toast.makeText(this, R.string.no_internet, Toast.LENGTH_LONG).show();
			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}
	/**
	 * Readies the sliding menus; called after onCreate and before setContentView.
	 */
	public final void init() {
		menuLayout = new MenuLayout(this);
	}

	public final MenuLayout getMenuLayout() {
		return menuLayout;
	}

	public final boolean sendRequest(ApiRequestTask task){
		return sendRequest(task, getClass().getName());
	}
	public final boolean sendRequest(ApiRequestTask task, String fragmentName){
		boolean isNetAvailable=false;
		// Returns true only when the network check passed and the task was submitted; otherwise
		// nothing is queued.
		if(DeviceInfo.instance.isNetworkAvailable()){
			app.getTaskManager().submit(task, fragmentName);
			isNetAvailable=true;
		}
		else{
			// Some callers run on their own thread (auto-login, the daily city and brand
			// refreshes), so the toast is shown on the UI thread.
			runOnUiThread(new Runnable() {
				public void run() {
					DialogUtil.showToast(BaseFragmentActivity.this, R.string.no_net_pop);
				}
			});
		}
		return isNetAvailable;
	}
	
}
