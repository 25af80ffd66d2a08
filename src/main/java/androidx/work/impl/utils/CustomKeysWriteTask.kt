package androidx.work.impl.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.internal.metadata.CustomKeysStore
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import ui.tabs.SeatsCallback

/**
 * Background work whose [kind] says what it does. Kind 1: the pending write of a custom-keys
 * holder ([target], a SeatsCallback holding the keys in its subject and the pending task in its
 * state): it clears the pending slot and, when the keys changed since the last write, hands them
 * to Crashlytics.
 */
class CustomKeysWriteTask(private val kind: Int, private val target: Any?) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                val holder = target as SeatsCallback
                @Suppress("UNCHECKED_CAST")
                (holder.state as AtomicReference<Any?>).set(null)
                @Suppress("UNCHECKED_CAST")
                val reference = holder.subject as AtomicMarkableReference<CustomKeysStore>
                val keys: Map<String, String>
                synchronized(holder) {
                    if (!reference.isMarked) {
                        return
                    }
                    keys = reference.reference.snapshot()
                    reference.set(reference.reference, false)
                }
                val crashlytics = FirebaseCrashlytics.getInstance()
                for ((key, value) in keys) {
                    crashlytics.setCustomKey(key, value)
                }
            }
        }
    }
}
