package cn.uc.gamesdk;

/**
 * Stand-in for UC's game SDK: thrown when a call is handed a null listener.
 */
public class UCCallbackListenerNullException extends Exception {
	public UCCallbackListenerNullException() {
		super("callback listener is null");
	}
}
