/*
 * Runs one of ten view updates, chosen by kind, when posted to a view or handler. target is cast
 * to the type each kind expects, so a mismatched pair throws ClassCastException when the task
 * runs. Several kinds treat value as a percentage and turn it into a start margin or a shown
 * number. Others pass it on as a handler value, an audio focus change, a device volume, or a
 * character offset into laid-out text.
 */
package app.calculator

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.media3.common.util.HandlerWrapper
import androidx.media3.exoplayer.PlayerComponentListener
import androidx.media3.exoplayer.ThemeTabConfiguration
import app.binding.AccountManageBinding
import app.binding2.CardViewBinding
import app.binding2.SellaRixBinding
import app.handler.ValueHandler
import app.ui.binding.PlayerHolder
import chatroom.gift.GiftItemViewHolder
import com.telvilia.selmeria.module.room.component.pk.battling.PkBattlingWidget
import com.telvilia.widget.widget.view.ExpandTextView
import com.tiktok.appevents.TTAppEventLogger

// 按 kind 分派的 View 更新任务，value 多为百分比进度
class SeatUpdateTask(val target: Any, val value: Int, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // 按进度设置 PK 进度条上 SVGA 指示器的起始边距
                val b = target as AccountManageBinding
                val progress = value
                val frameLp = b.progressIndicator.layoutParams as FrameLayout.LayoutParams
                val rl = b.container as RelativeLayout
                // The margin is a share of the container's inner width, which is its width minus
                // both paddings. Progress 40 with width 500 and paddings 10 and 10 gives 0.4 × 480
                // = 192.
                frameLp.marginStart = (progress / 100.0 * (rl.width - rl.paddingStart - rl.paddingEnd)).toInt()
                b.progressIndicator.layoutParams = frameLp
            }
            1 -> {
                // 按进度设置 PkBattlingWidget 中 SVGA 指示器的起始边距
                val w = target as PkBattlingWidget
                val scaledWidth = w.binding.progressBar.width
                val positionX = (value / 100.0 * scaledWidth).toInt()
                val rlLp = w.binding.svgaIndicator.layoutParams as RelativeLayout.LayoutParams
                // Beyond the scaled position, the margin adds one dimension resource and subtracts
                // half of another. getDimension returns both in pixels.
                rlLp.marginStart = (positionX + w.resources.getDimension(2131165703) -
                    w.resources.getDimension(2131165701) / 2.0).toInt()
                w.binding.svgaIndicator.layoutParams = rlLp
            }
            2 -> {
                val v = target as ValueHandler
                v.handle(value)
            }
            3 -> {
                // 计算 ExpandTextView 中偏移处图标的点击区域
                val v = target as ExpandTextView
                // Before the text has a Layout there is nothing to measure, so the click bounds
                // keep their old value.
                val layout = v.layout ?: return
                val line = layout.getLineForOffset(value)
                // x and y are the top-left corner of the character at offset value, moved into
                // view coordinates by the left and top padding.
                val x = layout.getPrimaryHorizontal(value).toInt() + v.paddingLeft
                val y = layout.getLineTop(line) + v.paddingTop
                val clickBounds = v.collapseBounds
                if (v.useIconClickPadding) {
                    val padding = v.iconClickPadding
                    val size = v.iconSize
                    // With padding, the iconSize square grows by the same amount on all four
                    // sides.
                    clickBounds.set(x - padding, y - padding, x + size + padding, y + size + padding)
                } else {
                    val scale = v.iconClickScale
                    val size = v.iconSize
                    // Otherwise only the width is scaled, and it is centred on the icon. Size 40
                    // and scale 1.5 give 60 and diff 10, so the bounds run from x - 10 to x + 50
                    // and keep the icon's height.
                    val expandedSize = (size * scale).toInt()
                    val diff = (expandedSize - size) / 2
                    clickBounds.set(x - diff, y, x - diff + expandedSize, y + size)
                }
            }
            4 -> {
                // 转发音频焦点变化
                val w = target as androidx.media3.common.audio.AudioFocusListenerHolder
                w.listener.onAudioFocusChange(value)
            }
            5 -> {
                // 在当前 Looper 上提交状态更新
                val holder = target as PlayerHolder
                val player = (holder.playerComponent as PlayerComponentListener).player
                // This asserts that the call runs on the player's own looper before the device
                // volume is set (the player's stream-volume state updates from there).
                androidx.media3.common.util.Assertions.checkState(Looper.myLooper() == player.applicationLooper)
                // The second argument passes no volume flags.
                player.setDeviceVolume(value, 0)
            }
            6 -> {
                // 显示进度百分比
                val holder = target as GiftItemViewHolder
                holder.progressBar.visibility = View.VISIBLE
                holder.progressText.visibility = View.VISIBLE
                // value is shown as given, for example 45%. Nothing here limits it to 0–100.
                holder.progressText.text = "$value%"
            }
            7 -> {
                val logger = target as TTAppEventLogger
                TTAppEventLogger.d(logger, value)
            }
            8 -> {
                // 按进度移动指示器，不超出进度条右端
                val b = target as SellaRixBinding
                val position = value / 100.0 * b.progressTrack.width
                val target = b.progressIndicator
                // If the indicator's params are not FrameLayout.LayoutParams, the as? cast yields
                // null and the indicator stays where it is.
                val lp = target.layoutParams as? FrameLayout.LayoutParams
                if (lp != null) {
                    // The clamp keeps the indicator's right end on the track. Track 300, indicator
                    // 20 and value 95 give 285, and 285 + 20 > 300, so the margin becomes 280.
                    if (target.width + position > b.progressTrack.width) {
                        lp.marginStart = b.progressTrack.width - target.width
                    } else {
                        lp.marginStart = position.toInt()
                    }
                    target.layoutParams = lp
                }
            }
            else -> {
                // 按进度移动指示器，不超出进度条右端
                val b = target as CardViewBinding
                val width = value / 100.0 * b.progressTrack.width
                val lp = b.progressIndicator.layoutParams as? FrameLayout.LayoutParams
                if (lp != null) {
                    val posX = width
                    // Same clamp as kind 8, for the other binding type.
                    if (b.progressIndicator.width + posX > b.progressTrack.width) {
                        lp.marginStart = b.progressTrack.width - b.progressIndicator.width
                    } else {
                        lp.marginStart = posX.toInt()
                    }
                    b.progressIndicator.layoutParams = lp
                }
            }
        }
    }
}
