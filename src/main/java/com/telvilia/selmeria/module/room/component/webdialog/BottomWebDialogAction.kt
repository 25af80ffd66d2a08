package com.telvilia.selmeria.module.room.component.webdialog

/**
 * The bottom web sheet's handlers, by [kind]: 0 a tap on the sheet's root (around the page) closes
 * it; 1 the room's joined state: once the user is no longer in the room, a room game's sheet closes.
 */
class BottomWebDialogAction(private val fragment: BottomWebViewDialogFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> if (fragment.isAdded) fragment.dismissAllowingStateLoss()
            1 -> if (value == false && fragment.isAdded) fragment.dismissAllowingStateLoss()
        }
    }
}
