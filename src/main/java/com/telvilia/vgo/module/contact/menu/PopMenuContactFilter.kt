/*
 * Declares a nested listener interface whose one callback receives a chosen filter as a key and
 * value pair.
 */
package com.telvilia.vgo.module.contact.menu

interface PopMenuContactFilter {
    interface ItemClickListener {
        fun onFilterSelected(key: String, value: String)
    }
}
