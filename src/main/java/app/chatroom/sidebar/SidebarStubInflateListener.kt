/*
 * Once a sidebar ViewStub inflates, replaces the stub in the owner's sidebarViews with the
 * inflated view, requests a relayout and listens for the new view's layout changes.
 */
package app.chatroom.sidebar

import android.view.View
import android.view.ViewStub
import com.telvilia.vgo.R

/**
 * 侧边栏 ViewStub 的 inflate 监听器
 * ViewStub inflate 后，用 inflate 出的 view 替换侧边栏列表中对应位置的 stub，并安排一次重新布局。
 */
class SidebarStubInflateListener(
    val owner: ChatRoomSidebarManager,
    val fallbackIndex: Int
) : ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub, inflated: View) {
        // Searches for the stub again and uses fallbackIndex only when it is missing.
        val index = owner.sidebarViews.indexOf(stub).takeIf { it >= 0 } ?: fallbackIndex
        if (index >= 0) owner.sidebarViews[index] = inflated

        // stub.id 或 inflated.id 任一匹配即视为礼物按钮
        val isGiftPanelStub =
            stub.id == R.id.get_gift_and_show_recharge_btn
                    || inflated.id == R.id.get_gift_and_show_recharge_btn
        if (isGiftPanelStub) ChatRoomSidebarManager.ensureMinBottomMargin(inflated)

        // 礼物按钮延迟更久再重新布局
        if (isGiftPanelStub) owner.scheduleRelayout(1300)
        else owner.scheduleRelayout(32)

        inflated.addOnLayoutChangeListener(owner.layoutChangeListener)
    }
}
