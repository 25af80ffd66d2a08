/*
 * Drives four different RecyclerView lists from one adapter class, with the constructor's type
 * choosing how every member behaves: room search results, media3 playback-option rows, reception
 * task cards, or owned medal badges. The four untyped fields items, extra, mode and keyword mean
 * different things for each type. The typed properties are only casts over those fields, so a
 * caller must store values of the type its list expects. onCreateViewHolder inflates the row for
 * the type and checks that its views exist. onBindViewHolder clears the recycled row, fills it
 * from items and attaches the tap handler. Task rows also start coroutine countdowns, which are
 * tracked by task id in extra and by holder, and every rebind cancels them.
 */
package room.search

import reception.TaskClickCallback
import android.text.SpannableString
import views.ViewLookup
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.e1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.alphabet.ViewClickListener
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as ConstraintLayoutParams
import app.log.LogUtil
import app.medal.detail.BindingViewHolder
import listeners.CallbackDispatcher
import app.norrelor.ViewActionLambda
import text.StringFormatter
import app.ui.binding.AvatarImageBinding
import app.ui.binding.ThreeTextBinding
import app.util2.AppUtils
import app.utils2.ScreenUtils
import app.view.ViewUtils
import com.facebook.r_2
import com.telvilia.appbase.repository.medal.proto.UserOwnMedalItem
import com.telvilia.appbase.repository.task.proto.ReceptionTaskInfo
import com.telvilia.chatroom.repository.room.proto.RoomInfo
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import zaltatra.CountdownTextJob
import zaltatra.ReceptionTaskViewHolder

/**
 * Adapter shared by several lists; [type] selects the list: 0 search rooms,
 * 1 media3 option entries, 2 reception tasks, anything else owned medals.
 */
