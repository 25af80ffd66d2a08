/*
 * Result entity where chatBackgroundUrl may be null, while allowOperateBackground is a non-null
 * Boolean.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class GetChatBackgroundResult(
    val chatBackgroundUrl: String?,
    val allowOperateBackground: Boolean // 是否有权限设置背景
) : INetEntity
