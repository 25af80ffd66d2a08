/*
 * Wraps a version-check answer: optional release details plus a separate, always-present
 * full-version build number.
 */
package com.telvilia.appbase.repository.version.proto

import com.telvilia.net.request.entity.INetEntity

data class CheckVersionResult(

    val appVersionInfo: AppVersionInfo?,

    //全量版本号
    val fullVersionAppBuild: Long

) : INetEntity
