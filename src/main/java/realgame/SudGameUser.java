package realgame;

import resource.Resource2;

import tech.renlefen.mgp.core.GameInfo;

/** The app side of a running game: starts the game from its package and holds its resource. */
public class SudGameUser {
	public boolean reloading;
	public Resource2 resource;
	public GameInfo gameInfo;
	public String gameDir;

	/** Loads the game from gameDir again. */
	public void start(GameInfo gameInfo, String gameDir) {
		this.gameInfo = gameInfo;
		this.gameDir = gameDir;
		this.resource = new Resource2();
	}
}
