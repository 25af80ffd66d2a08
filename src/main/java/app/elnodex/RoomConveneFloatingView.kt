/*
 * Shows a floating card inviting the user to join another room, using the RoomConveneEvent in
 * entity. bindView wires the close icon and the countdown label first. It then sets the avatar,
 * message and icon by convene type and hands the event to the button action. canShow decides
 * whether the event may appear, based on the current room and the screen on show.
 */
package app.elnodex

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelLazy
import app.animation.PriorityDialog
import app.dialog.DialogTriggerProperty
import app.ui.binding.RoomConveneBinding
import app.room.seat2.ViewActionHandler
import roomstate.RoomState
import app.norrelor.ViewActionLambda
import app.seat.SeatsViewModel
import app.util2.AppUtils
import app.view.ViewUtils
import com.telvilia.chatroom.repository.room.imnotify.proto.RoomConveneEvent
import com.telvilia.selmeria.module.room.ChatRoomActivity
import com.telvilia.widget.widget.view.VAvatar

internal class RoomConveneFloatingView() : PriorityDialog<RoomConveneEvent>() {
    public companion object {
        public var current: RoomConveneFloatingView? = null
    }

    private val displayPolicy: DialogTriggerProperty

    public override fun getPriority(): DialogTriggerProperty = displayPolicy

    init {
        // This card has shorter timings than the others: 2000 ms auto-next and a 9000 ms
        // auto-dismiss countdown.
        displayPolicy = DialogTriggerProperty(priority = 7, dialogType = 8, autoNextInternal = 2000L, autoDismissCountDownMillis = 9000L)
    }

    public override fun createView(): View = (RoomConveneBinding.bind(LayoutInflater.from(AppUtils.appContext).inflate(2131558918, null, false)).root as ConstraintLayout)

    public override fun bindView(contentView: View) {
        val binding: RoomConveneBinding = RoomConveneBinding.bind(contentView)
        ViewUtils.setOnSafeClickListener(binding.ivClose as ImageView, ViewActionHandler(22, this))
        val btn = binding.btn as TextView
        // Type 1 selects the observer's separate label template.
        observeEntity(CountdownTextObserver(btn, 1))
        val event = entity
        event?.let {
            val faceImage = it.faceImage
            (binding.avatar as VAvatar).loadWhenAttached(faceImage, false, true)
            val roomConveneType = it.roomConveneType
            val iconImage = binding.iconImage as ImageView
            val textView = binding.textView as TextView
            // Convene types 1, 2 and 3 each set their own message template and icon. Any other
            // type leaves the text and icon as inflated.
            when (roomConveneType) {
                1 -> {
                    val string = AppUtils.appContext.getString(2131887847)
                    textView.setText(String.format(string, it.nickName))
                    iconImage.setImageResource(2131232644)
                }

                2 -> {
                    val string = AppUtils.appContext.getString(2131887846)
                    textView.setText(String.format(string, it.nickName))
                    iconImage.setImageResource(2131232643)
                }

                3 -> {
                    val string = AppUtils.appContext.getString(2131887845)
                    textView.setText(String.format(string, it.nickName))
                    iconImage.setImageResource(2131232642)
                }
            }
            ViewUtils.setOnSafeClickListener(btn, ViewActionLambda(this, 5, event))
        }
    }

    public override fun canShow(data: RoomConveneEvent): Boolean {
        // A null roomId, or one equal to the current room, is accepted.
        if (data.roomId != null) {
            val roomId = data.roomId
            // An event for a different room is accepted only on a ChatRoomActivity whose
            // SeatsViewModel already holds seat data. For example, a roomId of B while in room A
            // returns false on any other screen, or while the seat LiveData is still null.
            if (roomId != RoomState.roomStore.roomState.roomId) {
                val activity = getActivity()
                if (activity is ChatRoomActivity) {
                    // This uses the activity's own ViewModelStore and default factory, so a
                    // SeatsViewModel already in that store is reused rather than a new one being
                    // made.
                    val seatsViewModel = ViewModelLazy(SeatsViewModel::class, { activity.viewModelStore },
                        DefaultFactoryGetter(activity), { activity.defaultViewModelCreationExtras }).value
                    if (seatsViewModel.getSeatsLiveData().value != null) {
                        return true
                    }
                }
                return false
            }
        }
        return true
    }
}
