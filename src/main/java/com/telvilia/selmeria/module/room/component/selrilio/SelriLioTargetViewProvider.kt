package com.telvilia.selmeria.module.room.component.selrilio

import android.view.View

/**
 * Gift anim target view provider interface (送礼动画目标视图提供者)
 *
 */
interface SelriLioTargetViewProvider {
    /**
     * Get end views (获取目标视图)
     *
     * @param userIds 接收用户ID列表
     */
    fun getEndViews(userIds: ArrayList<Long>): ArrayList<View>

    /**
     * Get view for user (获取目标视图)
     *
     * @param userId 用户ID
     */
    fun getViewForUser(userId: Long): View?
}
