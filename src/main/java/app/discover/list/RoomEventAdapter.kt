/*
 * Feeds a RecyclerView of room events. onCreateViewHolder inflates one row layout, looks up its
 * child views and wraps them in an EventViewHolder. onBindViewHolder first wipes a recycled row,
 * then rebuilds its labels, counters and buttons from the UserEventInfo at that position. Which
 * controls show depends on the event's status flags and on the adapter's canManageEvents and
 * isRoomAdmin fields, so whoever changes those fields must notify the adapter before rows follow.
 * Each clickable control gets its own RoomEventItemAction, which carries the adapter, the event
 * and a distinct kind number from 0 to 6.
 */
package app.discover.list

import android.text.format.DateUtils
import views.ViewLookup
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.login.LocalUserRepository
import app.ui.binding.ChatBubbleBinding
import app.util2.AppUtils
import app.util2.TimeUtils
import app.view.setOnSafeClickListener
import app.view.setOnSafeClickListener as click
import app.discover.list.EventBannerClickListener as RoomEventItemAction
import com.google.firebase.messaging.q_2
import com.telvilia.chatroom.repository.room.proto.UserEventInfo
import com.telvilia.widget.widget.view.VImageView

class RoomEventAdapter : RecyclerView.Adapter<EventViewHolder>() {
    /**
     * Backing list read by getItemCount and onBindViewHolder. Callers that replace or change it
     * must issue the matching notify call themselves, as removeEvent does.
     */
    var events = arrayListOf<UserEventInfo>()
    var listener: q_2? = null
    /**
     * Together with isRoomAdmin, this gates the close button in onBindViewHolder. Either one being
     * true is enough, and a change only shows once rows are bound again.
     */
    var canManageEvents: Boolean = false
    var isRoomAdmin: Boolean = false

    /**
     * Removes the first element equal to eventInfo. The index is read before removal because
     * indexOf cannot find the event afterwards. indexOf and remove both act on the first match, so
     * with duplicates the notified row is the one actually removed.
     */
    fun removeEvent(eventInfo: UserEventInfo) {
        val index = events.indexOf(eventInfo)
        events.remove(eventInfo)
        notifyItemRemoved(index)
    }

