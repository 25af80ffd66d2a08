package com.google.firebase.crashlytics.internal.metadata

/**
 * The app's custom crash-report keys: at most 64 entries, each key and value trimmed and cut to
 * [maxEntrySize] characters.
 */
class CustomKeysStore(private val maxEntrySize: Int) {
    private val keys = HashMap<String, String>()

    /** A copy of the keys. */
    @Synchronized
    fun snapshot(): Map<String, String> = HashMap(keys)

    /**
     * Sets [key] to [value] (null stores ""); true when the keys changed. A new key is dropped
     * once 64 keys are held.
     */
    @Synchronized
    fun setValue(key: String?, value: String?): Boolean {
        val cleanKey = sanitize(requireNotNull(key) { "Custom attribute key must not be null." })
        val cleanValue = if (value == null) "" else sanitize(value)
        if (keys.containsKey(cleanKey)) {
            if (keys[cleanKey] == cleanValue) {
                return false
            }
        } else if (keys.size >= 64) {
            return false
        }
        keys[cleanKey] = cleanValue
        return true
    }

    private fun sanitize(input: String): String {
        val trimmed = input.trim()
        return if (trimmed.length > maxEntrySize) trimmed.substring(0, maxEntrySize) else trimmed
    }
}
