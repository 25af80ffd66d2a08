package callback

/** Hears the id of a tapped row (a tag of a tag list: ViewActionLambda kind 0). */
fun interface IdClickCallback {
    fun invoke(id: Long)
}
