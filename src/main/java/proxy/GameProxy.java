package proxy;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import asr.AsrController;
import gameview.GamePackage;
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
