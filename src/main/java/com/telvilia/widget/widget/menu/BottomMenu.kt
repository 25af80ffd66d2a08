package com.telvilia.widget.widget.menu

/**
 * Bottom menu of tagged items.
 */
interface BottomMenu {

    /** Called with the menu's extra data and the tag of the item that was clicked. */
    interface MenuClickListener {
        fun onMenuClick(extra: Any?, tag: String)
    }
}
