package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the cocos2d-x engine's Lua-Java bridge: there is no Lua VM, so each call logs the
 * Lua function (global name or id) and the string handed to it.
 */
public class Cocos2dxLuaJavaBridge {

	private static final String TAG = "Cocos2dxLuaJavaBridge";

	public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
		Log.d(TAG, luaFunctionName + "(" + value + ")");
		return 0;
	}

	public static int callLuaFunctionWithString(int luaFunctionId, String value) {
		Log.d(TAG, luaFunctionId + "(" + value + ")");
		return 0;
	}

	/**
	 * Fixed 0; the engine's native call returns the function's retain count.
	 */
	public static int retainLuaFunction(int luaFunctionId) {
		Log.d(TAG, "retain " + luaFunctionId);
		return 0;
	}
}
