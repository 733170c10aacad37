/*
 * Starts AppActivity once and asserts nothing.
 */
package org.cocos2dx.lua;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start command, left out of the plain test run: Robolectric launches AppActivity as
 * Android would, with the log on the console.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void start() {
		// Echoes every Log call, the bridge's Lua calls among them, to the console as it happens.
		ShadowLog.stream = System.out;
		Robolectric.setupActivity(AppActivity.class);
	}
}
