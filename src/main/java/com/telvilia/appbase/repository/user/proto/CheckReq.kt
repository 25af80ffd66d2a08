/*
 * Request entity carrying one non-null String uuId, with data-class equality and copy.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class CheckReq(
    val uuId: String
) : INetEntity // 要校验的 uuid
