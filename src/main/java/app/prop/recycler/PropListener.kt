package app.prop.recycler

import com.telvilia.appbase.repository.prop.proto.UserPropItem

/**
 * Told about the rows of a [PropAdapter]: [owner] is the screen that shows the list, and [onSelect]
 * runs when the user picks a prop.
 */
class PropListener(
    val owner: Any,
    private val onSelect: (UserPropItem) -> Unit,
) : (UserPropItem) -> Unit {

    /** The screen that shows the list. */
    val fragment: Any
        get() = owner

    override fun invoke(item: UserPropItem) {
        onSelect(item)
    }

    /** A row's prop was clicked: it becomes the picked one. */
    fun onPropClick(item: UserPropItem) {
        onSelect(item)
    }

    /** A row's use or cancel action was clicked: its prop becomes the picked one. */
    fun setPropSelected(use: Boolean, item: UserPropItem) {
        onSelect(item)
    }
}
