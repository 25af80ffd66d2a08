/*
 * Holds the charge response: the coin balance after charging and a string identifier.
 */
package com.telvilia.appbase.repository.wallet.proto

import com.telvilia.net.request.entity.INetEntity

class DoChargeResult(
    val coinsAfterCharge: Long,
    val shortId: String,
) : INetEntity
