/*
 * Binds each UserEventInfo of a paged list into an event row and wires the row's buttons to
 * RoomEventsFragment through fragmentRef. bindItemViewHolder first clears the recycled views. It
 * then sets the status text, the reviewing style and the counts, and chooses from the event's
 * flags which of the review, close, subscribe, link and share controls appear. Clicks read
 * fragmentRef when tapped and cast its host to RoomEventsFragment, then call its events view
 * model, show dialogs or open web pages and log analytics. fragmentRef must be set for taps to do
 * anything, and subscribeHidden must be set before binding to take effect.
 */
package app.room.event

import com.telvilia.vgo.R
import analytics.Analytics
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import app.dispatch.ActionDispatcher as ConfirmAction
import app.ui.dispatch3.AnalyticsEvent
import app.callback.ShareCallback
import app.config.UrlConfig
import app.ui2.DialogHelper
import app.diff.DiffCallback
import app.login.LocalUserRepository
import app.ui.callback.FragmentRef
import app.roomevent2.RoomEventDetailDialog
import app.friend.sysmsg.DispatchingCallback as ShareAction
import app.room.event.EventItemBinding as ChatBubbleBinding
import app.util2.TimeUtils
import app.view.setOnSafeClickListener
import app.webcache.WebBrowseLauncher
import app.widget.BasePagedAdapter
import com.telvilia.chatroom.repository.room.proto.UserEventInfo
import com.telvilia.widget.widget.dialog.WebDialogBuilder

