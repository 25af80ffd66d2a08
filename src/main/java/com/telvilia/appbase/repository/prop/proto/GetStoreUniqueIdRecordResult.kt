/*
 * Response entity holding a unique id's level, its original value and a nullable list of orders.
 */
package com.telvilia.appbase.repository.prop.proto

import com.telvilia.net.request.entity.INetEntity

data class GetStoreUniqueIdRecordResult(
    /**靓号等级*/
    val uniqueIdLevel: Int,
    /**原始靓号*/
    val originUniqueId: String,
    /**购买记录*/
    val uniqueIdOrderResultList: List<UniqueIdOrder>?
) : INetEntity
