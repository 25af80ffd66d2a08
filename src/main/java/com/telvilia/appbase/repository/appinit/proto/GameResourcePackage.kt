/*
 * Describes one game resource package from the startup configuration; only id is required, and a
 * missing flag or order falls back to disabled and zero.
 */
package com.telvilia.appbase.repository.appinit.proto

import com.telvilia.net.request.entity.INetEntity

data class GameResourcePackage(
    // id
    val id: Long,
    // 代码
    val code: String? = null,
    // web游戏类型
    val webGameType: Int? = null,
    // 是否启用资源包:false 禁用、true 启用
    val resourcePackageEnabled: Boolean = false,
    // 顺序
    val sort: Int = 0,
    // 资源包版本
    val resourcePackageVersion: String? = null,
    // 资源包地址
    val resourcePackageUrl: String? = null
) : INetEntity
