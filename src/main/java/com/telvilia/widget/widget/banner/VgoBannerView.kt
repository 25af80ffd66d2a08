package com.telvilia.widget.widget.banner

/**
 * Listeners of an auto-scrolling banner of items of type T.
 */
interface VgoBannerView {

    /** Told the item that scrolled into view. */
    interface ScrollPageListener<in T> {
        fun onItemSelected(item: T?)
    }

    /** Told the item that was tapped. */
    interface OnBannerItemClickListener<T> {
        fun onItemClick(item: T?)
    }
}
