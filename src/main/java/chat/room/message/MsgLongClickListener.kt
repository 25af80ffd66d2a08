/*
 * Handles long presses on a room message row. Kind 0 hands the press to the holder's recall
 * callback. Any other kind builds a popup menu above the message text with copy and reply entries,
 * plus report when the message is from someone else and reporting is enabled. Neither path acts
 * while the row's swipe is open. The popup is inflated and measured, clamped horizontally inside
 * screen margins, and its arrow is shifted to keep pointing at the text. The window is stored in
 * the shared menuAction's delegate, where later item callbacks can reach it.
 */
package chat.room.message

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.config2.AppConfigHolder
import app.dispatch3.CallbackAdapter
import app.login.LocalUserRepository
import androidx.core.math.MathUtils
import app.menu2.ClipboardAction
import app.menu2.MenuItem2 as PopupMenuItem
import app.rennefen.MenuClickListener
import app.util2.AppUtils
import chatroom.message.ChatRoomMessage
import com.telvilia.selmeria.R

class MsgLongClickListener(val holder: RoomMessageHolder,
                           val message: ChatRoomMessage,
                           val kind: Int) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        when (kind) {
            0 -> {
                // While the row is swiped open, the press is consumed without offering recall.
                if (holder.swipeHelper.isOpen) {
                    return true
                }
                // Whatever the recall callback returns decides whether the long press counts as
                // handled.
                return holder.msgItemClickListener.onMsgRecall(message)
            }
            else -> {
                // 菜单长按
                if (holder.swipeHelper.isOpen) {
                    // Returning false leaves the press unconsumed while the swipe is open, so no
                    // menu appears.
                    return false
                }
                val context = holder.itemView.context
                // A null userId never matches the current uid, so such a message counts as someone
                // else's and can get the report entry.
                val isSelf = message.userId != null && message.userId == LocalUserRepository.getCurrentUid()

                val menuAction = CallbackAdapter(25, false)
                val contentTarget = CallbackAdapter(holder, 24, message)
                // One menuAction is passed to every item's action and click listener, so they all
                // share this target and the popup held in its delegate.
                menuAction.target = contentTarget

                val trigger = holder.messageText

                val items = mutableListOf(
                    PopupMenuItem(
                        R.drawable.ic_menu_copy,
                        context.getString(R.string.copy_text),
                        ClipboardAction(menuAction, 0),
                    ),
                    PopupMenuItem(
                        R.drawable.ic_menu_reply,
                        context.getString(R.string.reply_action),
                        ClipboardAction(menuAction, 1),
                    ),
                )

                if (!isSelf && AppConfigHolder.isReportEnabled) {
                    items.add(
                        PopupMenuItem(
                            R.drawable.ic_menu_report,
                            context.getString(R.string.report_button),
                            ClipboardAction(menuAction, 2)
                        )
                    )
                }
                (menuAction.delegate as PopupWindow?)?.dismiss()
                // Any popup still held by the delegate is dismissed and cleared before a new one
                // is built.
                menuAction.delegate = null

                val popupView = LayoutInflater.from(context).inflate(R.layout.view_menu_popup, null, false)
                val container = popupView.findViewById<LinearLayout>(R.id.ob)
                val arrowView = popupView.findViewById<ImageView>(R.id.ka)

                val inflater = LayoutInflater.from(context)
                for (item in items) {
                    val itemView = inflater.inflate(R.layout.view_menu_item, container, false)
                    itemView.findViewById<ImageView>(R.id.iv_item_icon).setImageResource(item.iconResId)
                    itemView.findViewById<TextView>(R.id.op).text = item.label
                    val clickListener = MenuClickListener(menuAction, 22, item)
                    itemView.setOnClickListener(clickListener)
                    container.addView(itemView)
                }

                // Measuring with UNSPECIFIED specs gives the content's natural size, which sets
                // the window size and all placement math below.
                popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                val popupWidth = popupView.measuredWidth
                val popupHeight = popupView.measuredHeight

                val popupWindow = PopupWindow(popupView, popupWidth, popupHeight, true)
                // The window is focusable and has a transparent background, so a touch outside it
                // dismisses it.
                popupWindow.isOutsideTouchable = true
                popupWindow.isTouchable = true
                popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                menuAction.delegate = popupWindow

                val triggerLocation = IntArray(2)
                trigger.getLocationOnScreen(triggerLocation)
                val triggerX = triggerLocation[0]
                val triggerY = triggerLocation[1]
                val triggerCenterX = triggerX + trigger.width / 2

                val screenWidth = context.resources.displayMetrics.widthPixels
                val margin = AppUtils.dpToPxRoundedInt(8)
                var offsetX = triggerCenterX - popupWidth / 2
                val minLeft = margin
                val maxRight = screenWidth - popupWidth - margin
                // Example: screen 1080, popup 400, margin 24 gives a left edge between 24 and 656;
                // a trigger centred at x=100 gives 100-200=-100, which is clamped to 24.
                offsetX = MathUtils.clamp(offsetX, minLeft, maxRight)

                val popupCenterX = offsetX + popupWidth / 2
                val arrowMargin = AppUtils.dpToPxRoundedInt(8)
                val arrowMaxOffset = popupWidth / 2 - arrowMargin - AppUtils.dpToPxRoundedInt(8)
                // Continuing the example, popup centre 224 and max offset 200-24-24=152 give
                // clamp(100-224=-124, -152, 152) = -124, so the arrow moves left under the text.
                val arrowTranslation = MathUtils.clamp(triggerCenterX - popupCenterX, -arrowMaxOffset, arrowMaxOffset)
                arrowView.setTranslationX(arrowTranslation.toFloat())

                val popupGap = AppUtils.dpToPxRoundedInt(-2)
                // The gap is negative, so subtracting it pushes the popup slightly down over the
                // text's top. A negative result, where there is no room above, is pinned to 0 when
                // shown.
                val offsetY = triggerY - popupHeight - popupGap

                (menuAction.delegate as PopupWindow?)?.showAtLocation(trigger, Gravity.NO_GRAVITY, offsetX, if (offsetY < 0) 0 else offsetY)
                return true
            }
        }
    }
}
