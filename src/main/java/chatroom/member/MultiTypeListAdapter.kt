/*
 * Adapts one of five kinds of list for Android list views, chosen by `type`: sort options (0), fee
 * prices (1), gift receivers (2), image/text menu entries (3) and marquee menu entries (4). Each
 * secondary constructor fixes `type` and decides what the two untyped fields hold, and every
 * override then casts them to match. `items` or `context` holds the rows, and the other holds the
 * object used to get a LayoutInflater: a fragment, a Context or an ActionDispatcher.
 * `selectedIndex` is the highlighted row in every type except 1, where it picks the currency icon.
 */
package chatroom.member

import android.content.Context
import android.util.TypedValue
import views.ViewLookup
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import com.telvilia.chatroom.repository.game.proto.FeePrice
import com.telvilia.chatroom.repository.room.proto.RoomSeatInfo
import com.telvilia.selmeria.R
import com.telvilia.widget.widget.view.VAvatar
import app.opening.ads.OpeningAdComponent
import app.ui.binding.ImageTextBinding
import app.ui.binding.ItemFeePriceBinding
import app.ui.binding.LinearAvatarBinding
import app.ui.binding.MarqueeBinding
import app.binding2.ActionDispatcher
import app.popup.GiftUserViews
import app.popup.SelectItemData
import app.menu.FilterMenuItem as MenuItem
import app.chatroom.menu.MenuItemHolder
import app.syvidor.binding.SyviDorBinding
import app.menu2.MenuItemTypeHolder as SelectMenuItem
import databinding.TagItemBinding
import app.roommember.model.SortOption
import app.util2.AppUtils

/**
 * List adapter whose behaviour depends on [type]: 0 sort options, 1 fee prices,
 * 2 gift receivers, 3 image/text menu items, 4 marquee menu items.
 */
class MultiTypeListAdapter private constructor(val type: Int, data: Any?, index: Int, item: Any?) : BaseAdapter() {
    /**
     * Row counts come from `items` except for type 2, whose rows sit in `context`; while that
     * field is null, as the type 2 constructor leaves it, the count is 0.
     */
    override fun getCount(): Int {
        return when (type) {
            0 -> {
                (items as List<*>).size
            }

            1 -> {
                (items as List<*>).size
            }

            // Type 2 keeps the SelectItemData list in `context` and the Android Context in
            // `items`.
            2 -> {
                (context as ArrayList<*>?)?.size ?: 0
            }

            3 -> {
                (items as ArrayList<*>).size
            }

            else -> {
                (items as ArrayList<*>).size
            }
        }
    }

    override fun getItem(position: Int): Any {
        return when (type) {
            // Type 0 returns the entry at the given position.
            0 -> {
                (items as List<Any>).get(position)
            }

            1 -> {
                (items as List<Any>).get(position)
            }

            // A null entry or a missing list gives a new placeholder object instead of null,
            // because the return type is non-null.
            2 -> {
                (context as ArrayList<*>?)?.get(position)?.let {
                    it as SelectItemData
                } ?: Any()
            }

            3 -> {
                (items as ArrayList<Any>).get(position)
            }

            else -> {
                // Type 4 does not expose its entries through getItem; every position gives a new
                // placeholder object.
                Any()
            }
        }
    }

    override fun getItemId(position: Int): Long {
        return when (type) {
            // Type 0 rows are Pair<SortOption, Int>, so the id is the sort option's own id rather
            // than the position.
            0 -> {
                (items as List<Pair<SortOption, Int>>).get(position).first.id
            }

            1 -> {
                position.toLong()
            }

            // The id comes from a RoomSeatInfo's userId; any other entry, or a null userId, gives
            // -1.
            2 -> {
                getItem(position).let {
                    if (it !is RoomSeatInfo) {
                        -1L
                    } else {
                        it.userId ?: -1L
                    }
                }
            }

            3 -> {
                position.toLong()
            }

            else -> {
                position.toLong()
            }
        }
    }

