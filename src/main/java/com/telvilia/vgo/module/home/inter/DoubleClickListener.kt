/*
 * Callback with a single no-argument method for double-click events.
 */
package com.telvilia.vgo.module.home.inter

interface DoubleClickListener {
    fun onDoubleClick()
}
