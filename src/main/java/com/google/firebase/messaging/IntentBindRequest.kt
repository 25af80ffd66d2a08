package com.google.firebase.messaging

import android.content.Intent
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * One intent handed to the in-app messaging service: [intent] the intent, [completion] completed when the
 * service has processed it (or when it took too long).
 */
class IntentBindRequest(@JvmField val intent: Intent) {
    @JvmField
    val completion = TaskCompletionSource<Void?>()
}
