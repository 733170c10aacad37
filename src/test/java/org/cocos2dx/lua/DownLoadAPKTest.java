/*
 * Robolectric tests of the APK download Lua starts through DownLoadAPK. The @Before step starts
 * AppActivity, calls loadAPK with Lua function 7 and reads back the download id it saved.
 * request() finds that download in the shadow DownloadManager, so a test can fake its status and
 * sizes. The tests then drive the observer on the downloads table for progress and the
 * download-complete receiver for install.
 */
package org.cocos2dx.lua;

import static org.cocos2dx.lua.AppActivityTest.luaCalls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * Lua's call DownLoadAPK.loadAPK(url, 7) on a started AppActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class DownLoadAPKTest {

	private static final String URL = "http://localhost/time2plato.apk";
	private static final Uri DOWNLOADS = Uri.parse("content://downloads/my_downloads");

	private Activity activity;
	private DownloadManager manager;
	private long id;

	@Before
	public void loadAPK() {
		activity = Robolectric.setupActivity(AppActivity.class);
		DownLoadAPK.loadAPK(URL, 7);
		manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
		// The id loadAPK saved under plato, or -1 if none was saved.
		id = activity.getSharedPreferences("downloadplato", Context.MODE_PRIVATE).getLong("plato", -1);
	}

	private ShadowDownloadManager.ShadowRequest request() {
		// Requests are kept by id, and their shadow lets a test set status and byte counts.
		return shadowOf(shadowOf(manager).getRequest(id));
	}

	@Test
	public void loadApkEnqueuesDownloadAndListens() {
		ShadowDownloadManager.ShadowRequest request = request();
		assertEquals(Uri.parse(URL), request.getUri());
		assertTrue(request.getDestination().getPath(), request.getDestination().getPath().endsWith("/Download/time2plato.apk"));
		assertEquals("新版本下载", request.getDescription());
		assertEquals("application/vnd.android.package-archive", request.getMimeType());
		assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED, request.getNotificationVisibility());
		// retain 7 shows that Lua function 7 was retained for the later progress calls.
		assertTrue(luaCalls().contains("retain 7"));
		assertEquals(1, shadowOf(activity.getContentResolver()).getContentObservers(DOWNLOADS).size());
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)));
	}

	@Test
	public void progressGoesToTheLuaFunctionAsPercent() {
		// First change: running, with no sizes yet, reaches Lua as 0.
		request().setStatus(DownloadManager.STATUS_RUNNING);
		activity.getContentResolver().notifyChange(DOWNLOADS, null);
		// Second change: 512 of 1024 bytes reaches Lua as 50.
		request().setTotalSize(1024);
		request().setBytesSoFar(512);
		activity.getContentResolver().notifyChange(DOWNLOADS, null);
		// Runs any work the observer posted to the main thread before the log is read.
		shadowOf(Looper.getMainLooper()).idle();

		// The bridge stub logs a call by id as id(value), so 7(50) is function 7 handed 50.
		assertEquals(Arrays.asList("7(0)", "7(50)"), luaCalls().subList(luaCalls().size() - 2, luaCalls().size()));
	}

	@Test
	public void installStartsOnlyForTheKeptSuccessfulDownload() {
		// Failed with the kept id: nothing starts.
		request().setStatus(DownloadManager.STATUS_FAILED);
		activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		request().setStatus(DownloadManager.STATUS_SUCCESSFUL);
		// Successful, but for another id: nothing starts either.
		activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 1));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		shadowOf(Looper.getMainLooper()).idle();
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		// Only the kept id with success opens the manager's file Uri as an APK, in a new task with
		// read access granted.
		assertEquals(manager.getUriForDownloadedFile(id), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue((install.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
	}
}
