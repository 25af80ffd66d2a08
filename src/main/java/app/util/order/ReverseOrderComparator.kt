package app.util.order

/**
 * A comparator that orders [Comparable] objects in reverse of their natural order.
 */
public object ReverseOrderComparator : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int = b.compareTo(a)
    /**
     * Reversing yields natural order again, so reversing twice returns this object.
     */
    override fun reversed(): Comparator<Comparable<Any?>> = NaturalOrderComparator
}
