/*
 * Result entity with five String fields, every one nullable, so callers must null-check each
 * before use.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class CheckInviteIdResult(
    val countryCode: String?,
    val inviteId: String?,
    val userFaceImage: String?,
    val userNickName: String?,
    val userShortId: String?
) : INetEntity
