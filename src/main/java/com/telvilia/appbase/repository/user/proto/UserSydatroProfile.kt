/*
 * Network entity for a user's Sydatro level, icon and expiry; pointDifference may be omitted and
 * defaults to null.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class UserSydatroProfile(
    var sydatroId: Long,
    var level: Int,
    var expireIn: Long,
    var pointDifference: Long? = null,
    val iconUrl: String?
) : INetEntity
