/*
 * Network entity of account fields, each nullable and defaulting to null, so any subset can be
 * supplied.
 */
package com.telvilia.appbase.user

import com.telvilia.net.request.entity.INetEntity

data class SnsUserAccount(
    val coins: Long? = null,
    val createDate: String? = null,
    val crystals: Long? = null,
    val dataVersion: Long? = null,
    val diamonds: Long? = null,
    val id: Long? = null,
    val updateDate: String? = null
) : INetEntity
