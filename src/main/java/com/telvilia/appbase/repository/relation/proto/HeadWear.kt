/*
 * Describes relation head wear as an optional URL, an animation type and an optional render
 * settings string.
 */
package com.telvilia.appbase.repository.relation.proto

import com.telvilia.net.request.entity.INetEntity

data class HeadWear(
    val relationHeadWearUrl: String?,
    val relationHeadWearAnimationType: Int,
    val relationHeadWearRenderSettings: String?
) : INetEntity
