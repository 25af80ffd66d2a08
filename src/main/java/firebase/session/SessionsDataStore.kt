package firebase.session

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.preferencesDataStore
import app.prefs.PrefsData
import app.util2.AppUtils
import kotlin.properties.ReadOnlyProperty

/**
 * Delegate for the sessions preferences DataStore of the app context; a corrupt file is replaced
 * by what [onCorruption] returns.
 */
internal fun sessionsDataStore(onCorruption: (CorruptionException) -> PrefsData): ReadOnlyProperty<Any?, DataStore<PrefsData>> {
    val delegate = preferencesDataStore("firebase_session_data", ReplaceFileCorruptionHandler(onCorruption))
    return ReadOnlyProperty { _, property -> delegate.getValue(AppUtils.appContext, property) }
}
