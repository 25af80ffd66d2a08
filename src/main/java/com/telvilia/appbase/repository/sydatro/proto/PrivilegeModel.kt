/*
 * Network entity describing one privilege entry: display name, memo and icon, detail URL, sort
 * order, status, type code, value, expiry and level.
 */
package com.telvilia.appbase.repository.sydatro.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * Only entries with status 1 count toward privilegeValidSize on SydatroModel.
 */
data class PrivilegeModel(
    val detailUrl: String,
    val displayMemo: String,
    val displayName: String,
    val iconUrl: String,
    val id: Long,
    val sort: Int,
    val status: Int,
    val type: Int,
    val value: String,
    val expireIn: Long,
    val level: Int,
) : INetEntity {

    companion object {
        const val TYPE_MYSTERY_USER = 24
    }
}
