package com.telvilia.appbase.repository.prop.proto

import app.util2.TimeUtils

import com.telvilia.net.request.entity.INetEntity

data class StoreUniqueIdItem(
    val expireIn: Long,
    val iconUrl: String,
    val level: Int,
    val price: Int,
    val sort: Int,
    val uniqueId: String
) : INetEntity {

    /**
     * Converts expireIn to whole days through TimeUtils.getDaysByMilli, returned as Long.
     */
    fun getExpireInDays(): Long {
        return TimeUtils.getDaysByMilli(expireIn)
    }
}
