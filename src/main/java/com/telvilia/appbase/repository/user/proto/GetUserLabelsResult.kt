/*
 * Response with a nullable list of UserLabelInfo, so readers must handle null.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class GetUserLabelsResult(
    val userLabelInfo: List<UserLabelInfo>?,
): INetEntity
