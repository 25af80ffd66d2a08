/*
 * Drives a RecyclerView in one of two modes fixed by the constructor. Mode 0 lists recommended
 * users with a follow button. Mode 1 lists store props whose row contents depend on the prop type
 * held in animState. Several fields change meaning by mode, so the bind and create methods branch
 * on it. In mode 0 a follow tap locks animState through ActionClickListener, animateRemove shrinks
 * the button and removes the row via PropAnimationListener, and removeItem then unlocks and asks
 * the callback for more users when few remain. In mode 1, selectItem marks one prop and
 * markPropAsSeen hides its New tag and stores its id.
 */
package app.ui.follow

import analytics.Analytics
import android.animation.ValueAnimator
import views.ViewLookup
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.e1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MedalProgressUpdateListener
import app.chatroom.proto.ChatBubbleParser
import text.StringFormatter
import app.log.LogUtil
import app.props.PropItemClickFunction
import app.props.PropItemClickListener
import app.props.PropViewHolder
import app.room.seat2.ViewActionHandler
import app.status.SysPropClickListener
import app.ui.binding.ChatBubbleBinding
import app.util2.AppPreferences
import app.util2.AppUtils
import app.view.ViewUtils
import com.bumptech.glide.load.engine.i_2
import com.telvilia.appbase.repository.prop.proto.SysPropItem
import com.telvilia.appbase.repository.user.proto.RecommendUser
import com.telvilia.chatroom.repository.room.proto.ChatBubbleRenderSettings
import com.telvilia.chatroom.repository.room.proto.DynamicChatBubbleDto
import com.telvilia.selmeria.module.common.SvgaNetView
import com.telvilia.selmeria.module.room.component.widget.DynamicChatBubbleView
import com.telvilia.vgo.R
import com.telvilia.vgo.module.following.recommend.RecommendFollowAdapter
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView
import kotlin.math.min
import ui.ChatLogHelper

class RecommendPropAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * In mode 0 this holds the follow button width captured by animateRemove, which
     * onBindViewHolder writes back to each bound row. In mode 1, selectItem uses it to find the
     * previously selected row to redraw.
     */
    var cachedWidth: Int? = null // Mode 1: selected position
    /**
     * Follow button height, captured together with cachedWidth in animateRemove. It is stored as
     * Any and cast to Int when a row is bound, and stays null until the first animated removal.
     */
    var cachedHeight: Any? = null
    var items: List<Any?> // In Prop mode: List<SysPropItem>, in Rec mode: ArrayList<RecommendUser>
    /**
     * In mode 0, removeItem and ActionClickListener cast this to RecommendFollowAdapter.Callback.
     * In mode 1, selectItem stores the chosen item here and onBindViewHolder compares each row's
     * item with it to draw the selected background.
     */
    var callback: Any? = null // Callback or SysPropItem
    /**
     * Mode 1 reads this in onBindViewHolder and markPropAsSeen. The values 1, 2, 3, 4, 5, 9, 11,
     * 12, 1000001 and 1000002 turn on extra views there, and any other value shows only the common
     * parts.
     */
    var animState: Int = 0 // Mode 0: 1 while a follow is in progress; mode 1: prop type
    val mode: Int // 0 = User (Recommend), 1 = Prop

    /**
     * Mode 0 needs a mutable ArrayList because removeItem and appendUniqueUsers cast items to
     * ArrayList and change it in place.
     */
    constructor() : super() {
        this.mode = 0
        this.items = ArrayList<Any?>()
    }

    /**
     * The argument goes to animState, not mode, which is always 1 here. Rows appear only once
     * items is reassigned, and the ArrayList casts in removeItem and appendUniqueUsers do not
     * apply to this empty read-only list.
     */
    constructor(propMode: Int) : super() {
        this.mode = 1
        this.animState = propMode
        this.items = emptyList()
    }

    /**
     * Mode 0 shows at most 15 users. With 20 loaded, 15 rows are shown and the other 5 wait in
     * items until removals pull them into view.
     */
    override fun getItemCount(): Int {
        return if (mode == 0) {
            min(15, (items as ArrayList<Any?>).size)
        } else {
            items.size
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (mode == 0) {
            val view = StringFormatter.inflate(group, "parent", R.layout.item_follow_recommend_layout, group, false)
            // missingId is set to each id just before that id is looked up. When a lookup returns
            // null, the nested checks fall through and the exception below names that view's
            // resource.
            var missingId = 2131362948
            val avatar = ViewLookup.findChildViewById(2131362948, view) as VAvatar?
            if (avatar != null) {
                missingId = 2131363028
                val doneImage = ViewLookup.findChildViewById(2131363028, view) as ImageView?
                if (doneImage != null) {
                    missingId = 2131363268
                    val tagImage = ViewLookup.findChildViewById(2131363268, view) as ImageView?
                    if (tagImage != null) {
                        missingId = 2131363890
                        val ring = ViewLookup.findChildViewById(2131363890, view) as View?
                        if (ring != null) {
                            missingId = 2131364671
                            val followText = ViewLookup.findChildViewById(2131364671, view) as TextView?
                            if (followText != null) {
                                missingId = 2131364896
                                val nicknameText = ViewLookup.findChildViewById(2131364896, view) as TextView?
                                if (nicknameText != null) {
                                    // Reached only when all six views were found. The inflated
                                    // root must be a ConstraintLayout for this cast to succeed.
                                    val binding = e1_2(
                                        view as ConstraintLayout, ring, avatar, doneImage, tagImage,
                                        followText, nicknameText
                                    )
                                    return RecommendUserViewHolder(this, binding)
                                }
                            }
                        }
                    }
                }
            }
            // Any missing view ends creation with an exception instead of a holder, so a layout
            // that lacks one of these ids fails on the first row created.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        } else {
            val view = StringFormatter.inflate(group, "parent", R.layout.item_follow_prop, group, false)
            val layout = view as ConstraintLayout
            var missingId = 2131362372
            val chatBubble = ViewLookup.findChildViewById(2131362372, view) as DynamicChatBubbleView?
            if (chatBubble != null) {
                missingId = 2131362758
                val headWearSvga = ViewLookup.findChildViewById(2131362758, view) as SvgaNetView?
                if (headWearSvga != null) {
                    missingId = 2131363039
                    val extendImage = ViewLookup.findChildViewById(2131363039, view) as ImageView?
                    if (extendImage != null) {
                        missingId = 2131363129
                        val outfitBgImage = ViewLookup.findChildViewById(2131363129, view) as ImageView?
                        if (outfitBgImage != null) {
                            missingId = 2131363182
                            val propsBackground = ViewLookup.findChildViewById(2131363182, view) as ImageView?
                            if (propsBackground != null) {
                                missingId = 2131363183
                                val propsImage = ViewLookup.findChildViewById(2131363183, view) as VImageView?
                                if (propsImage != null) {
                                    missingId = 2131363293
                                    val tryPlayImage = ViewLookup.findChildViewById(2131363293, view) as ImageView?
                                    if (tryPlayImage != null) {
                                        missingId = 2131363356
                                        // This LinearLayout only has to exist; it is not passed to
                                        // the binding.
                                        if (ViewLookup.findChildViewById(2131363356, view) as LinearLayout? != null) {
                                            missingId = 2131364123
                                            val slotView = ViewLookup.findChildViewById(2131364123, view) as View?
                                            if (slotView != null) {
                                                missingId = 2131364780
                                                val itemNameText = ViewLookup.findChildViewById(2131364780, view) as TextView?
                                                if (itemNameText != null) {
                                                    missingId = 2131364887
                                                    val newText = ViewLookup.findChildViewById(2131364887, view) as TextView?
                                                    if (newText != null) {
                                                        missingId = 2131364986
                                                        val priceText = ViewLookup.findChildViewById(2131364986, view) as TextView?
                                                        if (priceText != null) {
                                                            missingId = 2131365188
                                                            val tryLeftBottomText =
                                                                ViewLookup.findChildViewById(2131365188, view) as TextView?
                                                            if (tryLeftBottomText != null) {
                                                                missingId = 2131365189
                                                                val tryLeftTopText =
                                                                    ViewLookup.findChildViewById(2131365189, view) as TextView?
                                                                if (tryLeftTopText != null) {
                                                                    val binding = ChatBubbleBinding(
                                                                        layout, layout, chatBubble,
                                                                        headWearSvga, extendImage,
                                                                        outfitBgImage, propsBackground,
                                                                        propsImage, tryPlayImage, slotView,
                                                                        itemNameText, newText, priceText,
                                                                        tryLeftBottomText, tryLeftTopText
                                                                    )
                                                                    return PropViewHolder(binding)
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        if (mode == 0) {
            // Each view the code below may change is reset first because holders are recycled.
            // This keeps a row from showing the previous user's ring, tag, avatar or button state.
            val holder = viewHolder as RecommendUserViewHolder
            holder.ring.setVisibility(View.INVISIBLE)
            holder.tagImage.setImageDrawable(null)
            holder.avatar.setImageURI(null as String?)
            holder.nickname.text = null
            // animateRemove shrinks the button of the row it removes and stores the original size
            // first, so writing that size back here restores it on a reused holder. Before any
            // animated removal both values are null and the layout size is kept.
            holder.adapter.cachedWidth?.let { holder.followButton.width = it }
            (holder.adapter.cachedHeight as Int?)?.let { holder.followButton.height = it }
            holder.followButton.setOnClickListener(null)
            holder.followButton.setText(R.string.follow)
            holder.doneImage.setVisibility(View.GONE)

            // Mode 0 rows must hold RecommendUser. i stays under 15 because getItemCount caps the
            // row count there.
            val user = items[i] as RecommendUser
            if (user.iconType != 3) {
                holder.ring.setVisibility(View.VISIBLE)
            }
            holder.avatar.loadWhenAttached(user.faceImage, false, true)

            // Types 1 and 2 get a role tag, and type 3 gets a gender icon only for gender 1 or 2.
            // Other genders and other types keep the empty tag set by the reset above.
            when (user.iconType) {
                1 -> holder.tagImage.setImageResource(R.drawable.icon_tag_moderator_24)
                2 -> holder.tagImage.setImageResource(R.drawable.icon_tag_admin_24)
                3 -> {
                    if (user.gender == 1) {
                        holder.tagImage.setImageResource(R.drawable.icon_male_24)
                    }
                    if (user.gender == 2) {
                        holder.tagImage.setImageResource(R.drawable.icon_female_24)
                    }
                }
            }
            ViewUtils.setOnSafeClickListener(holder.avatar, ViewActionHandler(2, user))
            holder.nickname.text = user.nickName
            // The listener keeps i, the position at this bind. removeItem's range notifications
            // rebind the shifted rows, so each captured position follows the list.
            ViewUtils.setOnSafeClickListener(
                holder.followButton,
                ActionClickListener(this, user, i)
            )
        } else {
            val holder = viewHolder as PropViewHolder

            // All optional views start hidden or empty, and the animState cases below turn on only
            // what their prop type uses. The svga view is not reset here, so type 1 deals with it
            // in both of its branches.
            holder.propsBackground.setImageDrawable(null)
            holder.propsImage.setImageURI(null as String?)
            holder.priceText.text = null
            holder.priceText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            holder.tryLeftBottomText.visibility = View.GONE
            holder.tryLeftTopText.visibility = View.GONE
            holder.itemNameText.visibility = View.GONE
            holder.slot.visibility = View.GONE
            holder.extendIcon.visibility = View.GONE
            holder.newText.visibility = View.GONE
            holder.chatBubble.clearViews()
            holder.binding.ivTryPlay.visibility = View.GONE
            holder.binding.ivPlaySvga.visibility = View.GONE
            holder.binding.ivMicOutfitBg.visibility = View.GONE

            // Mode 1 rows must hold SysPropItem.
            val item = items[i] as SysPropItem

            holder.priceText.text = item.price.toString()
            // Currency 1 shows a diamond and currency 0 shows a coin. A null or any other value
            // leaves the price without an icon, as cleared above.
            if (item.currencyType != null && item.currencyType == 1) {
                holder.priceText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.icon_diamond,
                    0,
                    0,
                    0
                )
            } else if (item.currencyType != null && item.currencyType == 0) {
                holder.priceText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.icon_coin,
                    0,
                    0,
                    0
                )
            }

            // The item stored by selectItem is compared with ==, so the check uses SysPropItem's
            // equals.
            val isSelected = item == callback
            if (isSelected) {
                holder.containerProps.setBackgroundResource(R.drawable.bg_chatbubble_item_select)
            } else {
                holder.containerProps.setBackgroundResource(R.drawable.bg_chatbubble_item_unselect)
            }

            // The static icon is skipped when an animated preview is shown instead
            var loadImage = true
            // Type 4 with a bubble shown, or type 1 with animationType 2, sets loadImage to false.
            // Every other case falls back to loading the icon URL at the end.
            when (animState) {
                1 -> {
                    val type = item.animationType
                    val svgaNetView = holder.headWearSvga
                    if (type != null && type == 2) { // 2: svga
                        svgaNetView.playSvga(item.mediaUrl)
                        // The size is the max_s dimension divided by 1.8182 and then truncated.
                        // For example, a 200 px dimension gives 109.99, so the size is 109.
                        val size =
                            (ChatLogHelper.getDimenPixelSize(R.dimen.max_s, AppUtils.appContext) / 1.8182f).toInt()
                        svgaNetView.setSizeByRatio(size, item.renderSettings)
                        loadImage = false
                    } else {
                        svgaNetView.clearSvga()
                    }
                }

                // Only animationType 4 or 1 gets a try button, each with its own
                // SysPropClickListener mode. Items of other animation types show neither button.
                3, 1000001, 1000002 -> {
                    val type = item.animationType
                    if (type != null && type == 4) {
                        holder.binding.ivTryPlay.visibility = View.VISIBLE
                        val clickWrapper =
                            SysPropClickListener(item, 2)
                        ViewUtils.setOnSafeClickListener(holder.binding.ivTryPlay, clickWrapper)
                    } else if (type != null && type == 1) {
                        // ivPlaySvga is hidden at the top, so only rows of this type show it.
                        holder.binding.ivPlaySvga.visibility = View.VISIBLE
                        val clickWrapper =
                            SysPropClickListener(item, 3)
                        ViewUtils.setOnSafeClickListener(holder.binding.ivPlaySvga, clickWrapper)
                    }
                }

                4 -> { // Chat bubble preview
                    val settingsJson = item.renderSettings
                    // renderSettings is parsed only when present. Without mediaPositionSettings no
                    // bubble is set, and the static icon loads instead.
                    val settings: ChatBubbleRenderSettings? =
                        if (settingsJson != null) ChatBubbleParser.parseRenderSettings(settingsJson) else null
                    if (settings?.mediaPositionSettings != null) {
                        val bubbleDto = DynamicChatBubbleDto(
                            item.mediaUrl,
                            settings.mediaPositionSettings
                        )
                        holder.chatBubble.setResource(bubbleDto)
                        loadImage = false
                    }
                }

                5 -> {
                    holder.itemNameText.visibility = View.VISIBLE
                    holder.itemNameText.text = item.name
                    holder.slot.visibility = View.VISIBLE
                    // Type 5 always shows the name and the slot, but shows the extend icon only
                    // for items of type 6.
                    if (item.type != null && item.type == 6) {
                        holder.extendIcon.visibility = View.VISIBLE
                        ViewUtils.setOnSafeClickListener(
                            holder.extendIcon,
                            PropItemClickFunction(0, holder, this, item)
                        )
                    }
                }

                // Type 11 shows the extend icon for every item, using PropItemClickFunction mode 1
                // instead of the mode 0 used by type 5. It also gets the bottom try text further
                // down.
                11 -> {
                    holder.extendIcon.visibility = View.VISIBLE
                    ViewUtils.setOnSafeClickListener(
                        holder.extendIcon,
                        PropItemClickFunction(1, holder, this, item)
                    )
                }

                12 -> {
                    // Type 12 uses the top try text with its own listener. Type 12 is not in the
                    // try-text check below, so this listener is not replaced.
                    holder.binding.ivMicOutfitBg.visibility = View.VISIBLE
                    holder.tryLeftTopText.visibility = View.VISIBLE
                    ViewUtils.setOnSafeClickListener(
                        holder.tryLeftTopText,
                        SysPropClickListener(item, 4)
                    )
                }
            }

            if (loadImage) {
                holder.propsImage.loadClippedImage(item.iconUrl)
            }

            // PropItemClickListener gets i as it is at this bind. That value is refreshed only
            // when the row is bound again.
            holder.containerProps.setOnClickListener(
                PropItemClickListener(i, holder, this, item)
            )

            // Types 2, 9 and 11 get a try text: type 11 uses the bottom one, and types 2 and 9 use
            // the top one. All three use PropItemClickFunction mode 2.
            if (animState == 2 || animState == 9 || animState == 11) {
                val showLeft = animState == 11
                val targetTv = if (showLeft) holder.tryLeftBottomText else holder.tryLeftTopText
                targetTv.visibility = View.VISIBLE

                ViewUtils.setOnSafeClickListener(
                    targetTv,
                    PropItemClickFunction(2, holder, this, item)
                )
            }

            // Check "New" tag
            if (item.displayNew) {
                // The New tag shows unless the item's id is already in the stored set that
                // markPropAsSeen writes, and a missing set counts as empty. instance!! throws if
                // AppPreferences has no instance.
                val id = item.id
                val newClickedList =
                    AppPreferences.instance!!.getStringSet("store_prop_new_clicked")
                val listToCheck = newClickedList ?: LinkedHashSet()
                if (!listToCheck.contains(id.toString())) {
                    holder.newText.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Mode 0 only, because items is cast to ArrayList. It removes the user, redraws the shifted
     * rows within the 15-row cap, unlocks follow clicks, and asks the callback for more users when
     * fewer than 10 remain.
     */
    fun removeItem(i: Int) {
        val list = items as ArrayList<Any?>
        if (i >= 0 && i < list.size) {
            list.removeAt(i)
            notifyItemRemoved(i)

            // Rows after i shift up and are redrawn so their positions are rebound. With more than
            // 15 left, removing at 3 from 20 leaves 19 and redraws 12 rows, 3 to 14, while
            // removing at 14 redraws only row 14. With 15 or fewer left, removing at 4 from 12
            // leaves 11 and redraws 7 rows, 4 to 10.
            if (list.size > 15) {
                if (i != 14) {
                    notifyItemRangeChanged(i, 15 - i)
                } else {
                    notifyItemRangeChanged(i, 1)
                }
            } else {
                notifyItemRangeChanged(i, list.size - i)
            }

            // This clears the lock set by ActionClickListener so the next follow tap is accepted.
            if (animState == 1) {
                animState = 0
            }

            // With fewer than 10 users left, for example 9 after this removal, the callback's
            // onRetry is called. With no callback, nothing happens.
            if (list.size < 10) {
                (callback as RecommendFollowAdapter.Callback?)?.onRetry()
            }
        } else {
            // An out-of-range position, possible when the list changed after the row was bound,
            // only logs a warning. The list and animState stay as they were.
            val name = RecommendPropAdapter::class.java.simpleName
            LogUtil.warn(name, "on changeData position: $i invalid, data size: ${list.size}")
        }
    }

    /**
     * Adds only users whose id is not already in items. For example, with ids 1 and 2 loaded, a
     * list of 2 and 3 adds only 3. The whole list is then redrawn, since appended users can fall
     * within the 15 visible rows.
     */
    fun appendUniqueUsers(list: List<RecommendUser>) {
        val newUsers = ArrayList<RecommendUser>()

        // Find new unique users
        for (newUser in list) {
            val currentItems = items as ArrayList<RecommendUser>
            if (currentItems.isEmpty() || currentItems.none { it.id == newUser.id }) {
                newUsers.add(newUser)
            }
        }

        (items as ArrayList<RecommendUser>).addAll(newUsers)

        notifyDataSetChanged()
    }

    /**
     * Mode 1 only. It stores the item at pos as the selection and pos in cachedWidth, then redraws
     * the new row and the previous one so only one shows the selected background. Selecting 5
     * after 3 redraws 5 and 3; on the first selection there is no old row to redraw.
     */
    fun selectItem(pos: Int) {
        val oldWidth = cachedWidth

        callback = items[pos] as SysPropItem
        cachedWidth = pos

        notifyItemChanged(pos)
        if (oldWidth != null) {
            notifyItemChanged(oldWidth)
        }
    }

    /**
     * Removes a followed user's row. The button shrinks first only when animate and useView are
     * set, a RecyclerView is given, and the row's follow text is found; otherwise the row is
     * removed at once. With animate false nothing is removed and only the follow lock is cleared.
     */
    fun animateRemove(
        pos: Int,
        animate: Boolean,
        recyclerView: RecyclerView?,
        useView: Boolean
    ) {
        if (animate) {
            if (useView && recyclerView != null) {
                // The holder is null when the row is not laid out, which also leads to the
                // immediate removal below.
                val viewHolder = recyclerView.findViewHolderForAdapterPosition(pos)
                val view = viewHolder?.itemView

                val textView = view?.findViewById<TextView>(R.id.tv_followState)
                val imageView = view?.findViewById<ImageView>(R.id.iv_done)

                if (textView != null) {
                    // The button size is stored before the text is cleared and the animation
                    // starts, so onBindViewHolder can restore it on later binds, including a
                    // recycled holder of this row.
                    val finalHeight =
                        textView.height
                    this.cachedHeight = finalHeight
                    this.cachedWidth = textView.width

                    textView.text = null // Clear text

                    // Shrink the follow button from its width to its height, then remove the item
                    val valueAnimator = ValueAnimator.ofInt(textView.width, textView.height)
                    valueAnimator.duration = 300L
                    valueAnimator.interpolator = LinearInterpolator()
                    valueAnimator.addUpdateListener(MedalProgressUpdateListener(2, textView))
                    // PropAnimationListener removes pos when the animation ends, so the row stays
                    // in the list for 300 ms and the follow lock stays set until then.
                    valueAnimator.addListener(PropAnimationListener(imageView, this, pos))
                    valueAnimator.start()
                } else {
                    removeItem(pos)
                }
            } else {
                removeItem(pos)
            }
        } else {
            if (animState == 1) {
                animState = 0
            }
        }
    }

    fun markPropAsSeen(item: SysPropItem, holder: PropViewHolder) {
        // This runs only while the item is flagged new and its tag is still visible, so calls
        // after the first one change nothing.
        if (item.displayNew && holder.newText.visibility == View.VISIBLE) {
            val id = item.id

            // Adding to AppPreferences
            val prefs = AppPreferences.instance!!
            val stringSet = prefs.getStringSet("store_prop_new_clicked")

            // toMutableSet builds a new set, so the set read from preferences is not modified. The
            // copy with this id added is what putStringSet stores.
            val set = stringSet?.toMutableSet() ?: LinkedHashSet()
            set.add(id.toString())

            val prefs2 = AppPreferences.instance!!
            prefs2.putStringSet("store_prop_new_clicked", set)

            holder.newText.visibility = View.GONE

            // Report the preview of a new prop by prop type
            val pref = when (animState) {
                1 -> "1"
                2 -> "2"
                4 -> "3"
                9 -> "4"
                else -> null
            }
            if (pref != null) {
                Analytics.logEvent(
                    "sto_preview_new_prop",
                    "type",
                    pref
                )
            }
        }
    }
}
