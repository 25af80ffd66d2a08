/*
 * Holds a mutable list of SearchUserItem entries plus a reassignable, nullable matchString.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class SearchUserByShortIdResult(
    val users: MutableList<SearchUserItem>,
    var matchString: String?
) : INetEntity
