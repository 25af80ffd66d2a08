/*
 * Single-field body for checkAccount, carrying the account string to check.
 */
package com.telvilia.appbase.repository.login.data

import com.telvilia.net.request.entity.INetEntity

data class CheckAccountReq(
    val account: String
) : INetEntity
