/*
 * Shows a room message about a scheduled user event as a card with cover, subject, start time,
 * subscriber count and a subscribe icon, all taken from a UserEventInfo payload. The binding is
 * resolved once from the holder's own view and throws with the first missing id. Each bind3 resets
 * the views and cancels the previous coroutine job before filling them, then launches a new job
 * for the event. clear also cancels that job, so the holder keeps at most one job.
 */
package app.chat.holder

import com.telvilia.vgo.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import coroutines.CoroutineLauncher
import coroutines.AppCoroutineScope
import views.ViewLookup
import app.chat3.QuickActionClickListener
import navigation.AppNavigator
import app.login.LocalUserRepository
import app.view.setOnSafeClickListener
import app.util2.TimeUtils
import chat.room.message.MsgViewHolder
import chatroom.message.ChatRoomMessage
import com.telvilia.chatroom.repository.room.proto.UserEventInfo
import com.telvilia.selmeria.module.room.component.msg.holder.base.RoomMessageBaseHolder
import com.telvilia.widget.widget.view.VImageView
import app.chat.holder.SubscribeEventBinding
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

class SubscribeEventHolder(
    private val view: View,
    private val onMsgItemClick: RoomMessageBaseHolder.OnMsgItemClick,
    val onButtonClick: QuickActionClickListener
) : MsgViewHolder(view, onMsgItemClick) {

    // The last argument selects this layout's variant of the shared binding class
    internal val binding: SubscribeEventBinding = run {
        // Uses the same id tracking as the other holders: id is set before each lookup so the
        // throw below names the first missing view. The lookups search the passed view itself;
        // nothing is inflated here.
        var id = R.id.iv_subscribe
        val actionIcon = ViewLookup.findChildViewById(R.id.iv_subscribe, view) as ImageView?
        if (actionIcon != null) {
            id = R.id.tv_event_subject
            val subjectView = ViewLookup.findChildViewById(R.id.tv_event_subject, view) as TextView?
            if (subjectView != null) {
                id = R.id.tv_event_time
                val timeView = ViewLookup.findChildViewById(R.id.tv_event_time, view) as TextView?
                if (timeView != null) {
                    id = R.id.tv_subscribe_count
                    val countView = ViewLookup.findChildViewById(R.id.tv_subscribe_count, view) as TextView?
                    if (countView != null) {
                        id = R.id.iv_event_cover
                        val coverImage = ViewLookup.findChildViewById(R.id.iv_event_cover, view) as VImageView?
                        if (coverImage != null) {
                            return@run SubscribeEventBinding(
                                view as ConstraintLayout,
                                actionIcon,
                                subjectView,
                                timeView,
                                countView,
                                coverImage,
                                5
                            )
                        }
                    }
                }
            }
        }
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + missingId)
    }
    /**
     * Kept only so that the next bind3 or clear can cancel it.
     */
    internal var subscribeJob: Job? = null

    /**
     * A recycled holder can keep state from the message it showed before, so the views and the
     * previous job are reset before the payload type is checked. A message without a UserEventInfo
     * payload therefore shows a blank card.
     */
    // These rows have no separate content frame.
    override fun getContentView(): View? = null

    override fun bind3(message: ChatRoomMessage) {
        binding.coverImage.setImageURI(null as String?)
        binding.titleView.text = null
        // Shows the raw resource text until the payload is known and the templates are filled.
        binding.timeView.setText(R.string.subscribe_event_join_stage)
        binding.subscribeCountView.setText(R.string.subscribe_event_count)
        subscribeJob?.cancel(null)
        subscribeJob = null
        val subscribeEvent = message.typeData as? UserEventInfo ?: return
        binding.coverImage.loadFaceImage(subscribeEvent.imageUrl)
        binding.titleView.text = subscribeEvent.subject
        val context = binding.root.context
        // The resource text is a format template filled with the formatted start timestamp; the
        // subscriber count fills the second template the same way.
        val time = context.getString(R.string.subscribe_event_join_stage)
        binding.timeView.text = time.format(TimeUtils.formatDateTime(subscribeEvent.startTimestamp))
        val subscribeCount = context.getString(R.string.subscribe_event_count)
        binding.subscribeCountView.text = subscribeCount.format(subscribeEvent.subscribeUsersCount)
        binding.root.setOnSafeClickListener {
            // The jump target is computed when the card is tapped, from the event captured at bind
            // time.
            val jump = UserEventRedirectHelper.getEventJump(subscribeEvent)
            AppNavigator.navigateToEventEntry(
                jumper = jump,
            )
        }
        val userId = LocalUserRepository.getCurrentUid()
        // The icon is shown only for another user's event that is still waiting. Its image is set
        // in either case.
        if (subscribeEvent.userInfo.id == userId || subscribeEvent.isWaiting.not()) {
            binding.actionIcon.visibility = View.GONE
        } else {
            binding.actionIcon.visibility = View.VISIBLE
        }
        // isSubscribed picks the signed or the unsigned waiting drawable.
        binding.actionIcon.setImageResource(if (subscribeEvent.isSubscribed) {
            R.drawable.ic_subscribe_signed_waiting
        } else {
            R.drawable.ic_subscribe_unsigned_waiting
        })
        binding.actionIcon.setOnSafeClickListener {
            onButtonClick.invoke(message)
        }
        // The job is cancelled again on the next bind and in clear()
        subscribeJob = CoroutineLauncher.launch(AppCoroutineScope, Dispatchers.Default, null, SubscribeEventCoroutine(subscribeEvent, this, null), 2)
        // start() begins the job if the launcher created it unstarted; on a job that is already
        // running it has no effect.
        subscribeJob?.start()
    }

    /**
     * Cancels the job and drops the reference; the views are left as they are.
     */
    override fun clear() {
        subscribeJob?.cancel(null)
        subscribeJob = null
    }
}
