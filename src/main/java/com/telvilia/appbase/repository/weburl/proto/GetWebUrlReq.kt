package com.telvilia.appbase.repository.weburl.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * Name：GetWebUrlReq
 * Des：请求特定链接
 */
data class GetWebUrlReq(
    val code: String
) : INetEntity
