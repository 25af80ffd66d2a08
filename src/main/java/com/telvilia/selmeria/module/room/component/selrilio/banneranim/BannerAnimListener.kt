package com.telvilia.selmeria.module.room.component.selrilio.banneranim

import room.gift2.GiftBannerView

/**
 * Callbacks from GiftBannerView for a banner's show and finish.
 */
interface `GiftBannerAnimWidget$BannerAnimListener` {
    // widget start to display
    fun onBannerAnimStart(banner: GiftBannerView)

    // widget animation finish
    fun onBannerAnimEnd(banner: GiftBannerView)
}
