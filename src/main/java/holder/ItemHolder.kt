package holder

/**
 * Holds the list item that is currently active ([current], null when none is); a drag of the
 * list lets it go.
 */
open class ItemHolder {
    @JvmField
    var current: Any? = null

    /** The list started being dragged: the current item is released. */
    open fun onListDragged() {
        current = null
    }
}
