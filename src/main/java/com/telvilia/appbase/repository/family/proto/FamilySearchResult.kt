package com.telvilia.appbase.repository.family.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * 搜索家族结果
 */
data class FamilySearchResult(
    /**
     * 搜索到的家族列表
     */
    val familyInfos: List<FamilySimple>?,
) : INetEntity
