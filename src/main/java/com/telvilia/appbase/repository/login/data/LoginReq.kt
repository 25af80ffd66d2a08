package com.telvilia.appbase.repository.login.data

import com.telvilia.net.request.entity.INetEntity

/**
 * Sign-in request. [authType] picks the method (1 account and password, 2 phone and SMS code,
 * 5 Google, Facebook...); only the fields of that method are set. [password] is hashed before it
 * is sent; [sourceChannel] and [adCampaign] are filled in just before the call.
 */
data class LoginReq(
    val authType: Int,
    val accessToken: String? = null,
    val openId: String? = null,
    val mobile: String? = null,
    val smsCode: String? = null,
    val googleId: String? = null,
    val account: String? = null,
    var password: String? = null,
    var sourceChannel: String? = null,
    var adCampaign: String? = null
) : INetEntity
