package com.telvilia.appbase.repository.family.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * 搜索家族请求
 */
data class FamilySearchReq(
    /**
     * 搜索文本
     */
    val text: String,
) : INetEntity
