/*
 * Request that names only a page number and has no page size field.
 */
package com.telvilia.appbase.repository.rank.proto

import com.telvilia.net.request.entity.INetEntity

data class GetUserWallReq(
    val page: Int
) : INetEntity
