/*
 * Response payload of the key call; decryptKey may be null and must be checked.
 */
package com.telvilia.appbase.secretkey.proto

import com.telvilia.net.request.entity.INetEntity

data class GetKSFileDecryptKeyResult(
    val decryptKey: String?
) : INetEntity
