package com.telvilia.widget.widget.ui

import app.banner2.BannerData

/** Clicks on the pages of a [BannerWidget]. */
interface BannerClickListener {
    fun onClick(bannerData: BannerData)

    /**
     * A long press on a page: [ifInside] is true when it starts on the page and false when the
     * finger is lifted again, so sliding can resume.
     */
    fun onLongClick(bannerData: BannerData?, ifInside: Boolean)
}
