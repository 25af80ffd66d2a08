package com.telvilia.appbase.repository.wallet.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * The user a bill row of show type 2 names, parsed with Gson from the row's JSON content:
 * its text, the user's avatar and name, and the id whose profile a tap opens.
 */
data class ShowUserInfo(
    val userId: String? = null,
    val userName: String? = null,
    val userFaceImage: String? = null,
    val content: String? = null,
): INetEntity
