package app.remoteconfig

import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber

/** Hands a rollouts [state] to a [subscriber] (on the executor that runs it). */
class SubscriberNotifier(
    private val subscriber: RolloutsStateSubscriber,
    private val state: RolloutsState,
    private val kind: Int,
) : Runnable {
    override fun run() {
        subscriber.onRolloutsStateChanged(state)
    }
}
