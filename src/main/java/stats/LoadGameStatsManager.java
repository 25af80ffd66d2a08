package stats;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.json.JSONObject;

import flags.FlagRecord;
import status.GameStatus;

/** Statistics of one game load: the bridge requests made, the progress steps and the outcome. */
public final class LoadGameStatsManager {
	public final List<FlagRecord> trackedRequests = new ArrayList<>();
	/** Whether the game has reported load progress; null until then. */
	public Boolean loadReady;
	public boolean loading;
	public boolean finished;
	/** Timers of the load's time-outs; all are cancelled once the load completes. */
	public final Timer loadTimer = new Timer();
	public final Timer progressTimer = new Timer();
	public final Timer stateTimer = new Timer();
	public GameStatus status = new GameStatus("loadGame");
	public int progress;
	public String step;
	public JSONObject stepInfo;

	public void updateLoading(boolean loading) {
		this.loading = loading;
	}

	/** Records the overall progress reached and the step that reported it. */
	public void notifyLoad(int progress, String step, JSONObject info) {
		this.progress = progress;
		this.step = step;
		this.stepInfo = info;
	}

	/** Forgets the progress steps. */
	public void reset() {
		progress = 0;
		step = null;
		stepInfo = null;
	}

	public void clearLoadState() {
		loadReady = null;
		loading = false;
	}
}
