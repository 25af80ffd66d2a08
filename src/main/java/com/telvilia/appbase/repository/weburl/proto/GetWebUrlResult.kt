package com.telvilia.appbase.repository.weburl.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * Name：GetWebUrlResult
 * Des：返回特定的链接
 */
data class GetWebUrlResult(
    val bannerUrl: String?
) : INetEntity
