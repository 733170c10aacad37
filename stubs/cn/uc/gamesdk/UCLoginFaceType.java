package cn.uc.gamesdk;

/**
 * Stand-in for UC's game SDK: which login screen the SDK shows.
 */
public enum UCLoginFaceType {
	USE_WIDGET
}
