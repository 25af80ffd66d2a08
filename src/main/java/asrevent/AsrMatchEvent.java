package asrevent;

import status.GameStatus;

/** The statistics of one speech recognition session of a game: its outcome and the day it ran. */
public final class AsrMatchEvent {
	public GameStatus event;
	/** Whether a session already ran today (the day stored under key_sud_mgp_match_asr_last_date). */
	public Boolean cached;
	/** The day, as yyyy-MM-dd. */
	public String date;
	public int asrType;
}
