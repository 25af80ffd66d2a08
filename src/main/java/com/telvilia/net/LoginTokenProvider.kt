package com.telvilia.net

import com.telvilia.appbase.repository.login.data.LoginToken

/**
 * Source of the sign-in token the network layer signs requests with.
 */
interface LoginTokenProvider {
    /** The current token and secret, or null when signed out. */
    val loginToken: LoginToken?

    /** The signature sent as the "vgo-sign" header, or null when none has been computed. */
    fun getSignFingerPrint(): String?

    /** The timestamp the signature was computed for, sent as "vgo-timestamp". */
    fun currentTimestamp(): Long
}
