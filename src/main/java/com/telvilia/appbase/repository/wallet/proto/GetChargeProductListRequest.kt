/*
 * Requests the list of charge products, with the app channel defaulting to 1.
 */
package com.telvilia.appbase.repository.wallet.proto

import com.telvilia.net.request.entity.INetEntity

data class GetChargeProductListRequest(
    val appChannel: Int = 1,
): INetEntity
