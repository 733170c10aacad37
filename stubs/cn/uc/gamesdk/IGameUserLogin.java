package cn.uc.gamesdk;

/**
 * Stand-in for UC's game SDK: the game's own check of a game account at login.
 */
public interface IGameUserLogin {
	GameUserLoginResult process(String userName, String passWord);
}
