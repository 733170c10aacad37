package cn.uc.gamesdk;

/**
 * Stand-in for UC's game SDK: the SDK's log level.
 */
public enum UCLogLevel {
	DEBUG
}
