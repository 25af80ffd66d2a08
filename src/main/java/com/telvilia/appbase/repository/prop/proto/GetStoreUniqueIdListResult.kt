/*
 * Response entity wrapping the store's list of StoreUniqueIdItem entries.
 */
package com.telvilia.appbase.repository.prop.proto

import com.telvilia.net.request.entity.INetEntity

data class GetStoreUniqueIdListResult(
    /**店铺靓号列表*/
    val storeUniqueIds: List<StoreUniqueIdItem>
) : INetEntity
