package proxy;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import asr.AsrController;
import gameview.GamePackage;
import realgame.SudGameUser;
import stats.LoadGameStatsManager;
import tech.renlefen.mgp.core.GameInfo;
import tech.renlefen.mgp.core.ISudFSTAPP;

/**
 * One game shown in a container: the app side of the game, the loading cover over it while it
 * loads, the load statistics and the speech recognition.
 */
public final class GameProxy {
	public static final String TAG = "LorraDor ProxySudFSTAPPImpl";

	/** The settings the loading cover is shown with. */
	public static final class LoadingConfig {
		public String bigLoadingPic;
	}

	public Context context;
	public ViewGroup container;
	public ISudFSTAPP gameApp;
	public GameInfo gameInfo;
	public String gameDir;
	public LoadingConfig config = new LoadingConfig();
	public final LoadGameStatsManager session = new LoadGameStatsManager();
	/** The loading cover and its view, null once the game has loaded. */
	public GamePackage pack;
	public View view;
	/** Told about taps on the loading cover. */
	public Object listener;
	public AsrController asr;
	public boolean hasProgress;
	public boolean started;
	public boolean completed;
	public int stage;
	public int retCode;
	public int progress;

	/** What a game was loaded from; a retry loads it again from the same package. */
	public static final class LoadParam {
		public final GameInfo gameInfo;
		public final String gameDir;

		public LoadParam(GameInfo gameInfo, String gameDir) {
			this.gameInfo = gameInfo;
			this.gameDir = gameDir;
		}
	}

	/** The current game and package, for a retry of the load. */
	public LoadParam getLoadParam() {
		return new LoadParam(gameInfo, gameDir);
	}

	/** Drops the failed load: its flags and the real game's resource. The loading cover stays. */
	public void clear() {
		completed = false;
		started = false;
		SudGameUser realApp = gameApp instanceof SudGameUser ? (SudGameUser) gameApp : null;
		if (realApp != null && realApp.resource != null) {
			realApp.resource.release();
			realApp.resource = null;
		}
	}

	/** Loads the game of param again, unless a reload is already running. */
	public void start(LoadParam param) {
		SudGameUser realApp = gameApp instanceof SudGameUser ? (SudGameUser) gameApp : null;
		if (realApp != null && !realApp.reloading) {
			gameInfo = param.gameInfo;
			gameDir = param.gameDir;
			realApp.start(param.gameInfo, param.gameDir);
		}
	}

	/** Takes the loading cover off the container. */
	public void release() {
		if (container != null && view != null) {
			container.removeView(view);
		}
		pack = null;
		view = null;
	}

	/** Records the load's stage (3 is loaded), its code (0 is success) and its progress in percent. */
	public void notifyProgress(int stage, int retCode, int progress) {
		this.stage = stage;
		this.retCode = retCode;
		this.progress = progress;
		Log.i(TAG, "progress stage:" + stage + " retCode:" + retCode + " progress:" + progress);
	}
}
