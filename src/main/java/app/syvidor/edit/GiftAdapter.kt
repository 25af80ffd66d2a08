/*
 * Backs a RecyclerView with one of three row sets, fixed by the constructor's viewType: editable
 * message strings, a grid of SysGiftDto gifts, or NamedGiftSummary rows. onCreateViewHolder
 * inflates each row's layout and builds its binding from required children. onBindViewHolder
 * resets the holder and then fills it from items[position], and getItemViewType splits the summary
 * list into three row kinds. The touch-helper callbacks swap rows only while reorderable is set,
 * and slide a message row's text during a swipe. Download progress reaches the gift grid during
 * bind, through per-holder listeners cleared on recycle, and through onGiftChanged, which rebinds
 * one row.
 */
package app.syvidor.edit

import views.ViewLookup
import com.google.firebase.messaging.q_2
import Ta.ClickHandler
import app.ui.binding.ItemGiftBinding
import Z1.FriendItemBinding
import app.log.LogUtil
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import chatroom.gift.GiftItemDownloadListener
import chatroom.gift.GiftItemViewHolder
import com.telvilia.appbase.repository.gift.proto.NamedGiftSummary
import com.telvilia.appbase.repository.gift.proto.SysGiftDto
import com.telvilia.selmeria.module.room.component.syvidor.helper.IMoveAndSwipeCallback
import com.telvilia.vgo.R
import com.telvilia.widget.widget.CustomConstraintLayout
import com.telvilia.widget.widget.textview.UnreadCountTextView
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView
import app.media.effect.MediaCache
import app.countdown.CpGiftItemBinding
import java.util.Collections
import java.util.Locale
import app.gift2.GiftType
import app.gift2.hasGiftDtoMark
import app.countdown.CpGiftHolder
import app.countdown.GiftItemHolder
import app.countdown.GiftSummaryHolder
import app.utils2.ScreenUtils
import app.binding2.CardBinding
import app.syvidor.edit.SyviDorClickListener2 as SyviDorClickListener
import app.syvidor.swipe.ItemHolder
import app.util2.AppUtils
import app.action.DownloadSimple
import app.action.GiftDownloadChanged
import app.action.GiftDownloadManager
import app.view.ViewUtils

// viewType selects the list shown: 0 quick messages, 1 gifts, 2 named gift summaries
class GiftAdapter(val viewType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), IMoveAndSwipeCallback {

    /**
     * Receives the reordered list after each onMove swap, cast there to SyviDorListHandler; while
     * null, reordering still happens but nobody is told.
     */
    var callback: Any? = null
    /**
     * Row data, whose element type follows viewType: String for 0, SysGiftDto for 1,
     * NamedGiftSummary for 2. The bind, id and lookup methods cast elements to that type, so
     * mixing types fails at the cast.
     */
    var items: List<Any> = listOf()
    /**
     * In the gift grid, compared with each SysGiftDto by equals to draw the selected background
     * and to show cache progress. For viewType 2, init sets it to an empty mutable list instead.
     */
    var selectedGift: Any? = null
    /**
     * Chooses the badge drawn on each gift: "sydatro", "cp" or "svip"; any other value, null
     * included, draws no level badge.
     */
    var type: String? = null
    /** Width in px of each naming-gift countdown row (view type 2); null keeps the layout's width. */
    var itemWidth: Int? = null
    /**
     * Gates the swaps in onMove. In the gift grid it also forces each cell to a quarter of the
     * screen width, and in the summary list it makes every row view type 3.
     */
    var reorderable = false

    /** The gift grid's (view type 1) listener: a tapped gift, with the grid's category as its source. */
    interface OnItemClickListener {
        fun onGiftClick(gift: SysGiftDto, source: String?)
    }

    /** Quick-message list (view type 0): its swipe helper, so a row click closes an open swipe first. */
    var itemTouchHelper: ItemHolder? = null

    /** Quick-message list: told of a tapped message and its position. */
    var onItemClick: ((Any?, Any?) -> Any?)? = null

    /** Quick-message list: told of the messages after one is added or deleted. */
    var onMsgListChanged: ((Any?) -> Any?)? = null

    /** Quick-message list: the messages shown (the rows of view type 0). */
    @Suppress("UNCHECKED_CAST")
    val msgList: MutableList<String>
        get() = items as MutableList<String>

