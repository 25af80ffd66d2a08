/*
 * Acts as a callback that applies room-state changes to the seat layout held by SeatsLayoutHelper,
 * and the type fixed at construction chooses what it does. Type 0 takes a nullable Boolean hide
 * flag and switches padding, gravity, mic layout, refresh and seat views together. Any other type
 * takes an Event carrying a size for the wave views. The helper's isHide field is shared state
 * that keeps the hide branch from repeating work.
 */
package app.seat

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.core.view.ViewCompat
import app.event.Event
import roomstate.RoomState
import com.telvilia.selmeria.module.room.ChatRoomFragment
import java.util.WeakHashMap

class ChatRoomSeatAction(
    val holder: SeatsLayoutHelper,
    val type: Int,
) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (type) {
            @Suppress("LocalVariableName")
            ClassName -> {
                val isHide = o as Boolean?
                if (isHide != holder.isHide) {
                    if (isHide!!) {
                        holder.applyPaddingLayout(true)
                        holder.changeGravity(true)
                        holder.changeMicLayout(true)
                        holder.changeRefresh(true)
                        holder.hideSeatViews(true)
                    } else {
                        holder.applyPaddingLayout(false)
                        holder.changeGravity(false)
                        holder.changeMicLayout(false)
                        holder.changeRefresh(false)
                        holder.hideSeatViews(false)
                        val fragment: ChatRoomFragment = holder.fragment
                        if (fragment.u0()) {
                            val view = fragment.view
                            if (view != null) {
                                ViewCompat.requestApplyInsets(view)
                            }
                        }
                    }
                    // Stored after all layout calls, so the next call compares against the state
                    // that was actually applied.
                    holder.isHide = isHide
                }
            }

            else -> {
                // getContentIfNotHandled yields the content once, so a second delivery of the same
                // event gives null and is ignored.
                val dp = (o as Event<*>).getContentIfNotHandled() as Int?
                if (dp != null) {
                    val isFourSquare = RoomState.roomStore.settings.isFourSquare
                    // Outside four-square mode the wave views collapse: an event of 48 gives 48x48
                    // in four-square mode, otherwise 0x0.
                    val newDp = when (isFourSquare) {
                        true -> dp
                        else -> 0
                    }

                    var params = holder.binding.micBinding.waveView.layoutParams
                    params?.width = newDp
                    params?.height = newDp
                    // Assigning the params back is what makes the view pick up the new width and
                    // height.
                    holder.binding.micBinding.waveView.layoutParams = params

                    val selriLio = holder.binding.giftBinding
                    params = selriLio.waveView.layoutParams
                    params?.width = newDp
                    params?.height = newDp
                    selriLio.waveView.layoutParams = params
                    // When the gift block is hidden in four-square mode, the mic block stops
                    // taking a weighted share of the row and wraps its content instead.
                    if (!selriLio.root.isVisible && isFourSquare) {
                        val giftFrame = holder.binding.micBinding
                        (giftFrame.root.layoutParams as? LinearLayout.LayoutParams)?.let {
                            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            it.weight = 0f
                            giftFrame.root.layoutParams = it
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val ClassName = 0
    }
}
