package com.telvilia.appbaseui.pickdate.wheelview.adapter

/**
 * Items shown by a wheel.
 */
interface WheelAdapter {
    fun getItemCount(): Int

    fun getItem(index: Int): Any
}
