/*
 * Network entity that pairs medal and item ids with a page index.
 */
package com.telvilia.appbase.repository.rank.proto

import com.telvilia.net.request.entity.INetEntity

data class MedalRankReq(
    var medalId: Long,
    var medalItemId: Long,
    var pageIndex: Int
) : INetEntity
