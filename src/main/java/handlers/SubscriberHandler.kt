package handlers

import com.google.firebase.events.Event
import com.google.firebase.events.EventHandler
import com.google.firebase.messaging.FirebaseMessaging

/**
 * A Firebase event handler whose [kind] says what it serves. Kind 18: the app's data collection
 * default changed; when messaging auto-init is now on, a token fetch starts the sync.
 */
class SubscriberHandler(private val kind: Int) : EventHandler<Any> {
    override fun handle(event: Event<Any>) {
        when (kind) {
            18 -> {
                val messaging = FirebaseMessaging.getInstance()
                if (messaging.isAutoInitEnabled) {
                    messaging.token
                }
            }
        }
    }
}
