package pool

/** A pooled work entry: the data it works on and its result; both are cleared on release. */
class PoolEntry {
    @JvmField
    var data: Any? = null

    @JvmField
    var result: Any? = null
}
