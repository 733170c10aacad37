package cn.uc.gamesdk;

/**
 * Stand-in for UC's game SDK (not served by any registry): the SDK's answer to a call, a status
 * code and its data.
 */
public interface UCCallbackListener<T> {
	void callback(int code, T data);
}
