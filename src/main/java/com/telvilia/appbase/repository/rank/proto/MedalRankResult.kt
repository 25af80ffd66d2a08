/*
 * Network entity holding a list of rank user entries and their page index.
 */
package com.telvilia.appbase.repository.rank.proto

import com.telvilia.net.request.entity.INetEntity

data class MedalRankResult(
    var medalRankUserInfos: List<MedalRankUserInfo>,
    var pageIndex: Int
) : INetEntity
