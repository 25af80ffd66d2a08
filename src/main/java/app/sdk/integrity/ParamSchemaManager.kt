package app.sdk.integrity

import org.json.JSONArray

/** The schema event parameters must follow: on ([enabled]) once the settings gave one ([schema]). */
object ParamSchemaManager {
    @Volatile
    var enabled = false
    var schema: JSONArray? = null
}
