/*
 * Runs the game's activity under Robolectric against the QuickSDK and Lua-bridge classes, which
 * record what reaches them in static singletons. resetStandIns clears those records before each
 * test and tees System.out so assertions can search the log, and restoreStdout undoes the tee.
 * Work posted to the main looper runs only when idle() drains it, so each step is followed by
 * idle() before its effects are checked. exitStatusOf traps System.exit with a SecurityManager, so
 * exit paths can be asserted without ending the JVM.
 */
package com.dalravex.cosstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.dalravex.cosstar.thirdplatform.SDKFunctions;
import com.dalravex.cosstar.thirdplatform.ThirdFunctions;
import com.quicksdk.Extend;
import com.quicksdk.FuncType;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.util.Arrays;
import java.util.List;

/** Each job from its start: Venus launched by Robolectric, then ThirdFunctions called as the game's Lua calls it. */
@RunWith(RobolectricTestRunner.class)
public class VenusTest {
	/**
	 * JUnit makes a new instance for each test, so this buffer holds only the current test's
	 * output.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * Captured when the instance is built, before resetStandIns swaps System.out, so both the tee
	 * and restoreStdout reach the real console.
	 */
	private final PrintStream stdout = System.out;
	/**
	 * The same list object as Sdk's final calls field, so clearing it here clears the singleton's
	 * record.
	 */
	private final List<String> sdkCalls = Sdk.getInstance().calls;

	@Before
	public void resetStandIns() {
		// The singletons outlive each test, so without this reset one test's calls, roles, order
		// or exit-dialog flag would leak into the next.
		sdkCalls.clear();
		User.getInstance().roleInfos.clear();
		User.getInstance().roleFlags.clear();
		Payment.getInstance().order = null;
		Extend.getInstance().calledFunction = -1;
		QuickSDK.getInstance().showExitDialog = false;
		Cocos2dxLuaJavaBridge.calls.clear();
		// What the program prints is kept for the test and still shown.
		System.setOut(new PrintStream(new OutputStream() {
			@Override
			public void write(int b) {
				out.write(b);
				stdout.write(b);
			}

			@Override
			public void write(byte[] b, int off, int len) {
				out.write(b, off, len);
				stdout.write(b, off, len);
			}
		}, true, StandardCharsets.UTF_8));
	}

	@After
	public void restoreStdout() {
		// Restored even after a failure; otherwise the next test's constructor would capture this
		// tee as its stdout and chain onto it.
		System.setOut(stdout);
	}

	private String printed() {
		// Decodes with the same UTF-8 the tee's PrintStream encodes with, so Chinese log lines
		// compare equal.
		return out.toString(StandardCharsets.UTF_8);
	}

	private static void idle() {
		// Runs every task already posted to the main looper, such as the init notifier that
		// Sdk.init posts; posted tasks wait until this call.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Venus startVenus() {
		// setup() runs create, start, postCreate, resume and visible, so the SDK is initialised
		// and resumed before a test acts.
		Venus venus = Robolectric.buildActivity(Venus.class).setup().get();
		idle();
		return venus;
	}

