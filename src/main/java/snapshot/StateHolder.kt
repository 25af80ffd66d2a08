package snapshot

/** The step a mapped flow applies to each upstream value before handing it downstream. */
fun interface StateHolder {
    suspend fun apply(value: Any?): Any?
}
