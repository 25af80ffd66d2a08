package app.remoteconfig

import java.util.Date
import org.json.JSONObject

/** One set of remote config values ([configs], by key) and when it was fetched. */
class ConfigContainer(val configs: JSONObject, val fetchTime: Date)
