package firebase.session

import androidx.datastore.preferences.core.stringPreferencesKey

/** Defines the keys for each stored data item. */
internal object SessionKeys {
    /**
     * Key under which the current session id is stored.
     */
    val SESSION_ID_KEY = stringPreferencesKey("session_id")
}
