package firebase.session

import app.prefs.PrefKey

/** Defines the keys for each stored data item. */
internal object SessionKeys {
    /**
     * Key under which the current session id is stored.
     */
    val SESSION_ID_KEY = PrefKey("session_id")
}
