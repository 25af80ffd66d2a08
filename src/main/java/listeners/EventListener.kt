package listeners

/** Told of two events without data: [v] and [q]. */
interface EventListener {
    fun v()

    fun q()
}
