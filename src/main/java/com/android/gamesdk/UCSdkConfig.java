/*
 * Static IDs and debug flag that sdkInit copies into the SDK's init parameters.
 */
package com.android.gamesdk;

public class UCSdkConfig {
	//cp申请分配的渠道
	public static int cpId = 0;
	
	//cp申请分配的游戏号
	public static int gameId = 0;

	//创建的SDK的服务器id
	public static int serverId = 0;
	
	//是否打开游戏调试模式，游戏上线发布时，请将改为false
	public static boolean debugMode = false;
}
