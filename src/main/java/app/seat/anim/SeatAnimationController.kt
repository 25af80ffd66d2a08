/*
 * Runs a seat draw animation. Each fun event with a FunBodyDrawRoomSeat body is mapped and queued.
 * When no wave animator exists, one is started that sweeps a highlight over all slots five times
 * and stops on the drawn seat. SeatWaveListener moves the highlight on each frame, and
 * SeatAnimationListener plays the result and posts resetTask at the end; both read this
 * controller's fields. stopAnimation tears a running draw down.
 */
package app.seat.anim

import android.animation.ValueAnimator
import teltaza.TeltaZaMapper
import android.view.animation.PathInterpolator
import androidx.core.view.forEach
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import app.room.state.ResetTask
import app.seat.SeatsViewModel
import app.threading.HandlerThreads
import app.ui.binding.SvgaAvatarBinding
import app.ui.lifecycle.LiveDataFunctionObserver
import chatroom.message.ChatRoomMessageCenter
import com.telvilia.chatroom.repository.`fun`.proto.FunBodyDrawRoomSeat
import com.telvilia.chatroom.repository.`fun`.proto.TeltaZa
import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.im.chatroomim.`fun`.TeltaZaListener

class SeatAnimationController(
    fragment: ChatRoomFragment,
    val jaltaRexBinding: SvgaAvatarBinding,
    val seatsRecyclerView: RecyclerView
) : TeltaZaListener {

    val viewModel: Lazy<SeatsViewModel> = fragment.activityViewModels<SeatsViewModel>()

    var lastSeatCount: Int? = null
    /**
     * Set for each draw; when true, SeatWaveListener treats frame 0 as the jaltaRexBinding slot
     * and shifts the seats up by one.
     */
    var hasLottery = false
    /**
     * onTeltaZa starts a draw only while this is null; events that arrive later are queued without
     * animating.
     */
    var waveAnimator: ValueAnimator? = null

    val resetTask = ResetTask(3, this)
    val pendingEvents = mutableListOf<Any?>()

    init {
        ChatRoomMessageCenter.funEvents.addListener(this)
        viewModel.value.getMicSeatLiveData().observe(fragment.viewLifecycleOwner, LiveDataFunctionObserver(26, RoomSwitchRequest(0, this)))
        viewModel.value.seatListLiveData.observe(fragment.viewLifecycleOwner, LiveDataFunctionObserver(26, RoomSwitchRequest(1, this)))
    }

    fun clearBackgrounds() {
        seatsRecyclerView.forEach { view ->
            val slot = SvgaAvatarBinding.bind(view)
            slot.svgaTwo.background = null
        }
        jaltaRexBinding.svgaTwo.background = null
    }

    override fun onTeltaZa(event: TeltaZa, roomId: String) {
        val raw = event.funBodyObj
        if (raw == null || raw !is FunBodyDrawRoomSeat) return

        pendingEvents.add(TeltaZaMapper.toUserInfo(event, raw))
        val seatIndex = raw.index

        if (waveAnimator == null) {
            lastSeatCount = viewModel.value.seatListLiveData.value?.size
            // A non-null mic seat value adds the jaltaRexBinding slot in front of the seats, so
            // the sweep has one more position.
            val total = if (viewModel.value.getMicSeatLiveData().value != null) {
                hasLottery = true
                seatsRecyclerView.childCount + 1
            } else {
                hasLottery = false
                seatsRecyclerView.childCount
            }

            if (total != 0) {
                // Five full rounds over all slots, then stop on the drawn seat
                val stopFrame = if (!hasLottery) seatIndex else if (seatIndex == -2) 0 else seatIndex + 1
                // Example: 8 seat views plus the extra slot give total 9; seatIndex 3 makes
                // stopFrame 4, the animator ends at 49, and 49 % 9 = 4 lights seat 3; seatIndex -2
                // ends at 45, and 45 % 9 = 0 lights the extra slot.
                waveAnimator = ValueAnimator.ofInt(0, total * 5 + stopFrame).apply {
                    duration = 5000
                    interpolator = PathInterpolator(0.5f, 0.0f, 0.01f, 1.0f)
                    addUpdateListener(SeatWaveListener(total, this@SeatAnimationController))
                    addListener(SeatAnimationListener(this@SeatAnimationController, seatIndex, 0))
                    start()
                }
            }
        }
    }

    companion object {
        fun stopAnimation(controller: SeatAnimationController) {
            val animator = controller.waveAnimator
            if (animator != null) {
                // Cancelling a running animator also fires onAnimationEnd, which plays the result
                // and posts resetTask, so the steps below come after it to undo that work.
                animator.cancel()
                controller.clearBackgrounds()
                // Removes the reset posted by the end listener so it does not run again after the
                // direct run below.
                HandlerThreads.getMainHandler().removeCallbacks(controller.resetTask)
                controller.seatsRecyclerView.forEach { v ->
                    SvgaAvatarBinding.bind(v).svgaTwo.stopAnimation()
                }
                controller.jaltaRexBinding.svgaTwo.stopAnimation()
                controller.resetTask.run()
            }
        }
    }

    /** The names the room screen uses when it releases this component (onDestroyView). */
    var animator: ValueAnimator?
        get() = waveAnimator
        set(value) { waveAnimator = value }
    val pendingTask: ResetTask
        get() = resetTask
    val animQueue: MutableList<Any?>
        get() = pendingEvents
}