class MedalMountAdapter(val type: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row data, cast per type: a List of RoomInfo for type 0, an Array of option labels for type
     * 1, an ArrayList of ReceptionTaskInfo for type 2, and a List of UserOwnMedalItem for the
     * medal types. getItemCount casts it without a null check, so it must be set before the list
     * is laid out. The secondary constructors set it for types 2 and 1.
     */
    var items: Any? = null
    /**
     * Second store: for type 2 a map from task id to the running countdown Job, and for type 1 the
     * float values passed in with the option labels.
     */
    var extra: Any? = null
    /**
     * Integer setting read per type: the search type 1 or 2 for type 0, the selected row position
     * for type 1, the description line count for type 2 (1 from the no-arg constructor), and the
     * badge edge in pixels for the medal types.
     */
    var mode: Int = 0
    /**
     * Object setting read per type: the search string to highlight for type 0, the
     * PlayerControlsView whose context inflates the rows for type 1, and the selected medal for
     * the medal types.
     */
    var keyword: Any? = null

    /** Type 2: called with the task id when a task's reward button is tapped. */
    var rewardCallback: TaskClickCallback? = null

    /** Type 2: the countdown job currently writing to each task row holder. */
    private val holderJobs = java.util.WeakHashMap<RecyclerView.ViewHolder, Job>()

    /** Medal types: the screen's listener for medal taps, and the medal's business type. */
    var onItemClick: Any? = null
    var bizType: Int = 0

    /** Type 0: the search type (1 by room id, 2 by room name) that picks what is highlighted; [mode]. */
    var selectedIndex: Int
        get() = mode
        set(value) {
            mode = value
        }

    /** Type 0: the search screen's room click listener, read when a room row is tapped; [onItemClick]. */
    var listener: Any?
        get() = onItemClick
        set(value) {
            onItemClick = value
        }

    /** Medal types: the medal list ([items]); empty until it is set. */
    @Suppress("UNCHECKED_CAST")
    var mounts: List<UserOwnMedalItem>
        get() = (items as List<UserOwnMedalItem>?) ?: emptyList()
        set(value) {
            items = value
        }

    /** Medal types: the highlighted medal ([keyword]). */
    var selectedItem: UserOwnMedalItem?
        get() = keyword as UserOwnMedalItem?
        set(value) {
            keyword = value
        }

    /** Medal types: the badge size in pixels ([mode]). */
    var itemSize: Int
        get() = mode
        set(value) {
            mode = value
        }

    /** Type 2: the reception tasks shown ([items]). */
    @Suppress("UNCHECKED_CAST")
    val tasks: MutableList<Any?>
        get() = items as MutableList<Any?>

    /** Type 2: the countdown jobs of the task rows by task id ([extra]). */
    @Suppress("UNCHECKED_CAST")
    val jobs: Map<Long?, Job>
        get() = extra as Map<Long?, Job>

    /** Redraws every row after [items] was replaced. */
    @android.annotation.SuppressLint("NotifyDataSetChanged")
    fun refresh() {
        notifyDataSetChanged()
    }

    /** The name the search screen sets [listener] under. */
    var callback: Any?
        get() = onItemClick
        set(value) {
            onItemClick = value
        }

    /**
     * Builds a type 2 task adapter with an empty task list, an empty insertion-ordered job map and
     * one description line per card.
     */
    constructor() : this(2) {
        items = ArrayList<Any?>()
        extra = LinkedHashMap<Any?, Any?>()
        mode = 1
    }

    /**
     * Builds a type 1 option list: the controls view is kept in keyword for its context, the
     * labels become the rows and values go into extra. mode stays 0, so the first row starts
     * selected.
     */
    constructor(context: androidx.media3.ui.PlayerControlsView, modeList: Array<String>, values: FloatArray) : this(1) {
        keyword = context
        items = modeList
        extra = values
    }

    /**
     * The row count is the size of items under the cast for the type; any type other than 0, 1 or
     * 2 falls through to the medal List cast.
     */
    override fun getItemCount(): Int {
        when (type) {
            0 -> return (items as List<*>).size
            1 -> return (items as Array<String>).size
            2 -> return (items as ArrayList<*>).size
        }
        return (items as List<*>).size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            0 -> {
                // A recycled holder still shows the previous room and keeps its listener, so every
                // field is cleared before the new room is applied. A room without a lock then
                // keeps the lock icon hidden.
                val roomHolder = holder as RoomViewHolder
                val container: View = roomHolder.container
                container.setOnClickListener(null)
                val avatar = roomHolder.avatar
                avatar.setImageURI(null as String?)
                val nameView = roomHolder.nameView
                nameView.text = null
                val shortIdView = roomHolder.shortIdView
                shortIdView.text = null
                val userCountView = roomHolder.userCountView
                userCountView.text = null
                val lockedIcon = roomHolder.lockedIcon
                lockedIcon.visibility = View.GONE
                val roomInfo = (items as List<*>)[position] as RoomInfo

                avatar.loadWhenAttached(roomInfo.roomFaceUrl, false, true)
                val mode = this.mode
                // Searching by room id (mode 1) highlights the match inside the
                // label-plus-short-id text and leaves the name plain; searching by name (mode 2)
                // does the reverse. Any other mode leaves both fields cleared, so only the user
                // count and the lock show.
                if (mode == 1) {
                    val shortIdLabel = AppUtils.appContext.getString(2131887048)
                    val roomShortId = roomInfo.roomShortId
                    val shortIdText = StringFormatter.concat(shortIdLabel, roomShortId ?: "")
                    val spannableString = SpannableString(shortIdText)
                    val keyword = this.keyword as String?
                    if (keyword != null && keyword.length != 0) {
                        // indexOf searches the whole label-plus-id string. With a 3-character
                        // label and short id 12345, keyword 234 starts at 4 and the span covers 4
                        // to 7. When the keyword is absent, indexOf gives -1, setSpan throws, and
                        // the catch logs it and keeps the text unhighlighted.
                        val startIndex = spannableString.indexOf(keyword)

                        try {
                            val span = ForegroundColorSpan(-65536)
                            spannableString.setSpan(span, startIndex, keyword.length + startIndex, 33)
                        } catch (e: Exception) {
                            LogUtil.logError("SearchRoomAdapter", "setSpan error, type: ROOM_ID, e: $e")
                        }
                    }
                    shortIdView.text = spannableString
                    nameView.text = roomInfo.roomName
                } else if (mode == 2) {
                    val roomName = roomInfo.roomName
                    val spannableString = SpannableString(roomName)
                    val keyword = this.keyword as String?
                    if (keyword != null && keyword.length != 0) {
                        // The same rule applies to the name: keyword ab in the name Cab spans 1 to
                        // 3, and a miss is only logged from the catch.
                        val startIndex = spannableString.indexOf(keyword)

                        try {
                            val span = ForegroundColorSpan(
                                roomHolder.itemView.resources.getColor(2131099815)
                            )
                            spannableString.setSpan(span, startIndex, startIndex + keyword.length, 33)
                        } catch (e: Exception) {
                            LogUtil.logError("SearchRoomAdapter", "setSpan error, type: ROOM_NAME, e: $e")
                        }
                    }
                    nameView.text = spannableString

                    val shortIdLabel = AppUtils.appContext.getString(2131887048)
                    val roomShortId = roomInfo.roomShortId
                    // In name mode the short id is built with plain concatenation and carries no
                    // span.
                    shortIdView.text = shortIdLabel + (roomShortId ?: "")
                }

                userCountView.text = roomInfo.displayUsersCount.toString()
                if (roomInfo.lockByPassword) {
                    lockedIcon.visibility = View.VISIBLE
                }

                // The listener is attached last, once the row shows the new room, and the
                // dispatcher receives this adapter and that room.
                ViewUtils.setOnSafeClickListener(container, CallbackDispatcher(this, 11, roomInfo))
            }
            1 -> {
                val optionHolder = holder as androidx.media3.ui.SettingsOptionViewHolder
                val modeList = items as Array<String>
                // The bounds check keeps the row from indexing past the labels; a position beyond
                // them keeps whatever text the holder had.
                if (position < modeList.size) {
                    optionHolder.textView.text = modeList[position]
                }

                val selected = this.mode
                val checkView = optionHolder.checkView
                val itemView = optionHolder.itemView
                // Only the row at the position held in mode is selected and shows its check.
                // INVISIBLE rather than GONE keeps the check's space on the other rows.
                if (position == selected) {
                    itemView.isSelected = true
                    checkView.visibility = View.VISIBLE
                } else {
                    itemView.isSelected = false
                    checkView.visibility = View.INVISIBLE
                }

                // Each row's listener carries its own position.
                itemView.setOnClickListener(ViewClickListener(this, position, 2))
            }
            2 -> {
                val taskHolder = holder as ReceptionTaskViewHolder
                val info = (items as ArrayList<*>)[position] as ReceptionTaskInfo
                // The holder's fields are cleared and the claim button disabled first, so nothing
                // from the previous task shows while the new one is bound.
                val rewardIcon = taskHolder.rewardIcon
                rewardIcon.setImageURI(null as String?)
                val descriptionView = taskHolder.descriptionView
                descriptionView.text = null
                val claimButton = taskHolder.claimButton
                claimButton.isEnabled = false
                val rewardCountView = taskHolder.rewardCountView
                rewardCountView.visibility = View.GONE
                val adapter = taskHolder.owner
                // The job map is read through the holder's owning adapter, which
                // onCreateViewHolder sets to this adapter.
                val jobs = adapter.extra as LinkedHashMap<Long?, Job?>
                // Stop the countdown started for this task by an earlier bind.
                val job = jobs[info.taskId]
                job?.cancel(null)
                // Removing by holder as well cancels the countdown of a different task that this
                // recycled holder showed before, so two countdowns never write to one card.
                holderJobs.remove(taskHolder)?.cancel(null)

                val itemView = taskHolder.itemView
                val layoutParams = itemView.layoutParams
                // Layout params that are not margin params leave the card width unchanged.
                val params = if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams else null
                if (params != null) {
                    // Worked example: with screenWidth 1080 and the margin term coming to 27, the
                    // card is (1080 - 54) / 3 = 342 pixels wide; the integer division drops any
                    // remainder.
                    val screenWidth = ScreenUtils.getScreenWidth(itemView.context)
                    val margin = 9f
                    // Three items share the screen width minus two margins.
                    params.width = (screenWidth - androidx.media3.common.h_2.e(
                        androidx.media3.common.h_2.g(AppUtils.appContext, "context").densityDpi,
                        160, margin, 0.5f
                    ).toInt() * 2) / 3
                    itemView.layoutParams = params
                }

                rewardIcon.setImageURI(info.rewardIconUrl)
                descriptionView.text = info.taskDescription
                // The description is limited to mode lines, which is 1 from the no-arg
                // constructor.
                descriptionView.setLines(adapter.mode)
                // post queues the runnable on the view, so it runs after this bind has returned
                // and the text is set.
                descriptionView.post(r_2(taskHolder, 12, adapter))
                // The button is enabled only for an unclaimed task whose progress has reached its
                // demand. Progress 5 of demand 5 enables it; progress 3 of 5, or an already
                // completed task, does not.
                claimButton.isEnabled = !info.completed && info.taskProgress >= info.taskDemand
                rewardCountView.text = info.rewardCount.toString()
                // Completed and claimable tasks get fixed labels; only a task still in progress
                // gets a countdown.
                if (info.completed) {
                    claimButton.setText(2131888539)
                } else if (info.taskProgress >= info.taskDemand) {
                    claimButton.setText(2131888537)
                } else {
                    // The countdown runs on the main thread in GlobalScope, so it is not tied to
                    // the holder's lifetime. It stops only when a later bind cancels it through
                    // one of the two maps.
                    val countdown = GlobalScope.launch(
                        Dispatchers.Main,
                        block = { CountdownTextJob(taskHolder, info).run() }
                    )
                    jobs[info.taskId] = countdown
                    holderJobs[taskHolder] = countdown
                }

                // The tap handler receives the owning adapter and this task.
                ViewUtils.setOnSafeClickListener(claimButton, ViewActionLambda(adapter, 10, info))
            }
            else -> {
                val medalHolder = holder as BindingViewHolder
                val item = (items as List<*>)[position] as UserOwnMedalItem
                val binding = medalHolder.binding
                val arrow: View = binding.ivIndicatorArrow
                // The arrow is hidden on the first badge and shown on every later one.
                arrow.visibility = if (position > 0) View.VISIBLE else View.GONE
                // Owned medals use the large icon; others use its gray variant.
                val iconUrl = if (item.owned) item.largeIconUrl else item.largeGrayIconUrl

                val badge = binding.badge
                badge.loadWhenAttached(iconUrl, false, true)
                val adapter = medalHolder.owner
                // Only the badge equal to the selected medal in keyword gets the highlight
                // background. 0 clears the background on every other badge, which matters for
                // recycled holders.
                badge.setBackgroundResource(
                    if (item == adapter.keyword as UserOwnMedalItem?) 2131232955 else 0
                )

                val layoutParams = badge.layoutParams
                val params = if (layoutParams is ConstraintLayoutParams) layoutParams else null
                if (params != null) {
                    // Badges are square with an edge of mode pixels, so mode 120 gives a 120 by
                    // 120 badge. Params that are not ConstraintLayout params keep their size.
                    params.width = adapter.mode
                    params.height = params.width
                    badge.layoutParams = params
                }

                ViewUtils.setOnSafeClickListener(badge, ViewActionLambda(adapter, 15, item))
            }
        }
    }

    /**
     * viewType is not read; the adapter's type alone picks the layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (type) {
            0 -> {
                val view = StringFormatter.inflate(parent, "parent", 2131559279, parent, false)
                val layout = view as ConstraintLayout
                // missingId tracks the id of the lookup in progress. When a lookup returns null,
                // the exception names that first missing view and no later child is searched.
                var missingId = 2131362948
                val avatar = ViewLookup.findChildViewById(2131362948, view) as VAvatar?
                if (avatar != null) {
                    missingId = 2131363114
                    val lockedIcon = ViewLookup.findChildViewById(2131363114, view) as ImageView?
                    if (lockedIcon != null) {
                        missingId = 2131364870
                        val nameView = ViewLookup.findChildViewById(2131364870, view) as TextView?
                        if (nameView != null) {
                            missingId = 2131365100
                            val shortIdView = ViewLookup.findChildViewById(2131365100, view) as TextView?
                            if (shortIdView != null) {
                                missingId = 2131365207
                                val userCountView = ViewLookup.findChildViewById(2131365207, view) as TextView?
                                if (userCountView != null) {
                                    val binding = e1_2(
                                        layout, layout, avatar, lockedIcon, nameView,
                                        shortIdView, userCountView, 27
                                    )
                                    return RoomViewHolder(binding)
                                }
                            }
                        }
                    }
                }
                // Reached only when a required child is absent from the inflated layout.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            1 -> {
                // Type 1 inflates with the context of the PlayerControlsView held in keyword, so
                // keyword must still hold the view from the constructor.
                val view = LayoutInflater.from((keyword as androidx.media3.ui.PlayerControlsView).context)
                    .inflate(2131558590, parent, false)
                return androidx.media3.ui.SettingsOptionViewHolder(view)
            }
            2 -> {
                val view = com.bumptech.glide.load.engine.i_2.i(parent, 2131558941, parent, false)
                // The same lookup chain as type 0: a null lookup throws with the id being
                // searched.
                var missingId = 2131362302
                val buttonView = ViewLookup.findChildViewById(2131362302, view) as TextView?
                if (buttonView != null) {
                    missingId = 2131362329
                    val contentView = ViewLookup.findChildViewById(2131362329, view) as TextView?
                    if (contentView != null) {
                        missingId = 2131364694
                        val countView = ViewLookup.findChildViewById(2131364694, view) as TextView?
                        if (countView != null) {
                            missingId = 2131365448
                            val iconView = ViewLookup.findChildViewById(2131365448, view) as VImageView?
                            if (iconView != null) {
                                val layout = view as ConstraintLayout
                                val binding = ThreeTextBinding(layout, buttonView, contentView, countView, iconView, 0)
                                // The holder gets this adapter as its owner, and bind reads the
                                // job map, the line count and the tap handler target from it.
                                return ReceptionTaskViewHolder(this, binding)
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            else -> {
                val view = com.bumptech.glide.load.engine.i_2.i(parent, 2131558856, parent, false)
                // The same lookup chain for the medal row: the arrow first, then the badge.
                var missingId = 2131363098
                val indicatorArrow = ViewLookup.findChildViewById(2131363098, view) as ImageView?
                if (indicatorArrow != null) {
                    missingId = 2131363099
                    val medalView = ViewLookup.findChildViewById(2131363099, view) as VImageView?
                    if (medalView != null) {
                        val layout = view as ConstraintLayout
                        val binding = AvatarImageBinding(layout, indicatorArrow, medalView, 2)
                        // The medal holder also gets this adapter as owner; bind reads the
                        // selected medal and badge size from it.
                        return BindingViewHolder(this, binding)
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
    }
}
