/*
 * Network request entity pairing a moment id with an integer visibleRangeType.
 */
package com.telvilia.appbase.repository.moment.proto

import com.telvilia.net.request.entity.INetEntity

data class EditMomentVisibleRangeTypeReq(
    val momentId: Long,
    val visibleRangeType: Int,
) : INetEntity
