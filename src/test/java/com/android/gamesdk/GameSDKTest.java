/*
 * Robolectric tests of the static calls Lua makes on GameSDK and UCSDK, judged by three traces:
 * the lines the UCGameSDK stub logs under its tag, what the bridge stub hands Lua (luaCalls), and
 * the float button in the content view. A fresh AppActivity is started before each test. UCGameSDK
 * is one shared instance, so the test that changes its pay answer sets it back in a finally block.
 */
package com.android.gamesdk;

import static org.cocos2dx.lua.AppActivityTest.click;
import static org.cocos2dx.lua.AppActivityTest.floatButton;
import static org.cocos2dx.lua.AppActivityTest.luaCalls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import cn.uc.gamesdk.UCGameSDK;

import com.uc.gamesdk.UCSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.lua.AppActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The Lua bridges GameSDK and UCSDK, on an AppActivity that has started with a network, so that
 * the SDK is initialised, signed in and GameSDK's logout-notify listener is set.
 */
@RunWith(RobolectricTestRunner.class)
public class GameSDKTest {

	/**
	 * The bridge stub's name(value) line for the global Lua call GameSDK makes on a sign-out.
	 */
	private static final String EVENT_LOGOUT = "JAVA_EVENT_HANDLER(EVENT_LOGOUT)";

	private Activity activity;

	@Before
	public void start() {
		activity = Robolectric.setupActivity(AppActivity.class);
	}

