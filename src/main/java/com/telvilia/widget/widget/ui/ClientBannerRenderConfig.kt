/*
 * A network entity pairs a banner render type with an optional upgrade-banner config. Type 1 is
 * named TYPE_WEALTH_LEVEL_UPGRADE.
 */
package com.telvilia.widget.widget.ui

import com.telvilia.net.request.entity.INetEntity

data class ClientBannerRenderConfig(
    val type: Int,
    val userUpgradeBannerConfig: UserUpgradeBannerConfigInfo?
) : INetEntity {
    companion object {
        const val TYPE_WEALTH_LEVEL_UPGRADE: Int = 1
    }
}
