/*
 * Carries the startup result: a nullable list of game resource packages.
 */
package com.telvilia.appbase.repository.appinit.proto

import com.telvilia.net.request.entity.INetEntity

data class GetAppInitConfigResult(
    // 游戏资源包
    val gameResourcePackages: List<GameResourcePackage>? = null
) : INetEntity
