package app.sdk.integrity

import com.facebook.appevents.integrity.MACARuleMatchingManager

/** Matching of event parameters against the settings' rules: [loadRules] loads them into the SDK's matcher. */
object RuleMatchingManager {
    @Volatile
    var enabled = false

    fun loadRules() {
        MACARuleMatchingManager.enable()
    }
}
