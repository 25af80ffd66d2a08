/*
 * Drives the room's seat grid. It sets up the RecyclerView with a SeatGridAdapter and grid layout,
 * creates the score calculator wrapper, and subscribes to seat data, seat mode, speaking-volume
 * and seat-emotion sources. Incoming data reaches the grid through SeatDataHandler and
 * ChatRoomEventObserver instances that hold this wrapper, and seat clicks from the adapter are
 * forwarded to itemClickListener. The constructor needs the fragment's view to exist, and release
 * must be called to drop the room-state listener.
 */
package app.seat

import android.content.Context
import app.room.inactive.FunctionObserver
import android.view.View
import android.view.ViewStub
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.chatroom.repository.room.proto.RoomSeatInfo
import com.telvilia.selmeria.module.room.component.seats.SeatGridAdapter.OnItemClickListener
import com.telvilia.vgo.R
import com.telvilia.widget.widget.view.VImageView
import app.calculator.SeatsCalculatorWrapper
import app.chatroom.seat.SeatSpeakListener
import app.emotion.play.EmotionPlayViewModel
import app.emotion.play.EmotionPlayViewWrapper
import app.chatroom.listeners.ChatRoomBaseViewModel
import roomstate.RoomState
import chatroom.message.ChatRoomMessageCenter
import app.log.LogUtil
import app.view.ViewUtils
import app.seat.ChatRoomEventObserver as SeatEmotionObserver
import app.seat.SeatEmotionPlayingInfo as SeatTask

