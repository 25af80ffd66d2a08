package w1

/**
 * The purchase-history query of the subscriptions; its class is the crash-shield
 * key of that query (DispatchRunnable task 1 of the important-event screen).
 */
class SubscriptionHistoryQuery
