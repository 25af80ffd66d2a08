package flowimpl

import kotlinx.coroutines.flow.FlowCollector
import subscription.SubscriptionAction

/**
 * A collector of an onSubscription flow: passes values on to [collector]; [onSubscription] runs
 * the subscription [action] with that collector, then the action of a nested subscribed collector.
 */
class SubscribedCollector(
    private val collector: FlowCollector<Any?>,
    private val action: SubscriptionAction,
) : FlowCollector<Any?> by collector {

    suspend fun onSubscription() {
        collector.action()
        if (collector is SubscribedCollector) {
            collector.onSubscription()
        }
    }
}
