/*
 * Network response pairing the user's crystal balance with their remaining lucky-wheel spins.
 */
package com.telvilia.appbase.repository.wallet.proto

import com.telvilia.net.request.entity.INetEntity

data class GetCrystalLuckyWheelAccountDataResult(
    val userAccountCrystal: Long,
    val userRemainingLuckyWheelTimes: Int
) : INetEntity