    fun setOnMsgListChangedListener(listener: ((Any?) -> Any?)?) {
        onMsgListChanged = listener
    }

    fun setOnItemClickListener(listener: ((Any?, Any?) -> Any?)?) {
        onItemClick = listener
    }

    /** Quick-message list: adds [message] at the end and shows it. */
    fun addItem(message: String) {
        // Casts items to a MutableList, so this works only while items holds the mutable list set
        // by init.
        msgList.add(message)
        notifyItemInserted(msgList.size - 1)
        // Hands the listener a copy made by toList, so later edits to the adapter's list do not
        // change what the listener got.
        onMsgListChanged?.invoke(msgList.toList())
    }

    /**
     * Always builds a gift grid. Because the primary constructor's init runs first and sets
     * reorderable to true, this body runs after it and overrides that with the argument. It then
     * swaps in an empty read-only list.
     */
    constructor(reorderable: Boolean) : this(1) {
        this.reorderable = reorderable
        items = emptyList()
    }

    /**
     * Runs inside the primary constructor, after the property initializers declared above it.
     * Every viewType starts with an empty mutable list; only 0 and 1 default to reorderable.
     */
    init {
        when (viewType) {
            2 -> {
                items = mutableListOf()
                selectedGift = mutableListOf<NamedGiftSummary>()
            }
            else -> {
                items = mutableListOf()
                reorderable = true
            }
        }
    }

    /**
     * Drops the download listener reference from a recycled gift holder, so a reused row does not
     * keep the listener set up for the previous gift.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (viewType) {
            1 -> (holder as GiftItemViewHolder).downloadListener = null
        }
    }

    /**
     * Two different viewType values meet here: the outer when reads the adapter's own viewType,
     * while the inner when reads the parameter returned by getItemViewType, which only the summary
     * list sets (1, 2 or 3).
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Looks up a required child of an inflated item layout, failing like generated view bindings do
        fun requireChild(view: View, id: Int): View =
            ViewLookup.findChildViewById(id, view)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        return when (this.viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_quick_msg_edit, parent, false)
                // Each requireChild call throws with the resource name if the layout lacks that
                // child, so a layout that does not match the binding fails when the holder is
                // created, not later during bind.
                val container = requireChild(view, 2131362582) as FrameLayout
                val ivDelete = requireChild(view, 2131363024) as ImageView
                val tvContent = requireChild(view, 2131364857) as TextView
                val binding = q_2(view as CustomConstraintLayout, container, ivDelete, tvContent, 16)
                SyviDorViewHolder(this, binding)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_gift, parent, false)
                // The result is discarded; this lookup only makes creation fail if the child is
                // missing.
                requireChild(view, 2131361939) as Barrier
                val layout = view as ConstraintLayout
                val binding = ItemGiftBinding(
                    layout,
                    layout,
                    requireChild(view, 2131362971) as ImageView,
                    requireChild(view, 2131363012) as ImageView,
                    requireChild(view, 2131363026) as ImageView,
                    requireChild(view, 2131363068) as VImageView,
                    requireChild(view, 2131363069) as ImageView,
                    requireChild(view, 2131363073) as ImageView,
                    requireChild(view, 2131363113) as ImageView,
                    requireChild(view, 2131363119) as ImageView,
                    requireChild(view, 2131363255) as ImageView,
                    requireChild(view, 2131363266) as ImageView,
                    requireChild(view, 2131363791) as ProgressBar,
                    requireChild(view, 2131364118) as ImageView,
                    requireChild(view, 2131364572) as TextView,
                    requireChild(view, 2131364699) as TextView,
                    requireChild(view, 2131364703) as TextView,
                    requireChild(view, 2131364717) as TextView,
                    requireChild(view, 2131364882) as TextView,
                    requireChild(view, 2131364890) as TextView,
                    requireChild(view, 2131364407) as TextView,
                    requireChild(view, 2131365438) as VImageView,
                    requireChild(view, 2131365553) as UnreadCountTextView
                )
                GiftItemViewHolder(binding)
            }
            else -> {
                // Reached only for the summary list: 3 when reorderable, 1 for lit-up summaries
                // and 2 for the rest.
                when (viewType) {
                    3 -> {
                        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_cp_module_gift, parent, false)
                        val binding = CpGiftItemBinding(
                            view as ConstraintLayout,
                            requireChild(view, 2131365090) as TextView,
                            requireChild(view, 2131365212) as TextView,
                            requireChild(view, 2131365314) as VAvatar,
                            requireChild(view, 2131365441) as VImageView,
                            22
                        )
                        CpGiftHolder(this, view, binding)
                    }
                    1 -> {
                        val view = LayoutInflater.from(parent.context).inflate(2131558888, parent, false)
                        // These lookups, like the one at 195, only check that the children exist;
                        // the binding does not keep them.
                        requireChild(view, 2131362133) as ConstraintLayout
                        requireChild(view, 2131363017) as ImageView
                        requireChild(view, 2131365002) as TextView
                        val binding = FriendItemBinding(
                            view as ConstraintLayout,
                            requireChild(view, 2131365090) as TextView,
                            requireChild(view, 2131365212) as TextView,
                            requireChild(view, 2131365314) as VAvatar,
                            requireChild(view, 2131365441) as VImageView,
                            23
                        )
                        GiftItemHolder(this, view, binding)
                    }
                    else -> {
                        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_module_gift, parent, false)
                        requireChild(view, 2131363297) as ImageView
                        val binding = CardBinding(
                            view as ConstraintLayout,
                            requireChild(view, 2131364699) as TextView,
                            requireChild(view, 2131365441) as VImageView,
                            4
                        )
                        GiftItemHolder(this, view, binding)
                    }
                }
            }
        }
    }

    /**
     * Row count follows items directly, so callers that replace items must also notify the adapter
     * themselves.
     */
    override fun getItemCount(): Int = items.size