    override fun getItemCount(): Int = events.size

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        // Every control that a later branch may show or wire up is hidden here and loses its
        // listener. A recycled holder still carries the previous event's state, and the branches
        // below only ever turn things on.
        holder.apply {
            // clear the recycled state
            binding.itemContainer.setOnClickListener(null)
            binding.extraView.setImageURI(null as String?)
            binding.imageD.apply {
                visibility = View.GONE
                setOnClickListener(null)
            }
            binding.imageB.apply {
                visibility = View.GONE
                setOnClickListener(null)
            }
            binding.overlayLayout.apply {
                visibility = View.GONE
                setOnClickListener(null)
            }
            binding.textB.text = null
            binding.viewB.text = null
            binding.tvGroupTitle.visibility = View.GONE
            binding.ivH5Link.visibility = View.GONE
            binding.seekBarA.text = "0"
            // position must fall inside events, so the list and the adapter's notify calls have to
            // stay in step; otherwise this throws IndexOutOfBoundsException.
            val eventInfo = events[position]

            // event image
            binding.extraView.loadWhenAttached(eventInfo.imageUrl)

            // event status
            if (eventInfo.groupFirst) {
                // Only the first item of a group gets a title. The else-if order sets precedence:
                // an event flagged both reviewing and waiting takes the reviewing branch's
                // resource, and an event with none of the four flags keeps the title hidden.
                val avenueRes = if (eventInfo.isReviewing) {
                    2131887875
                } else if (eventInfo.isWaiting) {
                    2131887863
                } else if (eventInfo.isInProgress) {
                    2131887874
                } else if (eventInfo.isClosed) {
                    2131887864
                } else null
                if (avenueRes != null) {
                    binding.tvGroupTitle.apply {
                        visibility = View.VISIBLE
                        setText(avenueRes)
                    }
                }
            }
            // The status label comes from the numeric eventStatus rather than from the flags. Code
            // 2 picks between two resources by isWaiting, and any code other than 1, 2, 8, 9 or 10
            // leaves textB empty from the reset above.
            val textCategory: Int? = when (eventInfo.eventStatus) {
                1 -> 2131887875
                8 -> 2131887876
                9 -> 2131887872
                10 -> 2131887873
                2 -> if (eventInfo.isWaiting) 2131887877 else 2131887874
                else -> null
            }
            if (textCategory != null) {
                binding.textB.setText(textCategory)
            }

            // start time (WAITING/REVIEWING)
            if (eventInfo.isWaiting || eventInfo.isReviewing) {
                binding.ivClock.visibility = View.VISIBLE
                binding.tvEventStartTime.visibility = View.VISIBLE
                // Warning: Not updated periodically
                val startTimestamp = eventInfo.startTimestamp
                // Milliseconds until the start, negative once the start has passed. Only an
                // interval above one full day shows the absolute date; exactly 86,400,000 ms is
                // not above it and falls through to the hour text as 24.
                val forwardInterval = startTimestamp - System.currentTimeMillis()
                binding.tvEventStartTime.text = if (forwardInterval > DateUtils.DAY_IN_MILLIS) {
                    String.format(
                        AppUtils.appContext.getString(2131887870),
                        TimeUtils.formatDateTime(startTimestamp)
                    )
                } else {
                    // Long division truncates. For example, 5,400,000 ms gives 90 minutes and 1
                    // hour, so the hour text reads 1; 7,140,000 ms gives 119 minutes, which is
                    // still 1 hour.
                    var minuteInterval = (forwardInterval / 1000) / 60
                    val hourInterval = minuteInterval / 60
                    when {
                        hourInterval > 0 -> String.format(
                            AppUtils.appContext.getString(2131886630),
                            hourInterval.toString()
                        )

                        else -> {
                            // A start less than a minute away, say 30,000 ms, truncates to 0
                            // minutes. It is raised to 1 so that a still-pending event does not
                            // read 0 minutes.
                            if (minuteInterval == 0L && forwardInterval > 0) {
                                minuteInterval = 1
                            }
                            String.format(
                                AppUtils.appContext.getString(2131886632),
                                minuteInterval.toString()
                            )
                        }
                    }
                }
            } else {
                binding.ivClock.visibility = View.GONE
                binding.tvEventStartTime.visibility = View.GONE
            }

            // event view (WAITING/ONGOING)
            binding.rootLayout.apply {
                // The click listener (kind 0) is attached even when the layout is hidden, so it
                // can only be reached while the event is waiting or in progress.
                visibility = if (eventInfo.isWaiting || eventInfo.isInProgress) View.VISIBLE else View.GONE
                click(RoomEventItemAction(adapter, eventInfo, 0))
            }

            // share user count
            binding.seekBarA.text = eventInfo.shareUsersCount.toString()
            // subscribe user count
            binding.viewB.text = eventInfo.subscribeUsersCount.toString()

            // update event
            if (eventInfo.isReviewing) {
                // Only events under review get the update button, wired with kind 1.
                binding.imageD.apply {
                    visibility = View.VISIBLE
                    click(RoomEventItemAction(adapter, eventInfo, 1))
                }
            }

            // close event
            if (adapter.canManageEvents || adapter.isRoomAdmin) {
                // canBeClose is consulted only for users who manage events or are room admins.
                // isRoomAdmin can change after binding, so rows must be bound again for this check
                // to follow it.
                if (eventInfo.canBeClose()) {
                    binding.imageB.apply {
                        visibility = View.VISIBLE
                        click(RoomEventItemAction(adapter, eventInfo, 2))
                    }
                }
            }

            // subscribe event (WAITING, others)
            val userId = LocalUserRepository.getCurrentUid()
            // The subscribe overlay is never offered to the event's own creator, and it appears
            // only for waiting events.
            if (userId != eventInfo.userInfo.id) {
                if (eventInfo.isWaiting) {
                    binding.overlayLayout.apply {
                        visibility = View.VISIBLE
                        // Subscribed and unsubscribed rows differ in indicator, background and
                        // click kind (3 versus 4). Both branches set the background, so a recycled
                        // overlay cannot keep the other state's background.
                        if (eventInfo.isSubscribed) {
                            binding.seekBarB.visibility = View.GONE
                            // recycler view item no background
                            background = null
                            click(RoomEventItemAction(adapter, eventInfo, 3))
                        } else {
                            binding.seekBarB.visibility = View.VISIBLE
                            setBackgroundResource(2131230859)
                            click(RoomEventItemAction(adapter, eventInfo, 4))
                        }
                    }
                }
            }

            // share (FINISHED/ONGOING)
            eventInfo.activityUrl?.let {
                // activityUrl may be null, and a blank URL counts as none. The link button needs a
                // non-blank URL and an event that is finished or in progress.
                if (it.isNotBlank() && (eventInfo.isFinished || eventInfo.isInProgress)) {
                    binding.ivH5Link.apply {
                        visibility = View.VISIBLE
                        click(RoomEventItemAction(adapter, eventInfo, 5))
                    }
                }
            }

            // item view
            binding.itemContainer.setOnSafeClickListener(RoomEventItemAction(adapter, eventInfo, 6))
        }
    }

    /**
     * Inflates without attaching to parent, as RecyclerView expects. The root is cast to
     * LinearLayout, so a layout with any other root type fails here with ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558819, parent, false)
        val layout = view as LinearLayout
        // id of the view that is checked next, reported when it is missing
        var missingId = 2131362994
        // missingId is set to each ID just before that view is looked up. When a lookup yields
        // null, return@run leaves the block with missingId naming exactly that view. Several views
        // are looked up only to require that they exist and are not passed on. When every view is
        // found, the function returns from inside the block and the code after it is not reached.
        run {
            val firstIcon = ViewLookup.findChildViewById(2131362994, view) as ImageView? ?: return@run
            missingId = 2131362996
            val secondIcon = ViewLookup.findChildViewById(2131362996, view) as ImageView? ?: return@run
            missingId = 2131363081
            val thirdIcon = ViewLookup.findChildViewById(2131363081, view) as ImageView? ?: return@run
            missingId = 2131363252
            ViewLookup.findChildViewById(2131363252, view) as ImageView? ?: return@run
            missingId = 2131363263
            ViewLookup.findChildViewById(2131363263, view) as AppCompatImageView? ?: return@run
            missingId = 2131363307
            val fourthIcon = ViewLookup.findChildViewById(2131363307, view) as ImageView? ?: return@run
            missingId = 2131363565
            val firstRow = ViewLookup.findChildViewById(2131363565, view) as LinearLayout? ?: return@run
            missingId = 2131363573
            ViewLookup.findChildViewById(2131363573, view) as LinearLayout? ?: return@run
            missingId = 2131363574
            val secondRow = ViewLookup.findChildViewById(2131363574, view) as LinearLayout? ?: return@run
            missingId = 2131363892
            ViewLookup.findChildViewById(2131363892, view) as RelativeLayout? ?: return@run
            missingId = 2131364639
            val firstText = ViewLookup.findChildViewById(2131364639, view) as TextView? ?: return@run
            missingId = 2131364640
            val secondText = ViewLookup.findChildViewById(2131364640, view) as TextView? ?: return@run
            missingId = 2131364738
            val thirdText = ViewLookup.findChildViewById(2131364738, view) as TextView? ?: return@run
            missingId = 2131365098
            val fourthText = ViewLookup.findChildViewById(2131365098, view) as TextView? ?: return@run
            missingId = 2131365128
            val fifthText = ViewLookup.findChildViewById(2131365128, view) as TextView? ?: return@run
            missingId = 2131365132
            val sixthText = ViewLookup.findChildViewById(2131365132, view) as TextView? ?: return@run
            missingId = 2131365427
            val eventImage = ViewLookup.findChildViewById(2131365427, view) as VImageView? ?: return@run
            // The root LinearLayout is passed twice, in the first two constructor positions; the
            // other views follow in lookup order.
            return EventViewHolder(
                this,
                ChatBubbleBinding(
                    layout, layout, firstIcon, secondIcon, thirdIcon, fourthIcon, firstRow, secondRow,
                    firstText, secondText, thirdText, fourthText, fifthText, sixthText, eventImage
                )
            )
        }
        // Reached only when a lookup failed. The ID is turned into its resource name so that the
        // thrown error names the missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
