package com.telvilia.widget.widget.ui

import com.telvilia.net.request.entity.INetEntity

/**
 * User shown on an upgrade banner, from the network: face, nickname and short id, with the
 * images framing the nickname, the short id and the country flag.
 */
data class UserUpgradeBannerConfigInfo(
    val faceImage: String?,
    val nickName: String?,
    val shortIdText: String?,
    val countryUrl: String?,
    val nickNameContainerUrl: String?,
    val shortIdContainerUrl: String?
) : INetEntity
