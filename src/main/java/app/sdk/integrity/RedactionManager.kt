package app.sdk.integrity

import org.json.JSONArray

/**
 * Event and parameter names replaced by a redaction string before logging: on ([enabled]) once the
 * settings name any. Each settings entry has the replacement as "key", the event names as "value"
 * and optionally the parameter names as "params".
 */
object RedactionManager {
    @Volatile
    var enabled = false
    val redactedEvents = HashMap<String, HashSet<String>>()
    val redactedParams = HashMap<String, HashSet<String>>()

    fun loadRedactions(redactions: JSONArray?) {
        if (redactions == null) return
        for (i in 0 until redactions.length()) {
            val entry = redactions.optJSONObject(i) ?: continue
            val key = entry.optString("key")
            if (key.isEmpty()) continue
            entry.optJSONArray("value")?.let { redactedEvents[key] = toSet(it) }
            entry.optJSONArray("params")?.let { redactedParams[key] = toSet(it) }
        }
    }

    private fun toSet(array: JSONArray): HashSet<String> {
        val set = HashSet<String>()
        for (i in 0 until array.length()) set.add(array.optString(i))
        return set
    }
}