	/** Runs job and what it queued with System.exit trapped: the exit status, or null when the process goes on. */
	private static Integer exitStatusOf(Runnable job) {
		final Integer[] status = {null};
		System.setSecurityManager(new SecurityManager() {
			// Permits every other check, including setSecurityManager(null) in the finally block,
			// so only exits are stopped.
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int code) {
				// Records the code and aborts the exit by throwing; the exception unwinds through
				// whatever called System.exit back to exitStatusOf.
				status[0] = code;
				throw new SecurityException("System.exit(" + code + ")");
			}
		});
		try {
			job.run();
			// Drained inside the trap, so an exit that the job posts, for example from a dialog
			// click, is caught too.
			idle();
		} catch (RuntimeException e) {
			// An exception with no exit attempt is a real failure and is rethrown; once an exit
			// was trapped, its SecurityException or a wrapper of it is swallowed.
			if (status[0] == null) {
				throw e;
			}
		} finally {
			// Without this, every later System.exit in the JVM would still be turned into an
			// exception.
			System.setSecurityManager(null);
		}
		// Example: a confirm click that reaches System.exit(0) gives 0, and a job that never exits
		// gives null.
		return status[0];
	}

	private static AlertDialog exitDialog() {
		// Only the most recently created AlertDialog is checked, so callers open the dialog just
		// before this.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("退出", shadowOf(dialog).getTitle().toString());
		return dialog;
	}

	@Test
	public void startInitsTheSdkAndLogsItsSuccess() {
		Robolectric.buildActivity(Venus.class).create();
		assertEquals(Arrays.asList("init", "onCreate"), sdkCalls);
		// Sdk.init posts its success notifier, so the log, which shows channel type 0 from the
		// reset Extend, exists only after the looper runs.
		idle();
		assertTrue(printed().contains("初始化成功\n渠道类型--------------------------0"));
	}

	@Test
	public void lifecycleReachesTheSdk() {
		ActivityController<Venus> controller = Robolectric.buildActivity(Venus.class).setup();
		// Called directly between setup and the controller steps, which is why onActivityResult
		// follows onResume in the expected list.
		controller.get().onActivityResult(7, Activity.RESULT_OK, new Intent());
		// newIntent comes before the first pause, and pause and stop each run twice, once on each
		// side of restart.
		controller.newIntent(new Intent()).pause().stop().restart().resume().pause().stop().destroy();
		assertEquals(Arrays.asList("init", "onCreate", "onStart", "onResume", "onActivityResult", "onNewIntent",
				"onPause", "onStop", "onRestart", "onStart", "onResume", "onPause", "onStop", "onDestroy"), sdkCalls);
	}

	@Test
	public void loginSendsTheAccountAndDeviceToLua() throws Exception {
		Venus venus = startVenus();
		// Set after startup, so the expected JSON shows these values are read when login answers,
		// not when the activity starts.
		Settings.Secure.putString(venus.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		ShadowBuild.setBrand("Dalravex");
		ShadowBuild.setModel("V1");
		ShadowBuild.setVersionRelease("15");
		Extend.getInstance().channelType = 12;
		// User.login answers at once with the guest account, whose token is a random UUID, so
		// fields are compared with the account rather than with literals.
		ThirdFunctions.showLogin();
		idle();
		// resetStandIns does not clear channelType, so it is put back here, before any assertion
		// can fail and skip the reset.
		Extend.getInstance().channelType = 0;

		assertEquals(1, Cocos2dxLuaJavaBridge.calls.size());
		assertEquals("cosyijieLoginStrCallBack", Cocos2dxLuaJavaBridge.calls.get(0)[0]);
		JSONObject json = new JSONObject(Cocos2dxLuaJavaBridge.calls.get(0)[1]);
		UserInfo account = User.getInstance().account;
		assertEquals(account.getUID(), json.getString("userid"));
		assertEquals(account.getUserName(), json.getString("username"));
		assertEquals(account.getToken(), json.getString("token"));
		assertEquals("12", json.getString("channelid"));
		assertEquals("a1b2c3", json.getString("deviceid"));
		assertEquals("Dalravex", json.getString("devicebrand"));
		assertEquals("V1", json.getString("devicemodel"));
		assertEquals("15", json.getString("systemversion"));
		// Version code and name joined by "|": 40 and 1.4.0 give 40|1.4.0, the same values that
		// versionIsTheManifests reads.
		assertEquals("40|1.4.0", json.getString("gameversion"));
	}

	@Test
	public void roleDataThenPurchaseSendsOneOrderWithTheRole() throws Exception {
		startVenus();
		// Lua's bridge reaches this private method through JNI.
		Method submit = ThirdFunctions.class.getDeclaredMethod("submitExtendData", String.class, String.class,
				int.class, String.class, String.class);
		// The method is private, hence setAccessible; invoke takes null as the receiver because
		// the method is static.
		submit.setAccessible(true);
		submit.invoke(null, "r9", "阿飞", 35, "s3", "三区");
		idle();

		// Two setGameRoleInfo calls, flagged true and then false, both with the same role, as the
		// loop below checks for each.
		assertEquals(Arrays.asList(true, false), User.getInstance().roleFlags);
		for (GameRoleInfo role : User.getInstance().roleInfos) {
			assertEquals(Arrays.asList("r9", "阿飞", "35", "s3", "三区"), Arrays.asList(role.gameRoleID,
					role.gameRoleName, role.gameUserLevel, role.serverID, role.serverName));
		}

		ThirdFunctions.exchangeGoods(600, "钻石", "p60", "guest", "u1", "pid", "B7");
		idle();
		// Payment.pay keeps the order and the role, then reports failure at once through
		// payNotifier, which is why a failure log is expected below.
		OrderInfo order = Payment.getInstance().order;
		assertEquals("B7", order.cpOrderID);
		// amount is a double, so it is compared with a delta of 0.
		assertEquals(600, order.amount, 0);
		assertEquals(1, order.count);
		assertEquals("p60", order.goodsID);
		// Built by joining the order id, 100001 and the role's server id with "@": B7, 100001 and
		// s3 give B7@100001@s3.
		assertEquals("B7@100001@s3", order.extrasParams);
		assertEquals("s3", Payment.getInstance().roleInfo.serverID);
		assertEquals("阿飞", Payment.getInstance().roleInfo.gameRoleName);
		assertTrue(printed().contains("支付失败:pay failed,cpOrderID:B7"));
	}

	@Test
	public void quitAsksFirstAndOnlyConfirmEndsTheGame() {
		startVenus();
		ThirdFunctions.quitGameSDK();
		idle();
		AlertDialog dialog = exitDialog();
		// Declining only closes the dialog; no exit reaches Sdk.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(sdkCalls.contains("exit"));

		ThirdFunctions.quitGameSDK();
		idle();
		// A second quit builds a new dialog, which exitDialog finds as the latest one.
		AlertDialog again = exitDialog();
		assertEquals(Integer.valueOf(0), exitStatusOf(() -> again.getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
		assertTrue(sdkCalls.contains("exit"));
	}

	@Test
	public void channelExitDialogEndsTheGameThroughTheSdk() {
		startVenus();
		// With this flag, quitGameSDK reaches Sdk.exit and exit status 0 without any click.
		QuickSDK.getInstance().showExitDialog = true;
		assertEquals(Integer.valueOf(0), exitStatusOf(ThirdFunctions::quitGameSDK));
		assertTrue(sdkCalls.contains("exit"));
	}

	@Test
	public void backKeyOpensTheExitDialog() {
		Venus venus = startVenus();
		venus.onBackPressed();
		exitDialog();
	}

	@Test
	public void sdkLogoutTakesTheExitPath() {
		startVenus();
		// Fires the logout notifier that the game registered, as a sign-out from the channel side
		// would.
		QuickSDK.getInstance().logoutNotifier.onSuccess();
		exitDialog();
	}

	@Test
	public void changeAccountRestartAndLogoutRelaunchVenus() {
		Venus venus = startVenus();
		// Robolectric records alarms instead of firing them, so each job's relaunch can be read
		// back.
		ShadowAlarmManager alarms = shadowOf((AlarmManager) venus.getSystemService(Context.ALARM_SERVICE));
		for (Runnable job : new Runnable[] {ThirdFunctions::changeAccountSDK, ThirdFunctions::restartGame, ThirdFunctions::logout}) {
			// The trigger time must be 150 ms after the job ran: with before = 1000 it may fall
			// from 1150 to the check time plus 150.
			long before = System.currentTimeMillis();
			assertEquals(Integer.valueOf(0), exitStatusOf(job));
			// getNextScheduledAlarm consumes the alarm, so each pass reads the one that its own
			// job set.
			ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
			assertTrue(alarm.triggerAtTime >= before + 150 && alarm.triggerAtTime <= System.currentTimeMillis() + 150);
			assertEquals(Venus.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		}
		// Only logout signs out of the SDK before the restart.
		assertTrue(printed().contains("注销成功"));
	}

	@Test
	public void versionIsTheManifests() {
		startVenus();
		// SystemUtil.getVersionName and getVersionCode give these same values, since they call
		// these two methods.
		assertEquals("1.4.0", ThirdFunctions.getVersion());
		assertEquals(40, ThirdFunctions.getVersionCode());
	}

	@Test
	public void userCentreOpensThroughTheSdk() {
		startVenus();
		assertTrue(ThirdFunctions.isSupportUserCenter());
		ThirdFunctions.showUserCenter();
		idle();
		// Extend keeps the last requested function, so this shows that showUserCenter asked for
		// ENTER_USER_CENTER.
		assertEquals(FuncType.ENTER_USER_CENTER, Extend.getInstance().calledFunction);
	}

	@Test
	public void lifecycleSkipsTheSdkWithoutAnActivityOrBeforeInit() {
		// With the stored context cleared, as before initSDK, and a null activity, neither call
		// may reach Sdk.
		SDKFunctions.context = null;
		ThirdFunctions.onResume(null);
		ThirdFunctions.onPause(null);
		assertTrue(sdkCalls.isEmpty());
	}

	@Test
	public void loginWithoutAUserOrCancelledOrFailedOnlyLogs() {
		startVenus();
		LoginNotifier login = QuickSDK.getInstance().loginNotifier;
		// A null user, a cancel and a failure with an empty trace: none may call Lua, and the last
		// two only log.
		login.onSuccess(null);
		login.onCancel();
		login.onFailed("denied", "");
		assertTrue(Cocos2dxLuaJavaBridge.calls.isEmpty());
		assertTrue(printed().contains("取消登陆") && printed().contains("登陆失败:denied"));
	}
}
