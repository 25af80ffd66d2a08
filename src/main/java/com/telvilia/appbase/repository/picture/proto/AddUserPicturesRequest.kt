/*
 * Request body that adds one picture by its URL.
 */
package com.telvilia.appbase.repository.picture.proto

import com.telvilia.net.request.entity.INetEntity

data class AddUserPicturesRequest(
    val pictureUrl: String,//图片链接
    val type: Int,//用户图片类型，1: pictureWall, 2:profileBg
) : INetEntity {
    /**
     * These constants are the allowed values for type: 1 puts the picture on the picture wall, 2
     * makes it the profile background.
     */
    companion object {
        /**
         * 用户图片墙类型
         */
        const val TYPE_PIC_WALL = 1

        /**
         * 个人资料背景
         */
        const val TYPE_PROFILER_BG = 2
    }
}