	/** Messages logged under the tag that start with the prefix. */
	private static List<String> logs(String tag, String prefix) {
		// An empty prefix matches every message, which the pay test uses to count all UCSDK lines.
		List<String> found = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.startsWith(prefix)) {
				found.add(item.msg);
			}
		}
		return found;
	}

	@Test
	public void ucSdkInitHandsConfigToSdkAndLogsIn() {
		// Kept so the test can see that a second init signs in again with a new sid.
		String before = UCGameSDK.defaultSDK().getSid();
		UCSDK.ucSdkInit();

		// GameSDK's at start, then UCSDK's
		String config = "initSDK cpId=0,gameId=0,serverId=0,featureSwitch=true,true,orientation=LANDSCAPE,loginUI=USE_WIDGET,logLevel=DEBUG,debug=false";
		assertEquals(Arrays.asList(config, config), logs("UCGameSDK", "initSDK"));
		assertNotEquals(before, UCGameSDK.defaultSDK().getSid());
		assertEquals(View.VISIBLE, floatButton(activity).getVisibility());
	}

	@Test
	public void gameSdkLogoutNoticesSignOutThenLogInAgain() {
		// Someone is signed in, so the stub clears the sid and answers 0, and the float button
		// goes with it.
		GameSDK.logout();
		assertNull(UCGameSDK.defaultSDK().getSid());
		assertNull(floatButton(activity));
		// once from notice 0, once from logout itself
		assertEquals(2, Collections.frequency(luaCalls(), EVENT_LOGOUT));

		// nobody signed in: notice -11 logs in
		GameSDK.logout();
		String sid = UCGameSDK.defaultSDK().getSid();
		assertNotNull(sid);
		// The fresh sid reaches Lua as the argument of JAVA_HANDLER_UC.
		assertTrue(luaCalls().contains("JAVA_HANDLER_UC(" + sid + ")"));
		assertEquals(View.VISIBLE, floatButton(activity).getVisibility());
	}

	@Test
	public void ucSdkLogoutNoticeLogsInAgainWithoutLuaEvent() {
		// After UCSDK's init, a logout yields a new token at once and Lua never sees EVENT_LOGOUT,
		// unlike GameSDK.logout in the test above.
		UCSDK.ucSdkInit();
		String sid = UCSDK.getToken();
		UCSDK.ucSdkLogout();

		assertNotNull(UCSDK.getToken());
		assertNotEquals(sid, UCSDK.getToken());
		assertEquals(View.VISIBLE, floatButton(activity).getVisibility());
		assertFalse(luaCalls().contains(EVENT_LOGOUT));
	}

	@Test
	public void getTokenIsTheSdkSid() {
		assertEquals(UCGameSDK.defaultSDK().getSid(), UCSDK.getToken());
		GameSDK.logout();
		assertNull(UCSDK.getToken());
	}

	@Test
	public void switchLoginSendsLogoutEventOnly() {
		String sid = UCGameSDK.defaultSDK().getSid();
		GameSDK.switchLogin();

		// Entry 0 is the start-up login's JAVA_HANDLER_UC call; the switch adds only EVENT_LOGOUT
		// and keeps the sid.
		assertEquals(Collections.singletonList(EVENT_LOGOUT), luaCalls().subList(1, luaCalls().size()));
		assertEquals(sid, UCGameSDK.defaultSDK().getSid());
	}

	@Test
	public void payHandsPaymentInfoAndLogsOnlyPaidOrders() {
		// Base count of UCSDK lines, so the test can see that only a paid order adds one.
		int bridgeLogs = logs("UCSDK", "").size();
		GameSDK.pay("R0010", "hero", "6.00", "ext");
		// The amount string 6.00 is parsed to the float 6.0.
		assertEquals(Collections.singletonList("pay roleId=R0010,roleName=hero,serverId=0,amount=6.0,customInfo=ext"), logs("UCGameSDK", "pay "));
		// Unpaid by default, the stub answers -500 and UCSDK logs nothing.
		assertEquals(bridgeLogs, logs("UCSDK", "").size());

		UCGameSDK.defaultSDK().setPayResultPaid(true);
		try {
			UCSDK.ucSdkPay("R0010", "hero", "6.00", "ext");
		} finally {
			// Back to unpaid, since the shared instance would otherwise carry a paid answer into
			// later tests.
			UCGameSDK.defaultSDK().setPayResultPaid(false);
		}
		List<String> orders = logs("UCSDK", "");
		assertEquals(bridgeLogs + 1, orders.size());
		// The line ends with the order's amount 6.0, pay way 0 and the pay way name, as the stub
		// fills them.
		assertTrue(orders.get(bridgeLogs), orders.get(bridgeLogs).endsWith(",6.0,0,stand-in"));

		try {
			GameSDK.pay("R0010", "hero", "six", "ext");
			fail("a non-numeric amount is refused");
		} catch (NumberFormatException e) {
			// Still two pay lines, GameSDK's and UCSDK's: the bad amount fails before the SDK is
			// reached.
			assertEquals(2, logs("UCGameSDK", "pay ").size());
		}
	}

	@Test
	public void submitExtendDataSendsRoleAsJson() throws Exception {
		GameSDK.SubmitExtendData("R0010", "hero", "99", "192825", "zone one");

		String sent = logs("UCGameSDK", "submitExtendData loginGameRole ").get(0);
		// The stub logs the prefix and then the JSONObject's text, so the rest parses back as
		// JSON.
		JSONObject role = new JSONObject(sent.substring("submitExtendData loginGameRole ".length()));
		assertEquals("R0010", role.getString("roleId"));
		assertEquals("hero", role.getString("roleName"));
		assertEquals("99", role.getString("roleLevel"));
		assertEquals("192825", role.getString("zoneId"));
		assertEquals("zone one", role.getString("zoneName"));
	}

	@Test
	public void exitShowsDialogAndStayingKeepsTheGame() {
		String sid = UCGameSDK.defaultSDK().getSid();
		assertTrue(GameSDK.ExitSDK());

		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Staying answers -703, so the sid and the float button survive.
		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(sid, UCGameSDK.defaultSDK().getSid());
		assertEquals(View.VISIBLE, floatButton(activity).getVisibility());
	}

	@Test
	public void verifyGameUserNeedsNameEqualToPassword() {
		assertFalse(GameSDK.verifyGameUser("player", "player").isEmpty());
		assertEquals("", GameSDK.verifyGameUser("player", "secret"));
		assertFalse(UCSDK.verifyGameUser("player", "player").isEmpty());
		assertEquals("", UCSDK.verifyGameUser("player", "secret"));
	}

	@Test
	public void floatButtonIsMadeShownAndRemoved() {
		// Removes the start-up button first, so the create below starts from no button.
		GameSDK.ucSdkDestoryFloatButton();
		assertNull(floatButton(activity));

		UCSDK.ucSdkCreateFloatButton();
		Button button = floatButton(activity);
		assertEquals("UC", button.getText().toString());
		// A new button stays hidden until show, which makes it visible at 100,50.
		assertEquals(View.GONE, button.getVisibility());
		GameSDK.ucSdkShowFloatButton();
		assertEquals(View.VISIBLE, button.getVisibility());
		assertEquals(100f, button.getX(), 0f);
		assertEquals(50f, button.getY(), 0f);
		UCSDK.ucSdkDestoryFloatButton();
		assertNull(floatButton(activity));
	}
}