    /**
     * Branches on the adapter's viewType, not on the holder, so every holder is cast to the type
     * created for that list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                holder as SyviDorViewHolder
                val binding = holder.binding
                (binding.e as TextView).text = null
                // Newlines become spaces so a multi-line message shows on one line; for example
                // "hi\nthere" is shown as "hi there", while the click listeners still get the
                // original string.
                val str = items[position] as String
                val textView = binding.e as TextView
                textView.text = str.replace("\n", " ")
                // The text and the delete icon each get a SyviDorClickListener built from the same
                // adapter, holder and message, with the arguments in a different order.
                ViewUtils.setOnSafeClickListener(textView, SyviDorClickListener(this, holder, str))
                val ivDelete = binding.d as ImageView
                ViewUtils.setOnSafeClickListener(ivDelete, SyviDorClickListener(this, str, holder))
                return
            }
            1 -> {
                holder as GiftItemViewHolder
                // Every view the gift branch may change is first reset to its default here (8 is
                // View.GONE), because a recycled holder still shows the last gift it was bound to.
                // Each later step only turns views on or sets values.
                holder.giftImage.setImageURI(null as String?)
                holder.giftImage.alpha = 1.0f
                holder.giftEffectImage.visibility = 8
                holder.giftName.text = null
                holder.giftPrice.text = null
                holder.giftPrice.setCompoundDrawables(null, null, null, null)
                holder.itemContainer.setOnClickListener(null)
                holder.itemContainer.setBackgroundResource(0)
                holder.starUserName.text = null
                holder.giftStarImage.visibility = 8
                holder.activityFlagImage.visibility = 8
                holder.giftCountView.visibility = 8
                holder.progressBar.visibility = 8
                holder.progressText.text = null
                holder.progressText.visibility = 8
                holder.sydatroSign.visibility = 8
                holder.lockImage.visibility = 8
                holder.cpLevelText.visibility = 8
                holder.soundImage.visibility = 8
                holder.magicImage.visibility = 8
                holder.dispelMagicImage.visibility = 8
                holder.namingGiftTag.visibility = 8
                holder.newTagText.visibility = 8
                holder.svipLevelImage.visibility = 8
                holder.blindBoxImage.visibility = 8
                holder.cpCreateImage.visibility = 8
                holder.downloadListener = null

                val dto = items[position] as SysGiftDto
                val itemView = holder.itemView
                if (reorderable) {
                    val context = AppUtils.appContext
                    // For example, on a 1080 px wide screen each cell becomes 270 px. The layout
                    // params are reassigned only when the width differs, because assigning them
                    // asks for a new layout pass.
                    val i10 = ScreenUtils.getScreenWidth(context) / 4
                    val layoutParams = itemView.layoutParams
                    if (layoutParams.width != i10) {
                        layoutParams.width = i10
                        itemView.layoutParams = layoutParams
                    }
                }

                holder.giftImage.setImageURI(dto.iconUrl)
                holder.giftName.text = dto.name
                holder.giftPrice.text = dto.price.toString()
                // A currency type other than 0 or 1 keeps the drawables cleared above, so the
                // price shows with no icon.
                if (dto.currencyType == 0) {
                    holder.giftPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_diamond, 0, 0, 0)
                } else if (dto.currencyType == 1) {
                    holder.giftPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_coin, 0, 0, 0)
                }
                if (selectedGift == dto) {
                    holder.itemContainer.setBackgroundResource(R.drawable.sel_item_bg)
                }
                if (dto.animationType == 2) {
                    holder.giftEffectImage.visibility = View.VISIBLE
                }
                if (dto.isMagicGift) {
                    holder.magicImage.visibility = View.VISIBLE
                }
                if (dto.isDispelMagicGift) {
                    holder.dispelMagicImage.visibility = View.VISIBLE
                }
                // Weekly-star gifts show the star icon and, only when the activity has a nickname,
                // that name. Common activity gifts show their activity icon only when one is set.
                // All other gifts hide both star views.
                if (dto.isWeeklyStarGift()) {
                    holder.starUserName.visibility = View.VISIBLE
                    if (dto.activityInfo?.userNickName != null) {
                        holder.starUserName.visibility = View.VISIBLE
                        holder.starUserName.text = dto.activityInfo?.userNickName
                    } else {
                        holder.starUserName.visibility = View.GONE
                    }
                    holder.giftStarImage.visibility = View.VISIBLE
                } else if (dto.isCommonActivityGift()) {
                    dto.activityInfo?.giftIcon?.let {
                        holder.activityFlagImage.visibility = View.VISIBLE
                        holder.activityFlagImage.setImageURI(it)
                    }
                } else {
                    holder.starUserName.visibility = View.GONE
                    holder.giftStarImage.visibility = View.GONE
                }
                // A count of zero or less leaves the count view hidden from the reset above.
                if (dto.count > 0L) {
                    holder.giftCountView.visibility = View.VISIBLE
                    holder.giftCountView.text = dto.count.toString()
                }
                when (dto.animationType) {
                    4 -> {
                        // For animation type 4, progress shows only for the selected gift, and
                        // only while its media is not yet fully cached.
                        if (!MediaCache.isFullyCachedByUrl(MediaCache.getDefaultCache(), dto.mediaUrl) && selectedGift == dto) {
                            holder.progressBar.visibility = View.VISIBLE
                            holder.progressText.visibility = View.VISIBLE
                            var tag = "[c] getCacheProgress, cachedLength="
                            val cache = MediaCache.getDefaultCache()
                            val key = MediaCache.extractCacheKey(dto.mediaUrl)
                            val contentMetadata = cache.getContentMetadata(key)
                            val contentLength = androidx.media3.datasource.cache.ContentMetadata.getContentLength(contentMetadata)
                            var cachedBytes = 0L
                            // Percent of the cached bytes against the content length less 32. For
                            // example, 500 cached of 1032 gives 500 * 100 / 1000 = 50, shown as
                            // "50%". An unknown or zero length shows 0%.
                            val progress2 = if (contentLength <= 0) 0 else {
                                cachedBytes = cache.getCachedBytes(key, 0L, contentLength)
                                (cachedBytes * 100 / (contentLength - 32)).toInt()
                            }
                            tag = tag + cachedBytes + ", total=" + contentLength + ", progress:" + progress2
                            LogUtil.debug("VgoMedia", tag)
                            holder.progressText.text = "$progress2%"
                            // The listener is stored on the holder and passed to the caching call,
                            // so onViewRecycled and the next bind can clear it again.
                            holder.downloadListener = GiftItemDownloadListener(holder)
                            MediaCache.cacheMedia(MediaCache.getDefaultCache(), dto.mediaUrl, null, holder.downloadListener)
                        }
                    }
                    2 -> {
                        // For animation type 2 the bar appears while the manager reports a
                        // download for this gift id. The percent text shows only when the download
                        // map holds a progress entry, and it is truncated to a whole number.
                        if (GiftDownloadManager.isDownloading(0, dto.id)) {
                            holder.progressBar.visibility = View.VISIBLE
                            val gift = dto.id
                            val map = GiftDownloadManager.getDownloadMap(0)
                            val downloadSimple: DownloadSimple? = map?.get(gift)
                            val progress: Number? = downloadSimple?.progress
                            if (progress != null) {
                                holder.progressText.text = "${progress.toInt()}%"
                                holder.progressText.visibility = View.VISIBLE
                            }
                        }
                    }
                }

                // Only levels 1 to 5 have an sydatro badge. Any other level hides the sign
                // again.
                if (type == "sydatro") {
                    holder.sydatroSign.visibility = View.VISIBLE
                    when (dto.level) {
                        1 -> holder.sydatroSign.setImageResource(R.drawable.ic_sydatro_1)
                        2 -> holder.sydatroSign.setImageResource(R.drawable.ic_sydatro_2)
                        3 -> holder.sydatroSign.setImageResource(R.drawable.ic_sydatro_3)
                        4 -> holder.sydatroSign.setImageResource(R.drawable.ic_sydatro_4)
                        5 -> holder.sydatroSign.setImageResource(R.drawable.ic_sydatro_5)
                        else -> holder.sydatroSign.visibility = View.GONE
                    }
                }

                when (type) {
                    "cp" -> {
                        holder.cpLevelText.visibility = View.VISIBLE
                        // Writes the level into the string resource's format, then picks a
                        // background named by the level. Levels above 5 use the level-5 drawable,
                        // for example level 8 gives "bg_message_tv_sr_lv5". Levels below 1 get no
                        // background. Locale.US keeps the digits in the name ASCII whatever the
                        // device locale.
                        val quantityString = itemView.context.getString(R.string.acc_cp_lv)
                        holder.cpLevelText.text = quantityString.format(dto.level.toString())
                        val appContext = AppUtils.appContext
                        val level = dto.level
                        val id = if (level < 1) 0 else {
                            val str = "bg_message_tv_sr_lv%s".format(Locale.US, if (level <= 5) level else 5)
                            appContext.resources.getIdentifier(str, "drawable", appContext.packageName)
                        }
                        // getIdentifier returns 0 when no drawable has that name, and then the
                        // level text keeps the background reset at the start of bind.
                        if (id != 0) {
                            holder.cpLevelText.setBackgroundResource(id)
                        }
                    }
                    "svip" -> {
                        holder.svipLevelImage.visibility = View.VISIBLE
                        // Levels 1 to 6 each have their own icon, and every level from 7 up shares
                        // one. Zero or a negative level passes 0, which removes the background.
                        holder.svipLevelImage.setBackgroundResource(
                            when (dto.level) {
                                1 -> R.drawable.ic_vip1
                                2 -> R.drawable.ic_vip2
                                3 -> R.drawable.ic_vip3
                                4 -> R.drawable.ic_vip4
                                5 -> R.drawable.ic_vip5
                                6 -> R.drawable.ic_vip6
                                7, in 8..Int.MAX_VALUE -> R.drawable.ic_vip7_60
                                else -> 0
                            }
                        )
                    }
                    "sydatro" -> {
                        holder.sydatroSign.visibility = View.VISIBLE
                        when (dto.level) {
                            1 -> holder.sydatroSign.setImageResource(R.drawable.ic_sydatro_1)
                            2 -> holder.sydatroSign.setImageResource(R.drawable.ic_sydatro_2)
                            3 -> holder.sydatroSign.setImageResource(R.drawable.ic_sydatro_3)
                            4 -> holder.sydatroSign.setImageResource(R.drawable.ic_sydatro_4)
                            5 -> holder.sydatroSign.setImageResource(R.drawable.ic_sydatro_5)
                            else -> holder.sydatroSign.visibility = View.GONE
                        }
                    }
                }

                // Locked gifts stay tappable. They are only dimmed to 70% opacity and marked with
                // the lock icon.
                if (dto.lock) {
                    holder.giftImage.alpha = 0.7f
                    holder.lockImage.visibility = View.VISIBLE
                }
                if (dto.isSoundGift()) {
                    holder.soundImage.visibility = View.VISIBLE
                }
                if (dto.isNamingGiftMark()) {
                    holder.namingGiftTag.visibility = View.VISIBLE
                }
                if (dto.isNewGiftMark()) {
                    holder.newTagText.visibility = View.VISIBLE
                }
                if (dto.hasGiftDtoMark(GiftType.BLIND_BOX)) {
                    holder.blindBoxImage.visibility = View.VISIBLE
                }
                if (dto.specialRelationCreationType == 1) {
                    holder.cpCreateImage.visibility = View.VISIBLE
                }
                // Each bind installs a new click handler carrying this row's dto, so a recycled
                // cell never reports the gift it showed before.
                ViewUtils.setOnSafeClickListener(holder.itemContainer, ClickHandler(this, 21, dto))
                return
            }
            else -> {
                holder as GiftSummaryHolder
                // Summary holders clear their previous content before binding the new summary.
                holder.unbind()
                val namedGiftSummary = items[position] as NamedGiftSummary
                holder.bind(namedGiftSummary)
            }
        }
    }

    /**
     * Only the summary list uses more than one row kind; every other list falls back to the
     * default type 0, since onCreateViewHolder picks their layout from the adapter's viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return when (viewType) {
            2 -> {
                if (reorderable) {
                    3
                } else {
                    val summary = items[position] as NamedGiftSummary
                    if (summary.isLightUp) 1 else 2
                }
            }
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Moves the message text to follow the swipe, but never further left than the container's
     * width. For example, with a 200 px container a dX of -350 is clamped to -200, while -120 and
     * any rightward dX are applied unchanged.
     */
    override fun onSwiped(holder: RecyclerView.ViewHolder, dX: Float) {
        val viewHolder = holder as SyviDorViewHolder
        (viewHolder.binding.c as FrameLayout).run {
            val maxDismiss = -width
            val offset = if (dX < maxDismiss) maxDismiss.toFloat() else dX
            (viewHolder.binding.e as TextView).translationX = offset
        }
    }

