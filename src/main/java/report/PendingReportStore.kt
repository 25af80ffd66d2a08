package report

import android.content.SharedPreferences

/**
 * Stats reports not delivered yet, kept in [prefs] (key: the report's id, value: its JSON) until a
 * flush (d_2 kind 12) sends them.
 */
class PendingReportStore(@JvmField val prefs: SharedPreferences) {

    fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }
}
