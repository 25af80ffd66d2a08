package loader;

import android.util.Log;

import app.gamecallback.GameCoreCallback;
import app.media.effect.ActivityShareBinding;
import app.opening.ads.ChannelStats;
import app.soldadex.PackageConfig;

import login2.CaptchaResultCallback;

/**
 * Base of a game core's installer: the core is unpacked under {@link #rootDir} and installed into
 * {@link #targetDir}; what was installed is recorded through {@link #callback}'s preferences.
 */
public abstract class CoreLoader {
	/** Log tag of the game core download and install steps. */
	public static final String TAG = "BelmeNexCoreManager";

	/** Holds the SharedPreferences (its target) where the installed core's info is kept. */
	public final CaptchaResultCallback callback;

	/** The directory the core package is downloaded and unpacked under. */
	public String rootDir;

	/** The directory the core is installed into and loaded from. */
	public String targetDir;

	public CoreLoader(CaptchaResultCallback callback) {
		this.callback = callback;
	}

	/** The recorded core under the given name, or null when none is recorded. */
	public abstract PackageConfig getConfig(String key);

	/** A new info record of this core's kind for the given version and file name digest. */
	public abstract Object createInfo(String version, String nameMd5);

	/** Records the installed core's info; totalSize is the package's size in bytes. */
	public abstract void saveInfo(long totalSize, Object info);

	/** Whether the object is an info record of this core's kind. */
	public abstract boolean isInfo(Object info);

	/** Where this core's package is downloaded from, or null when not configured. */
	public abstract ActivityShareBinding getBinding();

	/** Copies the unpacked core into targetDir; a code of 0 is success. */
	public abstract ChannelStats install();

	/** Reports a failed download or install to the callback, if any. */
	public void notifyFailure(int code, String message, GameCoreCallback callback) {
		Log.w(TAG, "core load fail code:" + code + " msg:" + message);
		if (callback != null) {
			callback.onFailure(code, message);
		}
	}
}
