/*
 * Network entity wrapping a mic skin that defaults to null.
 */
package com.telvilia.appbase.repository.prop.proto

import com.telvilia.net.request.entity.INetEntity

data class MicSkinRenderSettings(
    val micSkin: MicSkin? = null
) : INetEntity
