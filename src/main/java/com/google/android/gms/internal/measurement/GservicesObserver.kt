package com.google.android.gms.internal.measurement

import android.database.ContentObserver
import app.calculator.CountdownController

/**
 * Watches the Gservices settings for the string cache ([kind] 0, [owner] the CountdownController
 * holding the cache): any change marks the cache invalid, so its next read starts afresh.
 */
class GservicesObserver(private val kind: Int, private val owner: Any?) : ContentObserver(null) {
    override fun onChange(selfChange: Boolean) {
        when (kind) {
            0 -> (owner as CountdownController).cacheInvalidated.set(true)
        }
    }
}
