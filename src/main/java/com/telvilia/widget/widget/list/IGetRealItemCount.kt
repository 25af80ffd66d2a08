package com.telvilia.widget.widget.list

/**
 * Adapter that reports a larger item count than it holds (to scroll endlessly); this gives the
 * number of items it really holds.
 */
interface IGetRealItemCount {
    fun getRealItemCount(): Int
}
