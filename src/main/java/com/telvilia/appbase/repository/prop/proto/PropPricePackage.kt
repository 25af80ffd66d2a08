/*
 * Parcelable price package, used for renewPropPrices, with price, day count, display discount and
 * priceEnum.
 */
package com.telvilia.appbase.repository.prop.proto

import android.os.Parcelable

import com.telvilia.net.request.entity.INetEntity

import kotlinx.parcelize.Parcelize

@Parcelize
data class PropPricePackage(
    val price: Long,
    val day: Int,
    val displayDiscount: Int,
    val priceEnum: Int
) : INetEntity, Parcelable
