/*
 * Response made of boolean flags for separate profile items, plus an integer userInfoProgress and
 * flags about a new user and their award.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class GetUserInfoProgressResult(
    val photoAlbum: Boolean,
    val userProfilePicture: Boolean,
    val birthday: Boolean,
    val bio: Boolean,
    val userInfoProgress: Int,
    val newUser: Boolean,
    val newUserInfoProgressAward: Boolean,
    val gender: Boolean,
    val tags: Boolean,
): INetEntity
