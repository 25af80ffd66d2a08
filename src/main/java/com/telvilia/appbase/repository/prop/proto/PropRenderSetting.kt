/*
 * Carries a prop's optional render settings as a network entity, and every field is nullable.
 */
package com.telvilia.appbase.repository.prop.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * Each field defaults to null, so callers may pass any subset of them.
 */
data class PropRenderSetting(
    val widthRatioToFace: Float? = null,
    val aspectRatio: Float? = null,
    val timeType: Int? = null,
    val displayTitle: String? = null
) : INetEntity {

    companion object {
        const val TIME_TYPE_DEFAULT = 0

        const val TIME_TYPE_AFFILIATE = 1

        //永久有效
        const val TIME_TYPE_PERMANENT = 2
    }
}