    override fun getView(position: Int, view: View?, p: ViewGroup?): View {
        when (type) {
            0 -> {
                // The parent list gets 7dp of vertical padding on every call, not only on the
                // first row.
                p?.setPadding(
                    0,
                    AppUtils.dpToPxRoundedInt(7),
                    0,
                    AppUtils.dpToPxRoundedInt(7)
                )
                // A recycled view is bound again, not reinflated; new rows are inflated through
                // the hosting fragment's context.
                val v = if (view == null) {
                    OpeningAdComponent.bind(
                        LayoutInflater.from((context as RoomMemberFragment).requireContext()).inflate(
                            R.layout.admin_room_member_size_layout,
                            null,
                            false
                        )
                    )
                } else {
                    OpeningAdComponent.bind(view)
                }
                // The selected row has white text and a visible check image (0 is VISIBLE, 8 is
                // GONE); the other rows have half-transparent white text and no image.
                val isSelectedItem = selectedIndex == position
                val label = v.tertiary as TextView
                label.setTextColor(Color.parseColor(if (isSelectedItem) "#FFFFFF" else "#80FFFFFF"))
                // The pair's second value is a string resource id, so setText loads the localized
                // label.
                label.setText(
                    ((items as List<*>).get(
                        position
                    ) as Pair<*, *>).second as Int
                )
                (v.secondary as AppCompatImageView).setVisibility(
                    if (isSelectedItem) {
                        0
                    } else {
                        8
                    }
                )
                return v.root as LinearLayout
            }

            1 -> {
                // A new row looks up its required child views and stores the holder in the root's
                // tag, so a recycled row can skip the lookups and go straight to bindPrice.
                if (view == null) {
                    val itemView = LayoutInflater.from(context as Context)
                        .inflate(R.layout.item_quick_msg, null, false)
                    // `missingId` tracks the view being looked up, so the exception names the
                    // first required id that was absent.
                    var missingId = R.id.amount
                    val amount = ViewLookup.findChildViewById(R.id.amount, itemView) as TextView?
                    if (amount != null) {
                        missingId = R.id.divider
                        val divider = ViewLookup.findChildViewById(R.id.divider, itemView) as View?
                        if (divider != null) {
                            val root = itemView as FrameLayout
                            val binding = ItemFeePriceBinding(root, amount, divider, 7)
                            val holder = SyviDorBinding(binding)
                            root.tag = holder
                            bindPrice(holder, position)
                            return root
                        }
                    }
                    // This is reached only if the amount or the divider view is missing from the
                    // inflated layout.
                    throw NullPointerException(
                        "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
                    )
                } else {
                    bindPrice(view.tag as SyviDorBinding, position)
                    return view
                }
            }

            2 -> {
                // Type 2 follows the same inflate, look up and tag pattern as type 1, with an
                // avatar and a name view, and inflates through the Context held in `items`.
                if (view == null) {
                    val itemView = LayoutInflater.from(items as Context)
                        .inflate(R.layout.item_select_users, null, false)
                    var missingId = R.id.avatar
                    val avatar = ViewLookup.findChildViewById(R.id.avatar, itemView) as VAvatar?
                    if (avatar != null) {
                        missingId = R.id.tv_user_name
                        val userName = ViewLookup.findChildViewById(R.id.tv_user_name, itemView) as TextView?
                        if (userName != null) {
                            val root = itemView as LinearLayout
                            val binding = LinearAvatarBinding(root, avatar, userName)
                            val holder = GiftUserViews(binding)
                            root.tag = holder
                            bindUserItem(holder, position)
                            return root
                        }
                    }
                    // This is thrown only if the avatar or the user name view is missing from the
                    // inflated layout.
                    throw NullPointerException(
                        "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
                    )
                } else {
                    bindUserItem(view.tag as GiftUserViews, position)
                    return view
                }
            }

            3 -> {
                // Type 3 inflates only when no view is recycled, but it runs ImageTextBinding.bind
                // on every call, so it keeps no holder in the tag.
                val itemView = view ?: LayoutInflater.from((context as ActionDispatcher).target as FragmentActivity)
                    .inflate(R.layout.image_text_item_layout, null)
                val viewHolder = ImageTextBinding.bind(itemView)
                val image = viewHolder.image
                val text = viewHolder.text
                val index = selectedIndex
                val root = viewHolder.root
                // The selected row gets bold 14sp text in one color with its image shown; the
                // other rows get regular 13sp text in another color with the image gone.
                if (position == index) {
                    text.setTextColor(root.resources.getColor(R.color.chat_common_c474))
                    text.getPaint().setTypeface(Typeface.DEFAULT_BOLD)
                    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)
                    image.setVisibility(0)
                } else {
                    text.setTextColor(root.resources.getColor(R.color.chat_common_c750))
                    text.getPaint().setTypeface(Typeface.DEFAULT)
                    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f)
                    image.setVisibility(8)
                }
                val isFirst = position == 0
                val list = items as ArrayList<*>
                val isLast = position == list.size - 1
                // dp to px with the application's display density: 14dp at the list edges, 5dp inside
                val top = if (isFirst) {
                    // For example, at densityDpi 480 this is 480/160 * 14 + 0.5 = 42.5, which
                    // becomes 42px through toInt; the 5dp case gives 15.5, which becomes 15px.
                    AppUtils.appContext.resources.displayMetrics.densityDpi / 160f * 14f + 0.5f
                } else {
                    AppUtils.appContext.resources.displayMetrics.densityDpi / 160f * 5f + 0.5f
                }
                // A one-row list takes the 14dp value at both top and bottom.
                val bottom = if (isLast) {
                    AppUtils.appContext.resources.displayMetrics.densityDpi / 160f * 14f + 0.5f
                } else {
                    AppUtils.appContext.resources.displayMetrics.densityDpi / 160f * 5f + 0.5f
                }
                itemView.setPadding(0, top.toInt(), 0, bottom.toInt())
                text.setText((list.get(position) as MenuItem).title)
                return itemView
            }

