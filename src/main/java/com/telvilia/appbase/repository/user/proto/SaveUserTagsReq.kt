/*
 * Pairs a list of label ids with a recommend flag.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class SaveUserTagsReq(
    val labelIds: List<Long>,
    val recommend: Boolean
): INetEntity
