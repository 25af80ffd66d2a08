/*
 * Exchange response giving the coin balance as a Long and the diamond balance as a Double.
 */
package com.telvilia.appbase.repository.wallet.proto

import com.telvilia.net.request.entity.INetEntity

data class DiamondToCoinResult(val coinsAfterExchange: Long, val diamondsAfterExchange: Double) : INetEntity
