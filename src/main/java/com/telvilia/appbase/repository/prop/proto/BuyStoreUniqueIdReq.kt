/*
 * Network request entity carrying one string unique id and nothing else.
 */
package com.telvilia.appbase.repository.prop.proto

import com.telvilia.net.request.entity.INetEntity

data class BuyStoreUniqueIdReq(
    val uniqueId: String
) : INetEntity
