/*
 * Network entity holding one color as an unparsed string.
 */
package com.telvilia.appbase.repository.rank.proto

import com.telvilia.net.request.entity.INetEntity

data class FontColor(
    val color: String
) : INetEntity
