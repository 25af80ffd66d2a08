package app.gamecallback;

/** Told whether a game core could be loaded. */
public interface GameCoreCallback {
	void onFailure(int code, String message);
}