class SeatsWidgetWrapper(
    val context: Context,
    fragment: Fragment,
    val recyclerView: RecyclerView,
    maskView: ViewStub,
    container: ViewStub,
    seatWrapperLayout: Int?,
) : OnItemClickListener {
    /**
     * Receives the adapter's seat clicks; while it is null, clicks are dropped.
     */
    var itemClickListener: OnItemClickListener? = null

    lateinit var seatAdapter: SeatGridAdapter
    val speakListener: SeatSpeakListener
    val chatRoomViewModel by fragment.activityViewModels<ChatRoomBaseViewModel>()
    /**
     * Holds the seat emotions currently playing; entries leave through removeInactiveTasks.
     */
    val tasks = ArrayList<SeatTask>()
    /** The emotions playing on the seats, as the seat callbacks and emotion observer name [tasks]. */
    @JvmField
    val selectedItems: ArrayList<SeatTask> = tasks
    val calculatorWrapper: SeatsCalculatorWrapper
    var isEnabled = false

    /** The large-seat state last applied to the grid (the adapter's isLarge follows it). */
    var isPendingRefresh = false

    init {
        val emotionViewModel by fragment.activityViewModels<EmotionPlayViewModel>()
        val seatViewModel by fragment.activityViewModels<SeatsViewModel>()

        val gridSpanCount: Int
        // Layout 1 gets 16dp side padding and four columns. Any other value, null included, gets
        // no padding and five columns. The adapter and the GridLayoutManager receive the same span
        // count.
        if (seatWrapperLayout == 1) {
            recyclerView.setPadding(ViewUtils.getDimensionPixelSize(R.dimen.dp_16, context), 0, ViewUtils.getDimensionPixelSize(R.dimen.dp_16, context), 0)
            gridSpanCount = 4
        }else{
            recyclerView.setPadding(0,0,0,0)
            gridSpanCount = 5
        }
        seatAdapter = SeatGridAdapter(gridSpanCount, seatWrapperLayout)
        calculatorWrapper = SeatsCalculatorWrapper(context, fragment, recyclerView, seatAdapter, maskView, container)
        // Set before the adapter is attached, because RecyclerView refuses to change stable-id
        // mode once the adapter has registered observers.
        seatAdapter.setHasStableIds(true)
        recyclerView.adapter = seatAdapter
        recyclerView.layoutManager = GridLayoutManager(context, gridSpanCount)
        seatAdapter.itemClickListener = this
        speakListener = SeatSpeakListener(1, this)
        // Stays registered for the wrapper's lifetime; release removes it.
        RoomState.dataSource.addEventListener(speakListener)

        // The emotion view model gets the room context before its LiveData are observed.
        emotionViewModel.setRoomContext(chatRoomViewModel.roomContext)
        // These observers use viewLifecycleOwner, so they stop with the fragment's view. Reading
        // viewLifecycleOwner before the view exists throws.
        emotionViewModel.normalSeatEmotionView.observe(fragment.viewLifecycleOwner, SeatEmotionObserver(this, 0))
        emotionViewModel.normalTeltaZaView.observe(fragment.viewLifecycleOwner, SeatEmotionObserver(this, 1))

        seatViewModel.getSeatsLiveData().observe(
            fragment.viewLifecycleOwner,
            FunctionObserver(2, SeatDataHandler(this, 1))
        )
        chatRoomViewModel.seatModeData.observe(
            fragment.viewLifecycleOwner,
            FunctionObserver(2, SeatDataHandler(this, 0))
        )
    }

    /**
     * Takes the seatIndex-th child view currently attached to the grid and returns the
     * EmotionPlayViewWrapper stored in its avatar's tag. A negative index, a missing child or a
     * tag of another type logs an error and returns null.
     */
    fun getSeatEmotionViewWrapper(seatIndex: Int): EmotionPlayViewWrapper? {
        val childView: View?

        if (seatIndex >= 0) {
            childView = recyclerView.getChildAt(seatIndex)
            val seatView = childView?.findViewById<VImageView>(R.id.v_avatar_bind)
            (seatView?.tag as? EmotionPlayViewWrapper)?.let {
                return it
            }
        } else {
            childView = null
        }
        LogUtil.error(
            "SeatsWidgetWrapper",
            "getSeatEmotionViewWrapper failed, seatIndex: $seatIndex, view: $childView"
        )
        return null
    }

    /**
     * Returns the seatIndex field of the first seat whose userId equals uid. For example, uid 1001
     * on the seat with seatIndex 3 gives 3, not that seat's list position. A uid of 0 never
     * matches, and a missing match or seat list gives -1 with an error log.
     */
    fun getUserSeatIndex(uid: Long): Int {
        var seatIndex = -1
        val seats = seatAdapter.seatList
        if (seats != null) {
            for (seat in seats) {
                if (uid == 0L) continue
                if (uid == seat.userId?.toLong()) {
                    seatIndex = seat.seatIndex
                    break
                }
            }
        }
        if (seatIndex == -1) {
            LogUtil.error("SeatsWidgetWrapper", "can't find user seat, uid:$uid")
        }
        return seatIndex
    }

    // Drops every task whose state is no longer active.
    fun removeInactiveTasks() {
        // Inactive tasks are collected first and removed afterwards, because removing from an
        // ArrayList while forEach iterates it throws ConcurrentModificationException.
        val inactive = ArrayList<SeatTask>();
        (tasks).forEach {
            if (!it.emotionPlayViewWrapper.isActive) inactive.add(it)
        }
        tasks.removeAll(inactive);
    }

    /** Drops the entries whose emotion has stopped playing (see [removeInactiveTasks]). */
    fun removeUnselectedItems() = removeInactiveTasks()

    /** Drops the speaking-volume listener that init added to the room media, and the calculator wrapper's notify listener. */
    fun release() {
        RoomState.dataSource.removeEventListener(speakListener)
        ChatRoomMessageCenter.registry.removeTypeNotifyListener(1, calculatorWrapper)
    }

    /**
     * Adapter click callbacks are passed straight through to itemClickListener.
     */
    override fun onSeatAvatarClick(seat: RoomSeatInfo) {
        itemClickListener?.onSeatAvatarClick(seat)
    }

    override fun onSeatItemClick(view: View, position: Int, seat: RoomSeatInfo?) {
        itemClickListener?.onSeatItemClick(view, position, seat)
    }

    /** Same listener as [itemClickListener], under the name SeatsFragmentCallback uses. */
    var listener: OnItemClickListener?
        get() = itemClickListener
        set(value) { itemClickListener = value }

    /** The seat grid this wrapper drives ([recyclerView]). */
    val seatRecycler: RecyclerView get() = recyclerView

    /** The seat-score calculator wrapper ([calculatorWrapper]). */
    val seatsCalculatorWrapper: SeatsCalculatorWrapper get() = calculatorWrapper
}
