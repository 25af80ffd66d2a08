/*
 * Network request entity pairing a data id with an integer follow type.
 */
package com.telvilia.appbase.repository.follow.proto

import com.telvilia.net.request.entity.INetEntity

data class ConcernListReq(
    // 类型对应的数据id，当前页数
    val dataId: Long,
    // 关注类型
    val type: Int
) : INetEntity
