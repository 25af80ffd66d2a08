package crashlog

import app.media.util.LocaleResolver
import com.facebook.internal.instrument.InstrumentData
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.IOException

/**
 * One crash, ANR or analysis record, written as a JSON file in the instrument directory under
 * fileName. The keys match the ones ScreenUtils.parseLogFile reads back.
 */
class LogInfo {
    var fileName: String? = null
    var type: InstrumentData.Type? = null
    var appVersion: String? = null
    var reason: String? = null
    var callstack: String? = null
    var timestamp: Long? = null
    var featureNames: JSONArray? = null

    /**
     * A record needs its callstack and timestamp; an ANR also needs its reason, and an analysis
     * record its feature names.
     */
    fun isValid(): Boolean = when (type) {
        InstrumentData.Type.Analysis -> featureNames != null && timestamp != null
        InstrumentData.Type.AnrReport -> callstack != null && reason != null && timestamp != null
        InstrumentData.Type.CrashReport, InstrumentData.Type.CrashShield, InstrumentData.Type.ThreadCheck ->
            callstack != null && timestamp != null
        else -> false
    }

    /**
     * Writes the record; an invalid record or a missing instrument directory writes nothing.
     */
    fun send() {
        if (!isValid()) return
        val name = fileName ?: return
        val dir = LocaleResolver.getInstrumentDir() ?: return
        try {
            File(dir, name).writeText(toString())
        } catch (e: IOException) {
            // A failed write leaves no file; the record is dropped.
        }
    }

    override fun toString(): String {
        val json = JSONObject()
        appVersion?.let { json.put("app_version", it) }
        timestamp?.let { json.put("timestamp", it) }
        reason?.let { json.put("reason", it) }
        callstack?.let { json.put("callstack", it) }
        featureNames?.let { json.put("feature_names", it) }
        type?.let { json.put("type", it.toString()) }
        return json.toString()
    }
}
