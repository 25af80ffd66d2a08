package com.telvilia.vgo.module.im.custom.base

import android.view.View
import chat.viewholder.ChatItemViews
import com.telvilia.net.request.entity.INetEntity

/**
 * 每种自定义消息对应一个holder实现类，用于解析和展示消息
 */
interface CustomMessageHolder {

    /**
     * 为每一种自定义消息生成不同的viewType
     */
    fun getViewType(): Int

    /**
     * 生成业务相关的bean对象
     */
    fun createBusinessBean(baseBean: CustomMessageBeanBase): INetEntity?

    /**
     * 填充ui内容
     */
    fun bindView(
        itemView: View,
        baseBean: CustomMessageBeanBase,
        customMessageStr: String,
        isSelf: Boolean,
        addToBlacklistId: String,
        views: ChatItemViews
    )

}
