/*
 * Network entity whose only field is a boolean success flag.
 */
package com.telvilia.appbase.repository.sydatro.proto

import com.telvilia.net.request.entity.INetEntity

data class BuySydatroResult(
    val success: Boolean
) : INetEntity
