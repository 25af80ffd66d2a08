package app.provider

import app.util2.AppPreferences

/**
 * Small providers MyApplication hands to the modules it starts, one role per [kind]:
 * 14 answers the stored backend environment ("environment", 0 = product) for the app-config
 * provider; 1, 15 and 20 are the handles given to the IM UI kit (ImUiKit.impl, the TUIKit configs,
 * ImUiKit.provider), which read only [kind].
 */
class AppProviders(val kind: Int) : () -> Int {
    override fun invoke(): Int = when (kind) {
        14 -> AppPreferences.instance?.prefs?.getInt("environment", 0) ?: 0
        else -> throw UnsupportedOperationException("provider kind $kind answers no value")
    }
}
