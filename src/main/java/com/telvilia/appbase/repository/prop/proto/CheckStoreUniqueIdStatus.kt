/*
 * Network entity carrying one string unique id, the same shape as BuyStoreUniqueIdReq.
 */
package com.telvilia.appbase.repository.prop.proto

import com.telvilia.net.request.entity.INetEntity

data class CheckStoreUniqueIdStatus(
    val uniqueId: String
) : INetEntity
