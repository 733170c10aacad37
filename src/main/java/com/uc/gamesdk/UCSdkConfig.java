package com.uc.gamesdk;

/**
 * Read by ucSdkInit when it builds GameParamInfo, so set these before init runs.
 */
public class UCSdkConfig {
	
	public static int cpId = 0;
	public static int gameId = 0;           //game id placeholder
    public static int serverId = 0;
    public static boolean debugMode = false;          //set it to true during debugging
}
