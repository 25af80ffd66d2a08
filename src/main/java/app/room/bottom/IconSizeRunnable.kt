/*
 * Runnable posted by BottomOperateFragment. Type 0 spreads the seven bottom bar items across the
 * screen width left over after fixed space, and any other type hides the message input. Type 0
 * returns early if the binding, operate bar or context is gone.
 */
package app.room.bottom

import android.util.DisplayMetrics
import androidx.media3.common.h_2
import app.ui.binding.RootContainerBinding
import app.util2.AppUtils
import com.telvilia.selmeria.module.room.component.bottom.BottomOperateFragment
import app.utils2.ScreenUtils

class IconSizeRunnable(private val fragment: BottomOperateFragment, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                // spreads the bottom bar icons over the width left beside the fixed parts
                val binding = fragment.binding as RootContainerBinding?
                val contentBinding = binding?.operateBar ?: return
                val ctx = fragment.context ?: return
                val screenWidth = ScreenUtils.getScreenWidth(ctx)
                val resources = fragment.resources
                // The two dimension resources are summed in pixels and subtracted from the screen
                // width.
                val padding = resources.getDimension(2131165735) +
                              resources.getDimension(2131165733)
                val availableWidth = screenWidth - padding
                val displayMetrics = h_2.g(AppUtils.appContext, "context")
                val densityDpi = displayMetrics.densityDpi
                val targetPx = 266.0f
                // The value derived here from 266, the display density and DENSITY_DEFAULT is
                // subtracted as well, leaving the width to share.
                val dp = h_2.e(densityDpi, DisplayMetrics.DENSITY_DEFAULT, targetPx, 0.5f).toInt()
                val adjustedWidth = availableWidth - dp
                // When nothing positive remains, the item margins keep their current values.
                if (adjustedWidth > 0.0f) {
                    // The remainder is split into seven equal shares, truncated to whole pixels,
                    // and each item gets one share as its start margin. For example, 700.9 px
                    // remaining gives 100 px per item.
                    val share = (adjustedWidth / 7).toInt()
                    val ivMic = contentBinding.ivMic
                    BottomOperateFragment.Companion.setViewMarginStart(share, ivMic)
                    val ivEmotion = contentBinding.ivEmotion
                    BottomOperateFragment.Companion.setViewMarginStart(share, ivEmotion)
                    val ivSeatSort = contentBinding.ivSeatSort
                    BottomOperateFragment.Companion.setViewMarginStart(share, ivSeatSort)
                    val containerChat = contentBinding.containerChat
                    BottomOperateFragment.Companion.setViewMarginStart(share, containerChat)
                    val ivGame = contentBinding.ivGame
                    BottomOperateFragment.Companion.setViewMarginStart(share, ivGame)
                    val ivFunctions = contentBinding.ivFunctions
                    BottomOperateFragment.Companion.setViewMarginStart(share, ivFunctions)
                    val ivGift = contentBinding.ivGift
                    BottomOperateFragment.Companion.setViewMarginStart(share, ivGift)
                }
            }
            else -> {
                // Every type other than 0 only hides the message input.
                fragment.hideMsgInput()
            }
        }
    }
}
