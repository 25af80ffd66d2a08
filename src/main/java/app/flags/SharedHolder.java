package app.flags;

import component.PhotoWallRawLineComponent;

/**
 * The game SDK's process-wide settings, set when the SDK is initialised: the app's id and bundle,
 * the trace id of this run, the environment and language, and the configuration the SDK server
 * answered with (null until it has answered).
 */
public final class SharedHolder {
	public static String appId;
	public static String bundleId;
	public static String traceId;
	public static int envType;
	public static String language;
	public static boolean isTestEnv;
	public static PhotoWallRawLineComponent config;
	/** The speech recognition engines loaded for games, by name. */
	public static final java.util.List<String> asrEngines = new java.util.ArrayList<>();

	/** The loaded speech recognition engines, for the log. */
	public static String asrLoadList() {
		return asrEngines.toString();
	}

	private SharedHolder() {
	}
}
