package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the cocos2d-x engine's activity: it makes the game's view, with no GL and no Lua.
 */
public class Cocos2dxActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set as the whole content here; the engine's activity puts its GL view inside a
		// FrameLayout.
		setContentView(new Cocos2dxGLSurfaceView(this));
	}
}
