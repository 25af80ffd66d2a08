package asr;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import tech.renlefen.mgp.asr.base.BaseRealSudASRImpl;

/**
 * Speech recognition for a game: the game turns it on and off (mg_common_game_asr) and the
 * engine chosen for the configured type does the recognition.
 */
public final class AsrController {
	public static final String TAG = "LorraDor ProxyASRImpl";

	/** 1 Azure (then Tencent), 3 Tencent only; anything else means no recognition. */
	public static int type;
	/** The languages recognised as text and as numbers. */
	public static final List<String> textLanguages = new ArrayList<>();
	public static final List<String> numberLanguages = new ArrayList<>();

	/** The engine, or null when none could be made. */
	public BaseRealSudASRImpl engine;

	public static int asrType() {
		return type;
	}

	public static List<String> supportTextLanguages() {
		return new ArrayList<>(textLanguages);
	}

	public static List<String> supportNumberLanguages() {
		return new ArrayList<>(numberLanguages);
	}

	/** Starts or stops the engine as the game's message (isOpen) asks; without an engine nothing happens. */
	public void handleGameASR(String json) {
		BaseRealSudASRImpl engine = this.engine;
		if (engine == null) {
			return;
		}
		boolean open;
		try {
			open = new JSONObject(json).optBoolean("isOpen");
		} catch (Exception e) {
			return;
		}
		if (open) {
			engine.startASR(String.valueOf(System.currentTimeMillis()));
		} else {
			engine.stopASR();
		}
	}
}
