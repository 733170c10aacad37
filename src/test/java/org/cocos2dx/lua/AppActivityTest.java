/*
 * Robolectric tests of AppActivity starting with and without a network, plus helpers the other
 * test classes import: luaCalls reads the bridge stub's log as what Lua was handed, floatButton
 * scans the content frame for the UC stub's button, and click presses a dialog button and then
 * drains the main looper.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.uc.gamesdk.UCGameSDK;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	/** What the Lua side was handed, one entry a bridge call. */
	public static List<String> luaCalls() {
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge")) {
			calls.add(item.msg);
		}
		return calls;
	}

	/** The SDK's float button in the activity's content, or null. */
	public static Button floatButton(Activity activity) {
		// android.R.id.content is the frame addContentView adds to, so the button sits there
		// beside the game view.
		ViewGroup content = activity.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++) {
			// The game view is a plain View, so the first Button found is the SDK's.
			if (content.getChildAt(i) instanceof Button) {
				return (Button) content.getChildAt(i);
			}
		}
		return null;
	}

	public static void click(AlertDialog dialog, int whichButton) {
		dialog.getButton(whichButton).performClick();
		// Idling runs whatever the click posted before the test checks the outcome.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startWithNetworkLogsInAndShowsFloatButton() {
		Activity activity = Robolectric.setupActivity(AppActivity.class);

		String sid = UCGameSDK.defaultSDK().getSid();
		assertNotNull(sid);
		assertTrue(luaCalls().contains("JAVA_HANDLER_UC(" + sid + ")"));
		Button button = floatButton(activity);
		assertEquals("UC", button.getText().toString());
		assertEquals(View.VISIBLE, button.getVisibility());
		assertEquals(100f, button.getX(), 0f);
		assertEquals(50f, button.getY(), 0f);
	}

	@Test
	public void startWithoutNetworkAsksForSettingsAndChecksAgainOnReturn() {
		// buildActivity does not run onCreate yet, so the network can be cut before the start-up
		// check.
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class);
		AppActivity activity = controller.get();
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Kept to restore the network before the settings result comes back.
		NetworkInfo connected = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		controller.setup();

		// No login, so no bridge call at all.
		assertTrue(luaCalls().isEmpty());
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("网络未连接,请设置网络", shadowOf(dialog).getMessage().toString());
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("android.settings.SETTINGS", settings.intent.getAction());
		// Request code 0 is the one onActivityResult reacts to.
		assertEquals(0, settings.requestCode);

		shadowOf(cm).setActiveNetworkInfo(connected);
		// RESULT_CANCELED still triggers the check, because only the request code is tested.
		shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
		assertTrue(luaCalls().contains("JAVA_HANDLER_UC(" + UCGameSDK.defaultSDK().getSid() + ")"));
	}
}
