/*
 * Game activity that hands itself to the SDK bridges when it is created, then checks the network,
 * and passes its resume, pause and destroy on to GameSDK.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.os.Bundle;

import com.android.gamesdk.GameSDK;
import com.uc.gamesdk.UCSDK;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GameSDK.initSDK(this);
		UCSDK.setCurrentActivity(this);
		DownLoadAPK.init(this);
		new GameSDK().checkNetwork();
	}

	/**
	 * Back from the settings screen that checkNetwork opens with request code 0: check again.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result code passes, so leaving settings with back still brings a fresh check.
		if (requestCode == 0) {
			new GameSDK().checkNetwork();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		GameSDK.resume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		GameSDK.pause(this);
	}

	@Override
	protected void onDestroy() {
		GameSDK.destroy(this);
		super.onDestroy();
	}
}
