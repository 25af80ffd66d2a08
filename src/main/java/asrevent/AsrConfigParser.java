package asrevent;

import org.json.JSONObject;

/** The game's speech recognition setting (message mg_common_game_asr): whether it is on. */
public final class AsrConfigParser {
	public boolean enabled;

	/** The setting in json, or null when json is not an object. */
	public static AsrConfigParser parse(String json) {
		try {
			JSONObject object = new JSONObject(json);
			AsrConfigParser parser = new AsrConfigParser();
			parser.enabled = object.optBoolean("isOpen");
			return parser;
		} catch (Exception e) {
			return null;
		}
	}
}
