/*
 * Callback that receives the TextView of the clicked menu item.
 */
package com.telvilia.vgo.module.moment.menu

import android.widget.TextView

fun interface OnItemClickListener {
    fun onItemClick(view: TextView)
}
