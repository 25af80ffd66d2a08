package status;

/** The outcome of one step of a game's life (load, match...): its name, code (0 is success) and message. */
public final class GameStatus {
	public final String name;
	public int code = -1;
	public String message;

	public GameStatus(String name) {
		this.name = name;
	}
}
