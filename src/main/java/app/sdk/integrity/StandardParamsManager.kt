package app.sdk.integrity

/** The only parameter names sent in protected mode: on ([enabled]) once the settings name some ([standardParams]). */
object StandardParamsManager {
    @Volatile
    var enabled = false
    var standardParams: Set<String>? = null
}
