package subscription

import kotlinx.coroutines.flow.FlowCollector

/** The action a shared flow runs for a collector when it subscribes (Flow.onSubscription). */
typealias SubscriptionAction = suspend FlowCollector<Any?>.() -> Unit
