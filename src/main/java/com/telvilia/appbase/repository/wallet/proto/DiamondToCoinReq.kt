/*
 * Exchange request carrying exchangeDiamondCount, the number of diamonds to turn into coins.
 */
package com.telvilia.appbase.repository.wallet.proto

import com.telvilia.net.request.entity.INetEntity

data class DiamondToCoinReq(val exchangeDiamondCount: Long) : INetEntity
