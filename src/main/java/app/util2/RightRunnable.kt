package app.util2

import appevents.ApplicationSecurity

/**
 * Background jobs of the app's analytics data, chosen by [kind]: 3 saves [value], the hashed user
 * data as a JSON object, to the user-data preferences.
 */
class RightRunnable(private val value: String, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> ApplicationSecurity.save(value)
        }
    }
}
