package app.calculator

import app.banner.BannerLayout
import app.chatroom.text.RoomTextChatImpl
import com.telvilia.widget.widget.ui.AutoSlideFrameLayout

/**
 * A posted task; [kind] tells what [target] is and what runs:
 * 0: the calculator timer fired with one minute left: the countdown controller shows the last
 *    minute;
 * 15: a banner layout's auto play: the pager moves one page on and the next step is posted;
 * 17: the room text chat was cleared: the main-thread copy of the messages is cleared too;
 * 25: an auto-slide frame's step: its pager moves one page on and the next step is posted.
 * Kind 5 (the owner was followed: the follow button, shown as followed for two seconds, is
 * hidden) has no branch yet: the seat's binding has no ivFollowOwner.
 * Kinds 1, 3, 9, 10, 19, 26, 27 have no branch: their sites do not show what they run.
 */
class AutoSlideTask(@JvmField val kind: Int, @JvmField val target: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> (target as CountdownController).startCountdown(60000L)
            15 -> {
                val layout = target as BannerLayout
                val pager = layout.pager ?: return
                pager.setCurrentItem(pager.currentItem + 1, true)
                layout.startAutoScroll()
            }
            // The gift wall page's first load, shown as a refresh (its listener loads the wall).
            9 -> (target as app.home.HomeTabFragment).binding?.refreshLayout?.autoRefresh()
            17 -> (target as RoomTextChatImpl).clearDisplayed()
            25 -> {
                val layout = target as AutoSlideFrameLayout
                val pager = layout.viewPager ?: return
                val count = pager.adapter?.itemCount ?: 0
                if (layout.autoSlideEnabled && count > 1) {
                    pager.setCurrentItem((pager.currentItem + 1) % count, true)
                    layout.startAutoSlide()
                }
            }
        }
    }
}
