package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.mutablePreferencesOf

/** The stored key-value data of a preferences DataStore. */
typealias PrefsData = Preferences

/**
 * Makes preferences data with no entries; frozen (read-only) data is what a DataStore hands out
 * when there is nothing stored or the stored file was unreadable.
 */
fun PrefsData(frozen: Boolean): PrefsData = if (frozen) emptyPreferences() else mutablePreferencesOf()
