package futures

/** A thread blocked on a future's result, linked to the next waiting thread. */
class CoupleRelationAdapter(@JvmField @Volatile var thread: Thread?) {
    @JvmField
    @Volatile
    var next: CoupleRelationAdapter? = null
}
