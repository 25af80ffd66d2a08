package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * 获取快捷语列表结果
 *
 * @property customMessage 用户自定义快捷语
 */
data class GetSyviDorResult(val customMessage: List<String>?) : INetEntity
