/*
 * Reacts to seat-mode events as a single function object, so the fragment can pass the same class
 * to a click listener and to two LiveData observers. Every view change goes through ctx.binding
 * with safe calls, so a payload arriving while the binding is null changes nothing. Tab 1's
 * ivEntLevelLimit icon gets its tint from room updates and its visibility from allow-info updates.
 */
package app.room.seat2

import com.telvilia.vgo.R
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.telvilia.chatroom.repository.room.proto.CheckAllowQueueForTheMicResult
import analytics.Analytics
import com.telvilia.chatroom.repository.room.proto.RoomInfo

/**
 * Type selects the payload: 0 expects the room's RoomInfo (or null), 1 expects
 * CheckAllowQueueForTheMicResult, anything else opens the rule dialog and ignores p1. A mismatched
 * payload throws ClassCastException.
 */
class SeatModeTabCallback(private val ctx: SetSeatModeFragment, private val type: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val curRoom = p1 as RoomInfo?
                // seat mode type 2 selects the queue tab
                if (curRoom != null && curRoom.roomConfig?.seatModeType == 2) {
                    ctx.binding?.tabLayout?.apply {
                        selectTab(getTabAt(1), true)
                        getTabAt(1)?.customView?.findViewById<ImageView>(R.id.ivEntLevelLimit)?.apply {
                            // On the selected queue tab the icon keeps its own colours. In the
                            // other branch it is tinted white.
                            imageTintList = null
                        }
                    }
                } else {
                    ctx.binding?.tabLayout?.apply {
                        selectTab(getTabAt(0), true)
                        getTabAt(1)?.customView?.findViewById<ImageView>(R.id.ivEntLevelLimit)?.apply {
                            imageTintList = ColorStateList.valueOf(Color.WHITE)
                        }
                    }
                }
            }

            1 -> {
                val info = p1 as CheckAllowQueueForTheMicResult
                if (info.allow) {
                    ctx.binding?.tabLayout?.apply {
                        getTabAt(1)?.customView?.findViewById<ImageView>(R.id.ivEntLevelLimit)?.apply {
                            visibility = View.GONE
                        }
                    }
                } else {
                    ctx.binding?.tabLayout?.apply {
                        getTabAt(1)?.customView?.findViewById<ImageView>(R.id.ivEntLevelLimit)?.apply {
                            visibility = View.VISIBLE
                        }
                    }
                }
                ctx.binding?.tvLimit?.apply {
                    // The limit text is rewritten on every allow result, whether or not queueing
                    // is allowed.
                    text = String.format(ctx.getString(R.string.ent_level_limit), info.limitRoomLevel)
                }
            }

            else -> {
                // The rule dialog is shown only while the fragment is attached and its child
                // FragmentManager has not saved state. The analytics event is logged in every
                // case.
                if (ctx.isAdded) {
                    // showRule
                    val fragmentManager = ctx.childFragmentManager
                    if (!fragmentManager.isStateSaved) {
                        AppContextHolder().show(fragmentManager, null)
                    }
                }
                Analytics.logEvent("r_seat_mode_rule_click")
            }
        }
    }
}
