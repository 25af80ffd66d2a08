/*
 * Network response giving the crystal amount granted and why it was granted; gainType carries one
 * of the codes below.
 */
package com.telvilia.appbase.repository.wallet.proto

import com.telvilia.net.request.entity.INetEntity

data class GetDailyCrystalResult(val gainQuantity: Long, val gainType: Int) : INetEntity {
    companion object {
        const val GAIN_TYPE_NEW_USER = 0
        const val GAIN_TYPE_DAILY_LOGIN = 1
    }
}
