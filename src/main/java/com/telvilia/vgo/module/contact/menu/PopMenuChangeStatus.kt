/*
 * Declares a callback for a chosen menu entry, which receives its id and title.
 */
package com.telvilia.vgo.module.contact.menu

interface PopMenuChangeStatus {

    interface ItemClickListener {
        fun onItemClick(menuId: String, menuTitle: String)
    }
}
