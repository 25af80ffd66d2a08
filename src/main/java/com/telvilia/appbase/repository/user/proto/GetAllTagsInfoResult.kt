/*
 * Result entity with a nullable TagsInfo list, where null differs from empty, plus a recommend
 * flag.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class GetAllTagsInfoResult(
    val labelInfos: List<TagsInfo>?,
    val recommend: Boolean
) : INetEntity
