/*
 * Describes one app release received from the network; its text fields are nullable, but the build
 * number and force flag are not.
 */
package com.telvilia.appbase.repository.version.proto

import com.telvilia.net.request.entity.INetEntity

data class AppVersionInfo(

    //版本号
    val appBuild: Long,

    //标题
    val title: String?,

    //内容
    val content: String?,

    //版本
    val version: String?,

    //是否强制更新
    val force: Boolean,

    //下载地址
    val downloadUrl: String?

) : INetEntity
