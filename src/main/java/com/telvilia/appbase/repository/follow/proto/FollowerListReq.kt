/*
 * Request entity for a follower list, identified by dataId and type.
 */
package com.telvilia.appbase.repository.follow.proto

import com.telvilia.net.request.entity.INetEntity

data class FollowerListReq(val dataId: Long,
                           val type: Int) : INetEntity
