/*
 * Blacklist list response; a null user list is distinct from an empty one.
 */
package com.telvilia.appbase.repository.blacklist.proto

import com.telvilia.net.request.entity.INetEntity

data class BlacklistListResult(
    val blacklistUsers: List<BlacklistUser>?
) : INetEntity