class EventListAdapter(itemCallback: DiffUtil.ItemCallback<in UserEventInfo>) :
    BasePagedAdapter<UserEventInfo, EventViewHolder>(itemCallback) {

    /**
     * While null, every click handler in a row does nothing; its host must be a
     * RoomEventsFragment, or the cast in each handler throws.
     */
    var fragmentRef: FragmentRef? = null
    /**
     * Read only while binding, so changing it affects rows bound afterwards; nothing here calls
     * notify.
     */
    var subscribeHidden: Boolean = false

    /**
     * attachToRoot is false because RecyclerView attaches the item view itself.
     */
    override fun createItemViewHolder(parent: ViewGroup): EventViewHolder = EventViewHolder(
        ChatBubbleBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    override fun bindItemViewHolder(holder: EventViewHolder, position: Int) {
        // Rows are recycled, so listeners, images, texts and optional controls left by the
        // previous item are cleared before anything else.
        holder.binding.itemContainer.setOnClickListener(null)
        holder.binding.extraView.setImageURI(null as String?)
        holder.binding.viewA.isVisible = false
        holder.binding.viewA.setOnClickListener(null)
        holder.binding.viewB.isVisible = false
        holder.binding.viewB.setOnClickListener(null)
        holder.binding.viewC.isVisible = false
        holder.binding.viewC.setOnClickListener(null)
        holder.binding.textB.text = null
        holder.binding.seekBarB.text = null
        holder.binding.ivH5Link.isVisible = false
        holder.binding.seekBarA.text = "0"
        // A null item leaves the row in the cleared state above, with the share count showing "0".
        val info = getItem(position) ?: return
        holder.binding.extraView.setCornerImage(info.imageUrl, 6)
        holder.binding.tvSubject.text = info.subject
        // The status code picks a string resource for textB; status 2 splits on isWaiting, and any
        // unlisted status leaves textB empty.
        when (info.eventStatus) {
            1 -> 2131887875
            2 -> if (info.isWaiting) {
                // 订阅阶段
                2131887877
            } else {
                2131887874
            }
            8 -> 2131887876
            9 -> 2131887872
            10 -> 2131887873
            else -> null
        }?.let {
            holder.binding.textB.setText(it)
        }
        // Waiting and reviewing events share the reviewing background and show the clock with the
        // formatted start time; the other events drop both.
        if (info.isWaiting || info.isReviewing) {
            holder.binding.bubbleLayout.setBackgroundResource(R.drawable.bg_event_reviewing)
            holder.binding.ivClock.isVisible = true
            holder.binding.tvEventStartTime.isVisible = true
            holder.binding.tvEventStartTime.text = holder.binding.tvEventStartTime.resources.getString(R.string.string_event_reviewing_date)
                .format(TimeUtils.formatDateTime(info.startTimestamp))
        } else {
            holder.binding.bubbleLayout.background = null
            holder.binding.ivClock.isVisible = false
            holder.binding.tvEventStartTime.isVisible = false
        }
        // The listener below is set on every bind, but the layout shows only for waiting or
        // in-progress events.
        holder.binding.shareLayout.isVisible = info.isWaiting || info.isInProgress
        holder.binding.shareLayout.setOnSafeClickListener {
            fragmentRef?.let { ref ->
                val fragment = ref.host as RoomEventsFragment
                val onShared = ShareAction(info, 14, fragment)
                fragment.getEventsViewModel().shareEvent(info.id, ShareCallback(info, onShared, fragment, 4))
                Analytics.logEvent("r_activity_share_click", "type", "2")
            }
        }
        holder.binding.seekBarB.text = info.subscribeUsersCount.toString()
        holder.binding.seekBarA.text = info.shareUsersCount.toString()
        // Only events under review get viewA, which opens the detail dialog with a reload on
        // confirm.
        if (info.isReviewing) {
            holder.binding.viewA.isVisible = true
            holder.binding.viewA.setOnSafeClickListener {
                fragmentRef?.let { ref ->
                    val fragment = ref.host as RoomEventsFragment
                    val fragmentManager = fragment.parentFragmentManager
                    val dialog = RoomEventDetailDialog()
                    // After the review is submitted the list is reloaded, so the item shows its new status.
                    dialog.confirmAction = { fragment.getEventsViewModel().roomOwnerId?.let { fragment.getEventsViewModel().loadEvents(it) } }
                    dialog.arguments = bundleOf("eventId" to info.id, "isAdmin" to false)
                    // Showing a dialog after the manager saved its state throws, so the tap is
                    // dropped then.
                    if (!fragmentManager.isStateSaved) {
                        dialog.show(fragmentManager, "RoomEventDetailFragment")
                    }
                }
            }
        }
        val uid = LocalUserRepository.getCurrentUid()
        val userId = info.userInfo.id
        // Only the creator of the event can close it
        if (uid != null && userId == uid && info.canBeClose()) {
            holder.binding.viewB.isVisible = true
            holder.binding.viewB.setOnSafeClickListener {
                fragmentRef?.let { ref ->
                    val fragment = ref.host as RoomEventsFragment
                    fragment.context?.let { context ->
                        DialogHelper.showMessageDialog(
                            context,
                            context.getString(2131887860),
                            context.getString(2131887859).format(info.subject),
                            false,
                            0,
                            ConfirmAction(fragment, 12, info)
                        )
                    }
                }
            }
        }

        // Waiting events show viewC unless subscribeHidden is set; a subscribed user sees it
        // without background and taps to cancel, others see the blue background and subscribe.
        if (!subscribeHidden && info.isWaiting) {
            holder.binding.viewC.isVisible = true
            val isSubscribed = info.isSubscribed
            if (isSubscribed) {
                holder.binding.subscribeText.isVisible = false
                holder.binding.viewC.background = null
                holder.binding.viewC.setOnSafeClickListener {
                    fragmentRef?.let { ref ->
                        val fragment = ref.host as RoomEventsFragment
                        fragment.getEventsViewModel().cancelSubscribe(info)
                    }
                }
            } else {
                holder.binding.subscribeText.isVisible = true
                holder.binding.viewC.setBackgroundResource(R.drawable.bg_corner10_solid_007aff)
                holder.binding.viewC.setOnSafeClickListener {
                    fragmentRef?.let { ref ->
                        val fragment = ref.host as RoomEventsFragment
                        fragment.getEventsViewModel().subscribe(info)
                        Analytics.logEvent("r_activity_subscribe_click", "type", "2")
                    }
                }
            }
        }

        val eventUrl = info.activityUrl
        // The link shows only for a non-blank URL on a finished or in-progress event.
        if (!eventUrl.isNullOrBlank() && (info.isFinished || info.isInProgress)) {
            holder.binding.ivH5Link.isVisible = true
            holder.binding.ivH5Link.setOnSafeClickListener {
                fragmentRef?.let { ref ->
                    val activityUrl = info.activityUrl
                    val fragment = ref.host as RoomEventsFragment
                    if (activityUrl != null) {
                        val builder = WebDialogBuilder()
                        builder.heightRatio = 0.7f
                        builder.build(activityUrl).show(fragment)
                    }
                    // The code is "1" for waiting, "3" for any event not in progress, "2"
                    // otherwise; a finished event reports "3".
                    val code = if (info.isWaiting) {
                        "1"
                    } else if (!info.isInProgress) {
                        "3"
                    } else {
                        "2"
                    }
                    val event = AnalyticsEvent("discover_activity_h5_link_click", 7)
                    event.putString("code", code)
                    event.putString("type", "3")
                    event.report()
                }
            }
        }
        // Ordinary events open the web detail page, e.g. id 42 appends "?eventId=42" to
        // cRoomEventDetailUrl; reviewing, rejected or cancelled ones show the in-app dialog
        // instead.
        holder.binding.itemContainer.setOnSafeClickListener {
            fragmentRef?.let { ref ->
                val fragment = ref.host as RoomEventsFragment
                if (!info.isReviewing && !info.isRejected && !info.isCancel) {
                    fragment.context?.let { context ->
                        WebBrowseLauncher.open(12, context, UrlConfig.cRoomEventDetailUrl + "?eventId=" + info.id)
                    }
                    Analytics.logEvent("r_activity_detail_page_click", "type", "2")
                } else {
                    val fragmentManager = fragment.parentFragmentManager
                    val dialog = RoomEventDetailDialog()
                    // Unlike the reviewing button's dialog, confirming here reloads nothing.
                    dialog.confirmAction = null
                    dialog.arguments = bundleOf("eventId" to info.id, "isAdmin" to false)
                    if (!fragmentManager.isStateSaved) {
                        dialog.show(fragmentManager, "RoomEventDetailFragment")
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Kept in the companion so a single instance is shared.
         */
        val diffCallback = DiffCallback(2)
    }
}
