/*
 * Request body for the key call, carrying two integers, build and type.
 */
package com.telvilia.appbase.secretkey.proto

import com.telvilia.net.request.entity.INetEntity

data class GetKSFileDecryptKeyReq(
    val build: Int,
    val type: Int
) : INetEntity
