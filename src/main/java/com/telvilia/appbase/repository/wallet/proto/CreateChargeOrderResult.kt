/*
 * Charge-order response with the order and user IDs, and limitPrice kept as text.
 */
package com.telvilia.appbase.repository.wallet.proto

import com.telvilia.net.request.entity.INetEntity

data class CreateChargeOrderResult(val orderId: Long, val userId: Long, val limitPrice: String) : INetEntity
