/*
 * Result entity whose only field is a Boolean success flag.
 */
package com.telvilia.appbase.repository.medal.proto

import com.telvilia.net.request.entity.INetEntity

data class InactiveMedalResult(
    val success: Boolean
) : INetEntity
