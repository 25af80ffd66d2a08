/*
 * topicId is required; because dataId comes first with a null default, omitting dataId means
 * passing topicId by name.
 */
package com.telvilia.appbase.repository.moment.proto

import com.telvilia.net.request.entity.INetEntity

data class GetTopicMomentListReq(
    val dataId: Long? = null,
    val topicId: Long
) : INetEntity
