package cn.uc.gamesdk;

/**
 * Stand-in for UC's game SDK: the game's answer to a game account login.
 */
public class GameUserLoginResult {
	private int loginResult;
	private String sid;

	public void setLoginResult(int loginResult) {
		this.loginResult = loginResult;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}
}
