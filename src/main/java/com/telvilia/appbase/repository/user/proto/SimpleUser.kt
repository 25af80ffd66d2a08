/*
 * Basic user info received as a network entity; every property has a private setter, so no code
 * outside this class, subclasses included, can assign it.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * 用户基本信息
 */
open class SimpleUser: INetEntity {
    /**
     * 用户ID
     */
    var id: Long = 0
        private set

    /**
     * 用户的昵称
     */
    var nickName: String? = null
        private set

    /**
     * 用户的短ID
     */
    var shortId: String? = null
        private set

    /**
     * 用户的头像
     */
    var faceImage: String? = null
        private set

    /**
     * 用户的等级
     */
    var level: Int = 0
        private set

    /**
     * 用户的财富等级
     */
    var wealthLevel: Int = 0
        private set
}
