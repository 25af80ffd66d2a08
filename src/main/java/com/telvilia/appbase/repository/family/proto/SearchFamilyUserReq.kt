/*
 * Request body holding a family id, a search keyword and a data id.
 */
package com.telvilia.appbase.repository.family.proto

import com.telvilia.net.request.entity.INetEntity

data class SearchFamilyUserReq(
    val familyId: Long,
    val keyword: String,
    val dataId: Long
) : INetEntity
