package futures

/**
 * The state of a future as its atomic helper swaps it: the value (null until set), the head of the
 * listeners waiting to run and the head of the threads waiting for the value.
 */
class RtcManager {
    @JvmField
    @Volatile
    var value: Any? = null

    @JvmField
    @Volatile
    var listeners: ListenerEntry? = null

    @JvmField
    @Volatile
    var waiters: CoupleRelationAdapter? = null
}
