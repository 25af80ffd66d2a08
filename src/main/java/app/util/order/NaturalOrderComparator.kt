package app.util.order

/**
 * A comparator that orders [Comparable] objects using their natural order.
 */
public object NaturalOrderComparator : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int = a.compareTo(b)
    /**
     * Reversing yields the shared reverse comparator; reversing that returns this object.
     */
    override fun reversed(): Comparator<Comparable<Any?>> = ReverseOrderComparator
}