            else -> {
                // Highlighting, padding and the label are set only when a row is first inflated; a
                // recycled row is rebound only if its tag is a MenuItemHolder, and otherwise it is
                // returned unchanged.
                if (view == null) {
                    val itemView = LayoutInflater.from((context as ActionDispatcher).target as FragmentActivity)
                        .inflate(R.layout.marqueetextview, null)!!
                    // The ActionDispatcher made here wraps the row's views and later becomes its
                    // tag.
                    val inject = ActionDispatcher(this, itemView)
                    val selectedIndex = selectedIndex
                    val imageIndicate = inject.extra as ImageView
                    val data = inject.data as TextView
                    if (position == selectedIndex) {
                        data.setTextColor(Color.parseColor("#2DB9B0"))
                        imageIndicate.setVisibility(0)
                    } else {
                        data.setTextColor(Color.parseColor("#808080"))
                        imageIndicate.setVisibility(8)
                    }
                    val items = items as ArrayList<*>
                    val target = inject.target as TagItemBinding
                    // The first row gets 13dp above and 7.5dp below, and the last row the reverse;
                    // a one-row list takes the first branch only.
                    if (position == 0) {
                        target.rootView.setPadding(
                            0,
                            AppUtils.dpToPxRoundedInt(13),
                            0,
                            AppUtils.dpToPxRounded(7.5f)
                        )
                    } else if (position == items.size - 1) {
                        target.rootView.setPadding(
                            0,
                            AppUtils.dpToPxRounded(7.5f),
                            0,
                            AppUtils.dpToPxRoundedInt(13)
                        )
                    } else {
                        // Middle rows use the same half-dp offset from AppUtils at top and bottom.
                        target.rootView.setPadding(0, AppUtils.getHalfDpOffset(), 0, AppUtils.getHalfDpOffset())
                    }
                    data.setText((items[position] as SelectMenuItem).type.label)
                    itemView.tag = inject
                    return itemView
                } else {
                    (view.tag as? MenuItemHolder)?.bind2(position)
                    return view
                }
            }
        }
    }

    /**
     * bindPrice shows the FeePrice's price as text and sets its trailing icon from
     * `selectedIndex`.
     */
    fun bindPrice(holder: SyviDorBinding, position: Int) {
        val price = (items as List<FeePrice>).get(position).price.toString()
        val amount = holder.amountView
        amount.setText(price)
        // Index 0 shows the diamond icon and 1 the gold icon; any other value leaves whatever
        // drawable the recycled view already had.
        when (selectedIndex) {
            0 -> amount.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_diamond_4x4,
                0
            )

            1 -> amount.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_gold_40_13,
                0
            )
        }
        // `size` is the last valid index, so only the final row hides its divider.
        val size = (items as List<FeePrice>).size - 1
        val divider = holder.dividerView
        if (position == size) {
            divider.setVisibility(8)
        } else {
            divider.setVisibility(0)
        }
    }

    fun bindUserItem(holder: GiftUserViews, position: Int) {
        val bg = holder.avatar
        val tvUserName = holder.tvUserName
        (context as ArrayList<SelectItemData?>?)?.get(position)?.let { item ->
            if (position == selectedIndex) {
                tvUserName.setTextColor(Color.parseColor("#09DDCC"))
                bg.setBackgroundResource(R.drawable.bg_ctrl_avatar)
            } else {
                tvUserName.setTextColor(Color.parseColor("#808080"))
                bg.setBackgroundResource(R.drawable.bg_user_avatar)
            }
            // Only sendType 2 ("select all") and 3 ("others") set a label and an image; for any
            // other sendType the name text and the avatar image stay as they were.
            when (item.sendType) {
                2 -> {
                    tvUserName.setText(R.string.select_all)
                    bg.setActualImageResource(R.drawable.veto_all)
                    return
                }

                3 -> {
                    tvUserName.setText(R.string.others)
                    bg.setActualImageResource(R.drawable.others)
                    return
                }

                else -> return
            }
        }
    }

    /**
     * The Context goes to `context` and the price list starts empty, so this adapter shows no rows
     * until `items` is assigned.
     */
    constructor(context: Context) : this(1, emptyList<Any>(), 0, context)

    /**
     * The Context lands in `items` and `context` starts null, so getCount is 0 until a
     * SelectItemData list is put in `context`.
     */
    constructor(context: Context, selectedIndex: Int) : this(2, context, selectedIndex, null)

    /**
     * `marker` is never read; it only tells this type 4 constructor apart from the type 3 one with
     * the same other parameters.
     */
    constructor(
        dispatcher: ActionDispatcher,
        list: ArrayList<*>,
        selectedIndex: Int,
        marker: Byte
    ) : this(4, list, selectedIndex, dispatcher)

    constructor(dispatcher: ActionDispatcher, list: ArrayList<*>, selectedIndex: Int) : this(
        3,
        list,
        selectedIndex,
        dispatcher
    )

    /**
     * The list must hold Pair<SortOption, Int> entries, since getItemId and getView cast them that
     * way.
     */
    constructor(list: List<*>, selectedIndex: Int, fragment: RoomMemberFragment) : this(
        0,
        list,
        selectedIndex,
        fragment
    )

    /**
     * These properties are set from the primary constructor's arguments, so every constructor
     * above fills them before any override runs.
     */
    var context: Any? = item
    var items: Any? = data
    var selectedIndex = index
}
