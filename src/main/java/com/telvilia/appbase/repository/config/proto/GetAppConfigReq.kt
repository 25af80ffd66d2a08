/*
 * Request body for app config; appChannel is 1 unless given.
 */
package com.telvilia.appbase.repository.config.proto

import com.telvilia.net.request.entity.INetEntity

data class GetAppConfigReq(
    val appChannel: Int = 1,
    val buildNumber: Int,
    val countryCode: String
) : INetEntity
