package app.dialog

/**
 * Told of a tapped row of a bottom-sheet menu: the row's view and the tag it was added with.
 */
interface TagClickListener {
    fun onTagClicked(view: Any?, tag: String)
}
