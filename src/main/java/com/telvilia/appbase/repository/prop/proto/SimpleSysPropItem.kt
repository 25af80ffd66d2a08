/*
 * Network entity holding a system prop's nullable icon and media URL strings.
 */
package com.telvilia.appbase.repository.prop.proto

import com.telvilia.net.request.entity.INetEntity

data class SimpleSysPropItem(
    val iconUrl: String?,
    val mediaUrl: String?
) : INetEntity
