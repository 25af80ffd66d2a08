package com.google.firebase.messaging

import android.content.Intent
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * One intent handed to the in-app messaging service: [a] the intent, [b] completed when the
 * service has processed it (or when it took too long).
 */
class IntentBindRequest(@JvmField val a: Intent) {
    @JvmField
    val b = TaskCompletionSource<Void?>()
}
