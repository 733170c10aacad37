package cn.uc.gamesdk;

/**
 * Stand-in for UC's game SDK: the orientation of the SDK's screens.
 */
public enum UCOrientation {
	LANDSCAPE
}
