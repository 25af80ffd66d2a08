package com.telvilia.vgo.module.im.custom.base

import com.telvilia.net.request.entity.INetEntity

/**
 * 自定义消息的通用外层结构
 */
class CustomMessageBeanBase : INetEntity {
    /**
     * 业务的id
     */
    var businessID: String? = null

    /**
     * 版本编号
     */
    var version = 0

    /**
     * 业务bean转成的json
     */
    var jsonBody: String? = null

    /**
     * 不支持该版本时显示的文案
     */
    var unSupportedVersionText: String? = null

    /**
     * 解析后的业务bean缓存，不参与序列化
     */
    @Transient
    var cachedBusinessBean: INetEntity? = null

}
