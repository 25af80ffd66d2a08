/*
 * Groups system and user image host lists; either may be null.
 */
package com.telvilia.appbase.repository.config.proto

import com.telvilia.net.request.entity.INetEntity

data class CdnUrlInfo(
    val sysImg: List<HostUrlInfo>?,
    val userImg: List<HostUrlInfo>?
) : INetEntity