    /**
     * Swaps only the two given positions, so a drag across several rows moves the item one step
     * per call. The cast to ArrayList matches the list that mutableListOf creates in init.
     */
    override fun onMove(fromPosition: Int, toPosition: Int) {
        if (reorderable) {
            val list = items as ArrayList<Any>
            Collections.swap(list, fromPosition, toPosition)
            notifyItemMoved(fromPosition, toPosition)
            (callback as SyviDorListHandler?)?.invoke(list)
        }
    }

    /**
     * Returns null for any holder that is not a message row, so the touch helper gets no text view
     * to move for gifts or summaries.
     */
    override fun getItemTextView(holder: RecyclerView.ViewHolder): TextView? {
        return (holder as? SyviDorViewHolder)?.binding?.e as TextView?
    }

    /**
     * Gift rows report their gift id. RecyclerView consults these ids only when stable ids are
     * enabled on the adapter.
     */
    override fun getItemId(position: Int): Long {
        return when (viewType) {
            1 -> (items[position] as SysGiftDto).id
            else -> super.getItemId(position)
        }
    }

    /**
     * Casts every element to SysGiftDto, so it applies only to the gift grid. It returns the first
     * gift with the id, or null when none matches or the list is empty.
     */
    fun findGiftById(id: Long): SysGiftDto? {
        return items.firstOrNull { (it as SysGiftDto).id == id } as? SysGiftDto
    }

    /**
     * Rebinds the first row whose gift id matches the change, so its progress views are redrawn.
     * The return inside the inline forEachIndexed leaves the whole method, so later rows with the
     * same id are not refreshed, and nothing happens when no row matches.
     */
    fun onGiftChanged(giftChanged: GiftDownloadChanged) {
        items.forEachIndexed { index, obj ->
            val dto = obj as SysGiftDto
            if (dto.id == giftChanged.id) {
                notifyItemChanged(index)
                LogUtil.debug("RoomGiftPanelAdapter", "updateRoomGiftDownloadStatus index: $index")
                return
            }
        }
    }
}
