package com.telvilia.vgo.thirdparty

import com.telvilia.net.request.entity.INetEntity
import java.util.UUID

/**
 * Holds a nullable token with a random UUID nonce, a creation time in milliseconds, and an error
 * code that defaults to zero.
 */
data class YMouse(val token: String?, val nonce : String = UUID.randomUUID().toString(),val timestamp : Long = System.currentTimeMillis(),val errorCode:Int = 0): INetEntity
