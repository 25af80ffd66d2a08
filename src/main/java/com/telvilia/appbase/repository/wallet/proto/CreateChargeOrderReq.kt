/*
 * Charge-order request whose appChannel defaults to 1 and whose paymentChannel and productId must
 * be given.
 */
package com.telvilia.appbase.repository.wallet.proto

import com.telvilia.net.request.entity.INetEntity

data class CreateChargeOrderReq(val appChannel: Int = 1, val paymentChannel: Int, val productId: Long) : INetEntity
