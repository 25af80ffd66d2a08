package flags;

/** One bridge request the game made: its name and when it started and ended, in milliseconds. */
public final class FlagRecord {
	public String name;
	public long startTime;
	public long endTime;
	public long duration;
}
