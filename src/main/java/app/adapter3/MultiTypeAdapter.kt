/*
 * Builds and binds RecyclerView rows for many unrelated lists from one class, with a mode number
 * chosen at construction deciding both the layout and the data type. Mode 0 shows
 * InviteGameUserInfo, 1 RankInfo, 2 UserVisitorRecord, 3 and 6 RoomUserToClient, 4 BannerData, 5
 * and 8 RoomInfo, 7 BlackRecord, 9 PrivilegeModel, 10 and 11 RelatedRoomInfo, and any other mode
 * ChatItem. A screen constructs the adapter and fills items, directly or through applyList, after
 * which RecyclerView drives getItemCount, getItemViewType, onCreateViewHolder and
 * onBindViewHolder. Creation inflates the mode's layout, verifies its required children and builds
 * the mode's holder; binding casts holder and item, clears the reused views and fills them. Most
 * row taps go to action objects that receive the adapter, the bound item and an integer code.
 */
package app.adapter3

import android.view.LayoutInflater
import app.view.ViewUtils
import views.ViewLookup
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.e1_2
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.h_2
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import androidx.recyclerview.widget.RecyclerView
import banner.BannerViewHolder
import bannerclick.BannerClickAction
import com.telvilia.appbase.repository.banner.proto.BannerItem
import bannerui.BannerViews
import app.util2.AppUtils
import common.ItemBlackRecordBinding
import app.util2.TimeUtils
import bindings.BannerItemBinding
import app.binding2.ConditionalViewBinding
import bindings.RelatedRoomAvatarBinding
import app.banner2.BannerData
import app.binding2.ItemRoomBinding
import bindings.RoomHistoryItemBinding
import chatroom.blacklist.BlackRecordClickHandler as BlackRecordClickAction
import chatroom.blacklist.BlackRecordViewHolder
import app.room.bottom.ItemData as ChatItem
import chat.ChatViewHolder
import chataction.ChatClickAction
import chatbinding.ChatSystemBinding
import app.treasurebox2.ViewActionHandler as ClickAction
import clicklistener.WrappedClickListener
import com.bumptech.glide.load.engine.i_2
import com.facebook.r_2
import com.google.firebase.messaging.q_2
import com.telvilia.appbase.repository.sydatro.proto.PrivilegeModel
import com.telvilia.appbase.repository.rank.proto.RankInfo
import com.telvilia.appbase.repository.visitors.proto.UserVisitorRecord
import com.telvilia.chatroom.repository.game.proto.InviteGameUserInfo
import com.telvilia.chatroom.repository.related.proto.RelatedRoomInfo
import com.telvilia.chatroom.repository.room.proto.BlackRecord
import com.telvilia.chatroom.repository.room.proto.RoomInfo
import com.telvilia.chatroom.repository.room.proto.RoomUserToClient
import com.telvilia.widget.widget.textview.MarqueeTextView
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView
import app.chatroom.setting.ChatRoomActionLambda as DataClickAction
import databinding.ChatMsgBinding
import databinding.VisitorItemBinding
import app.country2.CountryIconRes as CountryFlagRes
import app.country2.CountryIconNet as CountryFlagUrl
import text.StringFormatter
import level.LevelIcons
import app.prop.store.ItemLongClickListener as LongClickAction
import app.medal.view.MedalViewBuilder as MedalViews
import ui.BundleUtils
import app.room.grid.PrivilegeViewHolder
import app.adapter3.RankInfoViewHolder as RankViewHolder
import rankbinding.RankItemBinding
import relatedroom.RelatedRoomAvatarViewHolder
import relatedroom.RelatedRoomViewHolder
import roomhistory.RoomHistoryViewHolder
import app.roomlist2.RoomViewHolder
import app.livedata2.UserItemClickHandler as RoomUserClickAction
import roomuser.RoomUserViewHolder
import app.support.AppUtils as SvipBadges
import textaction.ChatTextClickAction
import viewer.ViewerViewHolder
import visitor.VisitorViewHolder
import visitoraction.VisitorClickAction

/**
 * Nothing in the class changes the mode after construction, so a screen that shows two of these
 * row kinds needs two adapter instances.
 */
class MultiTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Adapter-wide mode, not RecyclerView's per-row view type: both onCreateViewHolder and
     * onBindViewHolder switch on this field, and only mode 12 derives a per-row type from the
     * data. Since it is a val, one adapter keeps one mode for its whole life.
     */
    @JvmField
    val viewType: Int

    /**
     * Typed as Any? because each mode casts entries to its own model class, such as RankInfo in
     * mode 1 or RoomInfo in modes 5 and 8. An entry of any other class makes that cast in
     * onBindViewHolder throw ClassCastException. getItemCount and onBindViewHolder dereference the
     * list with !!, so it must be non-null before RecyclerView first asks for the count.
     */
    @JvmField
    var items: List<Any?>? = null

    /**
     * Shared listener object; mode 4 assigns it itself and banner binding casts it to
     * WrappedClickListener, other modes get the screen's row listener from the screen.
     */
    @JvmField
    var clickListener: Any? = null

    /**
     * Each branch gives the adapter its own empty ArrayList, so getItemCount returns 0 until rows
     * arrive. Mode 4 is the only branch that does more: it also creates the listener that banner
     * binding later casts and attaches.
     */
    constructor(viewType: Int) : super() {
        this.viewType = viewType

        if (viewType == 8) {
            items = ArrayList<Any?>()
        } else if (viewType == 4) {
            items = ArrayList<Any?>()

            // Created once here, so every banner row bound later receives this same listener
            // instance; BannerClickAction is given the code 22.
            clickListener = WrappedClickListener(BannerClickAction(22))

        } else if (viewType == 12) {
            items = ArrayList<Any?>()
        } else {
            items = ArrayList<Any?>()
        }
    }

    /**
     * Sets only the mode. items and clickListener both stay null, so the caller must assign items
     * before the adapter is attached, and in mode 4 must also assign a WrappedClickListener before
     * the first banner is bound.
     */
    constructor(viewType: Int, showLine: Boolean) : super() {
        this.viewType = viewType
    }

    /**
     * Only mode 12 varies the row type. It reads the ChatItem at position and returns its
     * type.value, which RecyclerView passes back to onCreateViewHolder as the viewType parameter;
     * there, 1 selects the system layout and any other value selects the message layout. Every
     * other mode falls through to the default, which is 0 for RecyclerView.Adapter.
     */
    override fun getItemViewType(position: Int): Int {
        when (viewType) {
            12 -> {
                val wm = items!![position] as ChatItem
                return wm.type.value
            }
        }
        return super.getItemViewType(position)
    }

    /**
     * Throws NullPointerException if items is null. That happens after the two-argument
     * constructor, or when a caller assigns null. An empty list gives 0 rows.
     */
    override fun getItemCount(): Int {
        return items!!.size
    }

    /** Redraws every row after [items] was changed in place (the room's quick-message bar). */
    fun notifyItemsChanged() {
        notifyDataSetChanged()
    }

    /** Shows [list] in place of the current rows (a null list shows none). */
    fun applyList(list: List<Any?>?) {
        // Copies into a new ArrayList, so later changes the caller makes to its own list do not
        // reach the adapter until applyList runs again. A full notifyDataSetChanged follows
        // because no diff between the old and new rows is computed.
        items = ArrayList(list.orEmpty())
        notifyDataSetChanged()
    }

    /**
     * Switches on the adapter mode this.viewType, which the parameter of the same name shadows.
     * Only the final else branch reads the parameter, whose value comes from getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (this.viewType) {
            0 -> {
                // The holder receives the adapter itself, together with the result of e1_2.d for
                // the inflater and parent; bind later reads that adapter back through the holder
                // to build the invite click action.
                return InviteUserViewHolder(
                    this,
                    e1_2.d(LayoutInflater.from(parent.context), parent)
                )
            }
            1 -> {
                val view = i_2.i(parent, 2131559351, parent, false)
                // The root is cast before any child check, so a root that is not a
                // ConstraintLayout throws ClassCastException instead of the missing-view exception
                // below.
                val layout = view as ConstraintLayout
                // id of the first required child view that is missing
                val missingId = run {
                    // This FrameLayout is checked for presence only and is never passed to
                    // RankItemBinding, yet its absence still aborts creation.
                    if ((ViewLookup.findChildViewById(2131362617, view) as FrameLayout?) == null) return@run 2131362617
                    val avatar = ViewLookup.findChildViewById(2131362948, view) as VAvatar? ?: return@run 2131362948
                    val flagView = ViewLookup.findChildViewById(2131362898, view) as VImageView? ?: return@run 2131362898
                    val rankIcon = ViewLookup.findChildViewById(2131363192, view) as ImageView? ?: return@run 2131363192
                    val medalLayout = ViewLookup.findChildViewById(2131363470, view) as LinearLayout? ?: return@run 2131363470
                    val countText = ViewLookup.findChildViewById(2131364537, view) as TextView? ?: return@run 2131364537
                    val nameText = ViewLookup.findChildViewById(2131364870, view) as TextView? ?: return@run 2131364870
                    val orderNumberText = ViewLookup.findChildViewById(2131364998, view) as TextView? ?: return@run 2131364998
                    val shortIdText = ViewLookup.findChildViewById(2131365100, view) as TextView? ?: return@run 2131365100
                    // The root ConstraintLayout fills both of the first two parameters. The
                    // remaining arguments are positional and several share the TextView type, so
                    // swapping two of them still compiles but binds the wrong view.
                    val binding = RankItemBinding(
                        layout, layout, avatar, flagView, rankIcon,
                        medalLayout, countText, nameText, orderNumberText, shortIdText, 3
                    )
                    return RankViewHolder(binding)
                }
                // Reached only when the run block yielded an id. getResourceName turns that
                // integer into its resource name for the message, and throws
                // Resources.NotFoundException instead if the id is unknown to these resources.
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            }
            2 -> {
                val view = StringFormatter.inflate(parent, "parent", 2131559376, parent, false)
                val missingId = run {
                    // Presence-only check: this LinearLayout must exist but does not reach
                    // VisitorItemBinding.
                    if ((ViewLookup.findChildViewById(2131362204, view) as LinearLayout?) == null) return@run 2131362204
                    // Unlike mode 1, the root cast comes after the first child check, so a missing
                    // first child is reported before a wrong root type would be.
                    val layout = view as ConstraintLayout
                    val divider = ViewLookup.findChildViewById(2131362352, view) as View? ?: return@run 2131362352
                    val avatar = ViewLookup.findChildViewById(2131362948, view) as VAvatar? ?: return@run 2131362948
                    val coinIcon = ViewLookup.findChildViewById(2131363064, view) as ImageView? ?: return@run 2131363064
                    val expIcon = ViewLookup.findChildViewById(2131363302, view) as ImageView? ?: return@run 2131363302
                    val sexIcon = ViewLookup.findChildViewById(2131363310, view) as ImageView? ?: return@run 2131363310
                    val medalLayout = ViewLookup.findChildViewById(2131363466, view) as LinearLayout? ?: return@run 2131363466
                    val dateText = ViewLookup.findChildViewById(2131364489, view) as TextView? ?: return@run 2131364489
                    val fansText = ViewLookup.findChildViewById(2131364794, view) as TextView? ?: return@run 2131364794
                    val nameText = ViewLookup.findChildViewById(2131364870, view) as TextView? ?: return@run 2131364870
                    val timeText = ViewLookup.findChildViewById(2131365228, view) as TextView? ?: return@run 2131365228
                    val medalView = ViewLookup.findChildViewById(2131365404, view) as VImageView? ?: return@run 2131365404
                    val svipMedalView = ViewLookup.findChildViewById(2131365496, view) as VImageView? ?: return@run 2131365496
                    // Positional arguments again; the several ImageView and TextView children must
                    // keep this order for the holder to get the right views.
                    val binding = VisitorItemBinding(
                        layout, layout, divider, avatar, coinIcon, expIcon, sexIcon,
                        medalLayout, dateText, fansText, nameText, timeText, medalView, svipMedalView
                    )
                    return VisitorViewHolder(binding)
                }
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            }
            3 -> {
                val view = StringFormatter.inflate(parent, "parent", 2131559260, parent, false)
                // Mode 3 does no child checks; RoomUserViewHolder receives the bare inflated view.
                return RoomUserViewHolder(view)
            }
            4 -> {
                val view = StringFormatter.inflate(parent, "parent", 2131558821, parent, false)
                val missingId = run {
                    // Every child checked in this block except the banner image is checked for
                    // presence only; none of them reaches BannerItemBinding, but a missing one
                    // still throws below.
                    if ((ViewLookup.findChildViewById(2131362596, view) as FrameLayout?) == null) return@run 2131362596
                    if ((ViewLookup.findChildViewById(2131362609, view) as FrameLayout?) == null) return@run 2131362609
                    if ((ViewLookup.findChildViewById(2131363515, view) as LinearLayout?) == null) return@run 2131363515
                    if ((ViewLookup.findChildViewById(2131364754, view) as MarqueeTextView?) == null) return@run 2131364754
                    if ((ViewLookup.findChildViewById(2131364893, view) as MarqueeTextView?) == null) return@run 2131364893
                    if ((ViewLookup.findChildViewById(2131365406, view) as VAvatar?) == null) return@run 2131365406
                    val bannerImage = ViewLookup.findChildViewById(2131365390, view) as VImageView? ?: return@run 2131365390
                    if ((ViewLookup.findChildViewById(2131365431, view) as VImageView?) == null) return@run 2131365431
                    if ((ViewLookup.findChildViewById(2131365451, view) as VImageView?) == null) return@run 2131365451
                    if ((ViewLookup.findChildViewById(2131365466, view) as VImageView?) == null) return@run 2131365466
                    val layout = view as ConstraintLayout
                    val binding = BannerItemBinding(layout, bannerImage, 0)
                    // The holder keeps the adapter so that banner binding can read clickListener
                    // through viewHolder.adapter.
                    return BannerViewHolder(this, binding)
                }
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            }
            5 -> {
                // Modes 5 and 11 inflate the same ItemRoomBinding but wrap it in different
                // holders, which expose its views under different names.
                val binding = ItemRoomBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return RoomViewHolder(binding)
            }
            6 -> {
                val view = i_2.i(parent, 2131558930, parent, false)
                val missingId = run {
                    val avatar = ViewLookup.findChildViewById(2131361928, view) as VAvatar? ?: return@run 2131361928
                    val levelText = ViewLookup.findChildViewById(2131365137, view) as TextView? ?: return@run 2131365137
                    val nameText = ViewLookup.findChildViewById(2131365212, view) as TextView? ?: return@run 2131365212
                    // The root is cast to LinearLayout only after all three children are found.
                    val layout = view as LinearLayout
                    // The three found views and the root go into q_2 along with 20; mode 6 binding
                    // later reaches its views through that object's c, d and e members.
                    val binding = q_2(layout, avatar, levelText, nameText, 20)
                    return ViewerViewHolder(this, binding)
                }
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            }
            7 -> {
                val view = StringFormatter.inflate(parent, "parent", 2131559271, parent, false)
                val missingId = run {
                    val userAvatar = ViewLookup.findChildViewById(2131361924, view) as VAvatar? ?: return@run 2131361924
                    val operatorAvatar = ViewLookup.findChildViewById(2131361928, view) as VAvatar? ?: return@run 2131361928
                    // The Barrier here, along with a LinearLayout and two TextViews further down,
                    // is required but is not passed to ItemBlackRecordBinding.
                    if ((ViewLookup.findChildViewById(2131361939, view) as Barrier?) == null) return@run 2131361939
                    // The root cast sits in the middle of the checks, so a missing avatar or
                    // Barrier is reported before a wrong root type would be.
                    val layout = view as ConstraintLayout
                    if ((ViewLookup.findChildViewById(2131363356, view) as LinearLayout?) == null) return@run 2131363356
                    if ((ViewLookup.findChildViewById(2131364482, view) as TextView?) == null) return@run 2131364482
                    val blackDateText = ViewLookup.findChildViewById(2131364491, view) as TextView? ?: return@run 2131364491
                    val blackRemainText = ViewLookup.findChildViewById(2131364492, view) as TextView? ?: return@run 2131364492
                    val blackTimeText = ViewLookup.findChildViewById(2131364493, view) as TextView? ?: return@run 2131364493
                    val nameText = ViewLookup.findChildViewById(2131364870, view) as TextView? ?: return@run 2131364870
                    val nameOpText = ViewLookup.findChildViewById(2131364876, view) as TextView? ?: return@run 2131364876
                    if ((ViewLookup.findChildViewById(2131364920, view) as TextView?) == null) return@run 2131364920
                    val shortIdOpText = ViewLookup.findChildViewById(2131365101, view) as TextView? ?: return@run 2131365101
                    val shortIdUserText = ViewLookup.findChildViewById(2131365105, view) as TextView? ?: return@run 2131365105
                    val binding = ItemBlackRecordBinding(
                        layout, userAvatar, operatorAvatar, blackDateText, blackRemainText,
                        blackTimeText, nameText, nameOpText, shortIdOpText, shortIdUserText, 3
                    )
                    return BlackRecordViewHolder(binding)
                }
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            }
            8 -> {
                val view = StringFormatter.inflate(parent, "parent", 2131558842, parent, false)
                val layout = view as ConstraintLayout
                val missingId = run {
                    val avatarView = ViewLookup.findChildViewById(2131362890, view) as VImageView? ?: return@run 2131362890
                    // Presence-only check: this LinearLayout must exist but is not passed to
                    // RoomHistoryItemBinding.
                    if ((ViewLookup.findChildViewById(2131363417, view) as LinearLayout?) == null) return@run 2131363417
                    val nameText = ViewLookup.findChildViewById(2131364396, view) as TextView? ?: return@run 2131364396
                    val countText = ViewLookup.findChildViewById(2131364426, view) as TextView? ?: return@run 2131364426
                    val binding = RoomHistoryItemBinding(layout, avatarView, nameText, countText, 1)
                    // RoomHistoryViewHolder keeps the adapter, which bind passes on to
                    // DataClickAction.
                    return RoomHistoryViewHolder(this, binding)
                }
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            }
            9 -> {
                val view = StringFormatter.inflate(parent, "parent", 2131558449, parent, false)
                val layout = view as ConstraintLayout
                val missingId = run {
                    val backgroundView = ViewLookup.findChildViewById(2131363102, view) as ImageView? ?: return@run 2131363102
                    val subTitleText = ViewLookup.findChildViewById(2131364974, view) as TextView? ?: return@run 2131364974
                    val titleText = ViewLookup.findChildViewById(2131364976, view) as TextView? ?: return@run 2131364976
                    val iconView = ViewLookup.findChildViewById(2131365471, view) as VImageView? ?: return@run 2131365471
                    val binding = ConditionalViewBinding(layout, layout, backgroundView, subTitleText, titleText, iconView, 0)
                    return PrivilegeViewHolder(binding)
                }
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            }
            10 -> {
                val view = StringFormatter.inflate(parent, "parent", 2131558832, parent, false)
                val layout = view as ConstraintLayout
                val missingId = run {
                    val avatar = ViewLookup.findChildViewById(2131362948, view) as VAvatar? ?: return@run 2131362948
                    // Presence-only check: this ImageView must exist but is not passed to
                    // RelatedRoomAvatarBinding.
                    if ((ViewLookup.findChildViewById(2131363268, view) as ImageView?) == null) return@run 2131363268
                    val countText = ViewLookup.findChildViewById(2131364565, view) as TextView? ?: return@run 2131364565
                    val binding = RelatedRoomAvatarBinding(layout, layout, avatar, countText, 5)
                    return RelatedRoomAvatarViewHolder(binding)
                }
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            }
            11 -> {
                val binding = ItemRoomBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return RelatedRoomViewHolder(binding)
            }
            else -> {
                // Serves every mode outside 0 to 11, including 12, and is the one branch that
                // reads the viewType parameter. In modes other than 12, getItemViewType returns 0,
                // so those modes always get the message layout.
                val secondaryBinding: Any
                if (viewType == 1) {
                    val view = i_2.i(parent, 2131558927, parent, false)
                    val contentText = ViewLookup.findChildViewById(2131364992, view) as TextView?
                        ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131364992)))
                    val binding = ChatSystemBinding(view as ConstraintLayout, 28, contentText)
                    secondaryBinding = binding
                } else {
                    val view = i_2.i(parent, 2131558907, parent, false)
                        ?: throw NullPointerException("rootView")
                    secondaryBinding = ChatMsgBinding(view as LinearLayout, 0)
                }
                // ChatViewHolder receives whichever binding was built. Bind casts that binding
                // according to layoutType (1 means ChatSystemBinding, 0 means ChatMsgBinding, and
                // any other value again means ChatSystemBinding), so layoutType and the binding
                // class must agree or the cast throws.
                return ChatViewHolder(this, secondaryBinding)
            }
        }
    }

    /**
     * Most branches follow the same order: cast the holder and the item for the mode, clear every
     * view the branch may set, then fill from the item. The clearing matters because RecyclerView
     * reuses holders. Without it, a row would keep a previous row's visibility, text, color or
     * child views wherever the current item leaves a field unset.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Read once for the whole bind; a null list throws here before any view is touched.
        val this_items = this.items!!

        when (viewType) {
            0 -> {
                // The holder cast cannot disagree with the mode, because onCreateViewHolder
                // switched on the same field.
                val rtcViewHolderManager = holder as InviteUserViewHolder
                val item = this_items[position] as InviteGameUserInfo
                val avatar = rtcViewHolderManager.avatarView
                // null as String? selects the String overload of setImageURI, so the old image is
                // cleared before the new one loads.
                avatar.setImageURI(null as String?)
                val nameView = rtcViewHolderManager.nicknameView
                nameView.text = null
                val idView = rtcViewHolderManager.shortIdView
                idView.text = null
                val gameIcon = rtcViewHolderManager.gameIconView
                gameIcon.setImageURI(null as String?)
                val inviteButton = rtcViewHolderManager.inviteView
                // Both states set enabled and the label explicitly. A recycled button that an
                // invited row had disabled is therefore re-enabled for a user who has not been
                // invited.
                if (item.invited) {
                    inviteButton.isEnabled = false
                    inviteButton.setText(2131886927)
                } else {
                    inviteButton.isEnabled = true
                    inviteButton.setText(2131886477)
                }
                // The action receives the holder's adapter, code 4 and the item as it is at this
                // bind.
                ViewUtils.setOnSafeClickListener(inviteButton, ClickAction(rtcViewHolderManager.adapter, 4, item))
                VImageView.loadImage(avatar, item.faceImage)
                nameView.text = item.nickName
                // For example, shortId 12345 displays as "ID: 12345".
                idView.text = "ID: " + item.shortId
                gameIcon.setImageURI(item.gameIconUrl)
            }
            1 -> {
                val viewHolder = holder as RankViewHolder
                val ivAvatar = viewHolder.ivAvatar
                ivAvatar.setImageURI(null as String?)
                val tvName = viewHolder.tvName
                tvName.text = null
                // Starts from the default color, so a color that privileges gave to an earlier row
                // does not carry over; the privilege check below may override it.
                tvName.setTextColor(tvName.resources.getColor(2131099699))
                val tvOrderNumber = viewHolder.tvOrderNumber
                // The numeric label starts hidden and the rank image starts visible; the rank
                // switch below swaps them for ranks beyond 3.
                tvOrderNumber.visibility = View.GONE
                tvOrderNumber.text = null
                val tvId = viewHolder.tvId
                tvId.text = null
                val tvCount = viewHolder.tvCount
                tvCount.text = null
                val ivCountry = viewHolder.ivCountry
                ivCountry.setImageURI(null as String?)
                val llRank = viewHolder.llRank
                // Emptied so that the medal icons added at the end of this bind do not pile up
                // across rebinds.
                llRank.removeAllViews()
                val tvOrder = viewHolder.tvOrder
                tvOrder.setImageDrawable(null)
                tvOrder.visibility = View.VISIBLE

                val info = this_items[position] as RankInfo
                VImageView.loadImage(ivAvatar, info.userFace)
                tvName.text = info.userNickName
                val privileges = info.userActivePrivileges
                // Either a null privileges value or a null color from getNameColor leaves the
                // default color set above.
                if (privileges != null) {
                    val nameColor = BundleUtils.getNameColor(privileges)
                    if (nameColor != null) {
                        tvName.setTextColor(nameColor)
                    }
                }

                tvCount.text = info.coinsWithUnit

                // Ranks 1, 2 and 3 each get their own image. Any other value, including 0 or a
                // negative number, hides the image and shows the number as text: rankNumber 7
                // shows "7".
                when (info.rankNumber) {
                    1 -> {
                        tvOrder.setImageResource(2131231929)
                    }
                    2 -> {
                        tvOrder.setImageResource(2131231930)
                    }
                    3 -> {
                        tvOrder.setImageResource(2131231931)
                    }
                    else -> {
                        tvOrder.visibility = View.GONE

                        tvOrderNumber.visibility = View.VISIBLE
                        tvOrderNumber.text = info.rankNumber.toString()
                    }
                }

                // The prefix string comes from the app context, and the short id is appended
                // directly with no separator added here.
                tvId.text = AppUtils.appContext.getString(2131887048) + info.userShortId

                val countryCode = info.countryCode
                // A null countryCode hides the flag. Otherwise the flag becomes visible again and
                // shows either a drawable or a URL, depending on which of the two result classes
                // a_2.i returns.
                if (countryCode != null) {
                    ivCountry.visibility = View.VISIBLE
                    // Matches over the two flag classes; any other result throws
                    // NoWhenBranchMatchedException, and the bind fails.
                    when (val urlOrRes = a_2.i(ivCountry, "getContext(...)", countryCode, false)) {
                        is CountryFlagRes -> {
                            ivCountry.setActualImageResource(urlOrRes.res)
                        }
                        is CountryFlagUrl -> {
                            ivCountry.setImageURI(urlOrRes.url)
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                } else {
                    ivCountry.visibility = View.GONE
                }

                // A tap anywhere on the row goes to ClickAction with code 5 and the RankInfo.
                ViewUtils.setOnSafeClickListener(viewHolder.root, ClickAction(this, 5, info))
                MedalViews.addMedalIcons(
                    llRank.context,
                    info.userActiveMedals,
                    viewHolder.llRank, true, null
                )
            }
            2 -> {
                val viewHolder = holder as VisitorViewHolder
                val ivAvatar = viewHolder.ivAvatar
                ivAvatar.setImageURI(null as String?)
                val tvName = viewHolder.tvName
                tvName.text = null
                val tvTime = viewHolder.tvTime
                tvTime.text = null
                val tvDate = viewHolder.tvDate
                tvDate.text = null
                val medal = viewHolder.medal
                // The optional badges start hidden and are shown below only when the visitor has
                // data for them.
                medal.visibility = View.GONE
                val ivSex = viewHolder.ivSex
                ivSex.visibility = View.GONE
                val tvFans = viewHolder.tvFans
                tvFans.visibility = View.GONE
                val ivExp = viewHolder.ivExp
                ivExp.visibility = View.GONE
                val ivCoin = viewHolder.ivCoin
                ivCoin.visibility = View.GONE
                val llMedal = viewHolder.llMedal
                llMedal.removeAllViews()
                val svipMedal = viewHolder.svipMedal
                svipMedal.visibility = View.GONE
                svipMedal.setImageURI(null as String?)
                val divider = viewHolder.divider
                // The divider starts visible; it is hidden further down only for the last row.
                divider.visibility = View.VISIBLE

                val visitor = this_items[position] as UserVisitorRecord
                val timeString = tvTime.resources.getString(2131888662)
                // The visit count, turned into a string, is handed to i_2.u together with the
                // resource template and tvTime.
                i_2.u(arrayOf<Any?>(visitor.count.toString()), 1, timeString, "format(...)", tvTime)
                tvDate.text = TimeUtils.dateTimeFormat.format(visitor.lastVisitDate)

                // The row and the avatar get separate actions: VisitorClickAction with code 29 for
                // the row, and ClickAction with code 7 for the avatar. Because the avatar has its
                // own click handler, a tap on it is not delivered to the row's listener.
                ViewUtils.setOnSafeClickListener(viewHolder.container, VisitorClickAction(this, visitor, 29))
                ViewUtils.setOnSafeClickListener(ivAvatar, ClickAction(this, 7, visitor))

                // A stealth visitor shows only a fixed avatar image and a fixed label. The badges,
                // level icons and medals are not filled and stay as the reset left them.
                if (visitor.isStealthStateOn()) {
                    ivAvatar.setActualImageResource(2131231597)
                    tvName.text = tvName.resources.getText(2131888655)
                } else {
                    var iconResId: Int? = null
                    // Gender 1 and 2 map to two different icons; any other value leaves iconResId
                    // null and the sex icon hidden.
                    if (visitor.gender == 1) {
                        iconResId = 2131232552
                    } else if (visitor.gender == 2) {
                        iconResId = 2131232547
                    }
                    ivAvatar.loadWhenAttached(visitor.faceImage, false, true)
                    if (iconResId != null) {
                        ivSex.visibility = View.VISIBLE
                        ivSex.setImageResource(iconResId)
                    }
                    tvName.text = visitor.nickName
                    if (!visitor.signature.isNullOrBlank()) {
                        tvFans.visibility = View.VISIBLE
                        tvFans.text = visitor.signature
                    }

                    val userLevelRes = LevelIcons.getUserLevelIcon(AppUtils.appContext, visitor.level)
                    // A result of 0 is treated as "no icon", and the view stays hidden; the wealth
                    // icon below uses the same rule.
                    if (userLevelRes != 0) {
                        ivExp.visibility = View.VISIBLE
                        ivExp.setImageResource(userLevelRes)
                    }
                    val wealthLevelRes = LevelIcons.getWealthLevelIcon(AppUtils.appContext, visitor.wealthLevel)
                    if (wealthLevelRes != 0) {
                        ivCoin.visibility = View.VISIBLE
                        ivCoin.setImageResource(wealthLevelRes)
                    }

                    SvipBadges.bindVipTag(visitor.activePrivileges, svipMedal)

                    // A null result from findGuardIconUrl leaves the medal image hidden.
                    val vipMedal = MedalViews.findGuardIconUrl(visitor.activeMedals)
                    if (vipMedal != null) {
                        medal.visibility = View.VISIBLE
                        medal.setImageURI(vipMedal)
                    }

                    MedalViews.addMedalRow(
                        llMedal.context,
                        visitor.activeMedals,
                        llMedal
                    )

                    // Only the last row loses its divider: with 5 visitors, position 4 hides it.
                    // This check sits inside the non-stealth branch, so a stealth visitor in the
                    // last row keeps the divider that the reset made visible.
                    if (position == this_items.size - 1) {
                        divider.visibility = View.GONE
                    }
                }
            }
            3 -> {
                val viewHolder = holder as RoomUserViewHolder
                val avatar = viewHolder.avatar
                avatar.setImageURI(null as String?)
                val roleIcon = viewHolder.roleIcon
                roleIcon.setImageDrawable(null)
                // Cleared and hidden here; only the non-mystery branch shows it again.
                roleIcon.visibility = View.GONE
                val nameView = viewHolder.nameView
                nameView.setTextColor(nameView.resources.getColor(2131099699))
                nameView.setCompoundDrawablesRelative(null, null, null, null)
                nameView.visibility = View.GONE
                val levelLayout = viewHolder.levelLayout
                levelLayout.visibility = View.GONE
                val clickArea = viewHolder.clickArea
                // The old listener is removed before a new one is attached at the end of this
                // bind.
                clickArea.setOnClickListener(null)
                val inRoomIcon = viewHolder.inRoomIcon
                inRoomIcon.visibility = View.GONE
                val statusIcon = viewHolder.statusIcon
                statusIcon.visibility = View.GONE
                val levelIcon = viewHolder.levelIcon
                levelIcon.setImageDrawable(null)
                val wealthIcon = viewHolder.wealthIcon
                wealthIcon.visibility = View.GONE
                wealthIcon.setImageDrawable(null)
                val medalLayout = viewHolder.medalLayout
                medalLayout.removeAllViews()
                val mysteryLayout = viewHolder.mysteryLayout
                mysteryLayout.visibility = View.GONE
                val mysteryClickArea = viewHolder.mysteryClickArea
                mysteryClickArea.visibility = View.GONE
                val svipBadge = viewHolder.svipBadge
                svipBadge.visibility = View.GONE

                val client = this_items[position] as RoomUserToClient
                val mysteriousManInfo = client.getMysteriousManInfo()
                // When this mode is on, the user appears only through the mystery layout: its icon
                // and name stand in for the avatar and name, while the name, level and medal views
                // stay hidden from the reset. mysteriousManInfo may be null, in which case null is
                // passed for both the icon URL and the name.
                if (client.isMysteriousManOpen()) {
                    VImageView.loadImage(avatar, mysteriousManInfo?.iconUrl)
                    mysteryLayout.visibility = View.VISIBLE
                    viewHolder.mysteryName.text = mysteriousManInfo?.mysteryUserName
                    // The mystery area uses code 0; the whole-row action set at the end of this
                    // bind uses code 1.
                    ViewUtils.setOnSafeClickListener(mysteryClickArea, RoomUserClickAction(this, client, 0))
                } else {
                    VImageView.loadImage(avatar, client.userFace)
                    nameView.text = client.userName
                    nameView.visibility = View.VISIBLE
                    val privileges = client.userActivePrivileges
                    // Either a null privileges value or a null color from getNameColor keeps the
                    // default color from the reset.
                    val nameColor = if (privileges != null) BundleUtils.getNameColor(privileges) else null
                    if (nameColor != null) {
                        nameView.setTextColor(nameColor)
                    }
                    // The gender icon is drawn at the end of the name text. Other gender values
                    // leave no icon, since the reset removed any previous one.
                    if (client.userGender == 1) {
                        nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 2131232552, 0)
                    } else if (client.userGender == 2) {
                        nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 2131232547, 0)
                    }
                    // The order of the checks decides which icon wins: role 1 first, then
                    // superAdmin, admin and member. If none of them applies, roleIcon is visible
                    // but empty, because the reset cleared its drawable.
                    roleIcon.visibility = View.VISIBLE
                    if (client.role == 1) {
                        roleIcon.setImageResource(2131232627)
                    } else if (client.superAdmin) {
                        roleIcon.setImageResource(2131232628)
                    } else if (client.admin) {
                        roleIcon.setImageResource(2131232624)
                    } else if (client.member) {
                        roleIcon.setImageResource(2131232625)
                    }
                    levelLayout.visibility = View.VISIBLE
                    SvipBadges.bindVipTag(client.userActivePrivileges, svipBadge)
                    // Unlike the wealth icon, the level icon is set without a check for 0.
                    levelIcon.setImageResource(LevelIcons.getUserLevelIcon(AppUtils.appContext, client.userLevel))
                    val wealthLevelRes = LevelIcons.getWealthLevelIcon(AppUtils.appContext, client.userWealthLevel)
                    if (wealthLevelRes != 0) {
                        wealthIcon.visibility = View.VISIBLE
                        wealthIcon.setImageResource(wealthLevelRes)
                    }
                    MedalViews.addMedalIcons(
                        medalLayout.context,
                        client.userActiveMedals,
                        viewHolder.medalLayout, true
                    )
                }
                // && binds tighter than ||, so this reads role == 2 || (role == 1 && inRoom). Role
                // 2 shows the status icon whether or not the user is in the room, role 1 shows it
                // only when inRoom is true, and other roles never show it. This check and the
                // in-room check run for mystery and normal users alike.
                if (client.role == 2 || client.role == 1 && client.inRoom) {
                    statusIcon.visibility = View.VISIBLE
                }
                if (client.inRoom) {
                    inRoomIcon.visibility = View.VISIBLE
                }
                ViewUtils.setOnSafeClickListener(clickArea, RoomUserClickAction(this, client, 1))
            }
            4 -> {
                val viewHolder = holder as BannerViewHolder
                // Despite its name, itemPosition holds this row's BannerData.
                val itemPosition = this_items[position] as BannerData
                val binding = viewHolder.binding
                binding.bannerImage.setImageURI(null as String?)
                // The banner's link is stored on the root view's tag, so any code that receives
                // the root view can read it.
                binding.root.tag = itemPosition.linkUrl
                // post queues r_2 to run on the UI thread after this method returns; r_2 is built
                // with this row's binding, 29 and the BannerData.
                binding.bannerImage.post(r_2(binding, 29, itemPosition))
                val root = binding.root
                // clickListener must hold a WrappedClickListener. The first constructor creates
                // one for mode 4; a null value makes this cast throw. The same instance is
                // attached to every banner row.
                root.setOnClickListener(viewHolder.adapter.clickListener as WrappedClickListener)
                BannerViews.applyBannerConfig(root, itemPosition.clientBannerRenderConfig)
            }
            5 -> {
                val viewHolder = holder as RoomViewHolder
                viewHolder.ownerAvatar.setImageURI(null as String?)
                val ivCountry = viewHolder.countryIcon
                ivCountry.setImageURI(null as String?)
                val roomName = viewHolder.roomNameView
                roomName.text = null
                val roomMemo = viewHolder.roomMemoView
                roomMemo.text = null
                val usersCount = viewHolder.usersCountView
                usersCount.text = null
                val containerItem = viewHolder.medalsLayout
                containerItem.removeAllViews()
                val countryMedalSeparator = viewHolder.countryMedalSeparator
                // Starts hidden and is shown only when the room has medals.
                countryMedalSeparator.visibility = View.GONE

                val info = this_items[position] as RoomInfo
                VImageView.loadImage(viewHolder.ownerAvatar, info.roomFaceUrl)
                roomName.text = info.roomName
                roomMemo.text = info.roomMemo
                // Shows displayUsersCount; room history in mode 8 shows usersCount instead.
                usersCount.text = info.displayUsersCount.toString()

                // Cleared a second time. With a null countryCode the flag stays empty, and unlike
                // mode 1 its visibility is never changed.
                ivCountry.setImageURI(null as String?)
                info.countryCode?.let {
                    when (val resOrStr = a_2.i(ivCountry, "getContext(...)", it, false)) {
                        is CountryFlagRes -> {
                            ivCountry.setActualImageResource(resOrStr.res)
                        }
                        is CountryFlagUrl -> {
                            ivCountry.setImageURI(resOrStr.url)
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }

                // A null or empty list leaves the separator GONE, while a list with one medal
                // makes it VISIBLE.
                val foundMedals = !info.roomMedals.isNullOrEmpty()
                countryMedalSeparator.visibility =
                    if (foundMedals) View.VISIBLE else View.GONE

                // An empty but non-null list still reaches addMedalIcons; only null skips the
                // call.
                if (info.roomMedals != null) {
                    MedalViews.addMedalIcons(
                        containerItem.context,
                        info.roomMedals,
                        viewHolder.medalsLayout, true
                    )
                }
                // The whole item uses ClickAction code 26 with the RoomInfo.
                ViewUtils.setOnSafeClickListener(viewHolder.containerItem, ClickAction(this, 26, info))
                // The margin is set again on every bind from h_2.e, given the density, 160, 20f
                // and 0.5F, and toInt truncates the result. as? skips the step when the name's
                // parent supplies some other LayoutParams class.
                val layoutParams = roomName.layoutParams as? LinearLayout.LayoutParams
                if (layoutParams != null) {
                    layoutParams.marginEnd = h_2.e(
                        h_2.g(AppUtils.appContext, "context").densityDpi, 160, 20f, 0.5F
                    ).toInt()
                    roomName.layoutParams = layoutParams
                }
            }
            6 -> {
                val viewHolder = holder as ViewerViewHolder
                val binding = viewHolder.binding
                val avatarView = binding.c as VAvatar
                avatarView.setImageURI(null as String?)
                // The previous listener is removed; a new one is attached once the item is read.
                avatarView.setOnClickListener(null)
                (binding.d as TextView).text = null
                (binding.e as TextView).text = null

                val client = this_items[position] as RoomUserToClient
                val avatar = binding.c as VAvatar
                avatar.loadWhenAttached(client.userFace, false, true)
                ViewUtils.setOnSafeClickListener(avatar, ClickAction(viewHolder.adapter, 28, client))
                val levelView = binding.d as TextView
                val resources = levelView.resources
                val privileges = client.userActivePrivileges
                // level is the VIP level found in the privileges, or 0 when there are no
                // privileges or findVip yields null. With no privileges, for example, "0" is
                // placed into the level string.
                val svip = if (privileges != null) BundleUtils.findVip(privileges) else null
                val level = svip?.level ?: 0
                levelView.text = resources.getString(2131887959, level.toString())
                (binding.e as TextView).text = client.userName
            }
            7 -> {
                val viewHolder = holder as BlackRecordViewHolder
                val iconUser = viewHolder.avatarUser
                iconUser.setImageURI(null as String?)
                val tvName = viewHolder.tvName
                tvName.text = null
                tvName.setCompoundDrawablesRelative(null, null, null, null)
                val tvShortIdUser = viewHolder.tvShortIdUser
                tvShortIdUser.text = null
                val iconOp = viewHolder.avatarOp
                iconOp.setImageURI(null as String?)
                val tvNameOp = viewHolder.tvNameOp
                tvNameOp.text = null
                tvNameOp.setCompoundDrawablesRelative(null, null, null, null)
                val tvShortIdOp = viewHolder.tvShortIdOp
                tvShortIdOp.text = null
                val tvBlackTime = viewHolder.tvBlackTime
                tvBlackTime.text = null
                val tvBlackDate = viewHolder.tvBlackDate
                tvBlackDate.text = null
                val tvBlackRemainTime = viewHolder.tvBlackRemainTime
                // All ten views are cleared, including the gender drawables on both names, before
                // the record fills them.
                tvBlackRemainTime.text = null

                val info = this_items[position] as BlackRecord
                VImageView.loadImage(iconUser, info.faceImage)
                // The user's avatar uses code 0 and the operator's avatar code 1, both with the
                // same BlackRecord.
                ViewUtils.setOnSafeClickListener(iconUser, BlackRecordClickAction(this, info, 0))
                iconOp.loadWhenAttached(info.operationUserFaceImage, false, true)
                ViewUtils.setOnSafeClickListener(iconOp, BlackRecordClickAction(this, info, 1))

                tvName.text = info.nickName
                tvShortIdUser.text = "ID: ".plus(info.shortId)
                tvNameOp.text = info.operationUserNickName
                tvShortIdOp.text = "ID: ".plus(info.operationUserShortId)

                val itemView = viewHolder.itemView
                var text = StringFormatter.getString(2131887832, itemView, "getString(...)")
                // blockTime goes through TimeUtils.formatSeconds and createDate through
                // TimeUtils.formatDateTime; each result is handed to i_2.u with its resource
                // template and target TextView.
                i_2.u(arrayOf<Any?>(TimeUtils.formatSeconds(info.blockTime)), 1, text, "format(...)", tvBlackTime)
                text = StringFormatter.getString(2131887827, itemView, "getString(...)")
                i_2.u(arrayOf<Any?>(TimeUtils.formatDateTime(info.createDate)), 1, text, "format(...)", tvBlackDate)
                // The remaining time is shown as formatted, with no template around it.
                tvBlackRemainTime.text = TimeUtils.formatSeconds(info.remainingBlockTime)

                val gender = info.gender
                // Gender 1 and 2 pick two end icons, and the same mapping is applied to the
                // operator below. Any other value leaves the name with no icon, since the reset
                // removed the drawables.
                if (gender == 1) {
                    tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        2131232552,
                        0
                    )
                } else if (info.gender == 2) {
                    tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        2131232547,
                        0
                    )
                }

                val opGender = info.operationUserGender
                if (opGender == 1) {
                    tvNameOp.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        2131232552,
                        0
                    )
                } else if (opGender == 2) {
                    tvNameOp.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        2131232547,
                        0
                    )
                }

                // A long press on the whole row goes to LongClickAction with code 10 and the
                // record.
                itemView.setOnLongClickListener(LongClickAction(this, 10, info))
            }
            8 -> {
                val viewHolder = holder as RoomHistoryViewHolder
                val info = this_items[position] as RoomInfo
                val avatar = viewHolder.avatar
                avatar.setImageURI(null as String?)
                val nameView = viewHolder.nameView
                nameView.text = null
                val countView = viewHolder.countView
                countView.text = null
                VImageView.loadImage(avatar, info.roomFaceUrl)
                nameView.text = info.roomName
                // Shows usersCount, whereas modes 5 and 11 show displayUsersCount.
                countView.text = info.usersCount.toString()
                // DataClickAction takes the item first and the adapter last here, but the adapter
                // first in modes 9, 10 and 11; the code differs per mode (13, 20, 28, 29).
                ViewUtils.setOnSafeClickListener(viewHolder.itemView, DataClickAction(info, 13, viewHolder.adapter))
            }
            9 -> {
                val viewHolder = holder as PrivilegeViewHolder
                val privilegeIcon = viewHolder.privilegeImage
                privilegeIcon.setImageURI(null as String?)
                val title = viewHolder.titleText
                title.text = null
                val subTitle = viewHolder.commentText
                subTitle.text = null
                val info = this_items[position] as PrivilegeModel
                title.text = info.displayName
                subTitle.text = info.displayMemo
                // Status 1 gets one background; any other status, including 0, gets the other.
                if (info.status == 1) {
                    viewHolder.backgroundImage.setImageResource(2131230813)
                } else {
                    viewHolder.backgroundImage.setImageResource(2131230814)
                }
                privilegeIcon.setImageURI(info.iconUrl)
                ViewUtils.setOnSafeClickListener(viewHolder.container, DataClickAction(this, 20, info))
            }
            10 -> {
                val viewHolder = holder as RelatedRoomAvatarViewHolder
                val info = this_items[position] as RelatedRoomInfo
                val binding = viewHolder.binding
                val curAvatar = binding.avatar as VAvatar
                // This mode has no reset step. Every field it uses is written on each bind, so
                // nothing stale survives reuse.
                curAvatar.loadWhenAttached(info.roomFaceUrl, false, true)
                val containerItem = binding.layoutContainer as ConstraintLayout
                val params = containerItem.layoutParams as ViewGroup.MarginLayoutParams
                // The first row gets 18 of start margin and every later row 12; the value passes
                // through h_2.e with the density, and toInt truncates the result.
                val marginDp = if (position == 0) 18f else 12f
                params.marginStart = h_2.e(
                    h_2.g(AppUtils.appContext, "context").densityDpi, 160, marginDp, 0.5F
                ).toInt()
                containerItem.layoutParams = params
                ViewUtils.setOnSafeClickListener(containerItem, DataClickAction(this, 28, info))
                (binding.countText as TextView).text = info.onSeatCount.toString()
            }
            11 -> {
                val viewHolder = holder as RelatedRoomViewHolder
                // The background is cleared on every bind; nothing in this branch sets it again.
                viewHolder.root.background = null
                val ivAvatar = viewHolder.ivAvatar
                ivAvatar.setImageURI(null as String?)
                val ivCountry = viewHolder.ivCountry
                ivCountry.setImageURI(null as String?)
                val roomName = viewHolder.roomName
                roomName.text = null
                val roomMemo = viewHolder.roomMemo
                roomMemo.text = null
                val usersCount = viewHolder.usersCount
                usersCount.text = null
                val friendTag = viewHolder.friendTag
                friendTag.visibility = View.GONE
                val familyTag = viewHolder.familyTag
                familyTag.visibility = View.GONE
                viewHolder.tagView.visibility = View.GONE
                val medalContainer = viewHolder.medalContainer
                medalContainer.removeAllViews()
                val medalSeparator = viewHolder.medalSeparator
                medalSeparator.visibility = View.GONE
                val roomNameParams = roomName.layoutParams as? LinearLayout.LayoutParams
                if (roomNameParams != null) {
                    // The end margin is reset to 0, so a row that was earlier bound without tags
                    // does not keep its 20-based margin. It is set again below only for rows that
                    // have neither tag.
                    roomNameParams.marginEnd = 0
                    roomName.layoutParams = roomNameParams
                }
                val disabledIcon = viewHolder.disabledIcon
                disabledIcon.visibility = View.GONE

                val info = this_items[position] as RelatedRoomInfo
                ivAvatar.loadWhenAttached(info.roomFaceUrl, false, true)
                roomName.text = info.roomName
                if (info.friend) {
                    friendTag.visibility = View.VISIBLE
                }
                if (info.family) {
                    familyTag.visibility = View.VISIBLE
                }
                ivCountry.setImageURI(null as String?)
                val countryCode = info.countryCode
                if (countryCode != null) {
                    when (val resOrStr = a_2.i(ivCountry, "getContext(...)", countryCode, false)) {
                        is CountryFlagRes -> {
                            ivCountry.setActualImageResource(resOrStr.res)
                        }
                        is CountryFlagUrl -> {
                            ivCountry.setImageURI(resOrStr.url)
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                // The separator shows only when the room has medals, the same rule as mode 5.
                medalSeparator.visibility =
                    if (!info.roomMedals.isNullOrEmpty()) View.VISIBLE else View.GONE
                // The event tag needs userEventStatus and at least 3 displayed users: a count of 3
                // shows it, while 2 hides it even when the status is on.
                viewHolder.eventTag.visibility =
                    if (info.userEventStatus && info.displayUsersCount >= 3L) View.VISIBLE else View.GONE
                if (info.roomMedals != null) {
                    MedalViews.addMedalIcons(
                        medalContainer.context,
                        info.roomMedals,
                        viewHolder.medalContainer, true
                    )
                }
                usersCount.text = info.displayUsersCount.toString()
                roomMemo.text = info.roomMemo
                ViewUtils.setOnSafeClickListener(viewHolder.root, DataClickAction(this, 29, info))
                // Rows with a friend or family tag keep the end margin of 0 set in the reset.
                if (!info.family && !info.friend) {
                    val marginEnd = h_2.e(
                        h_2.g(AppUtils.appContext, "context").densityDpi, 160, 20f, 0.5F
                    ).toInt()
                    val params = roomName.layoutParams as? LinearLayout.LayoutParams
                    if (params != null) {
                        params.marginEnd = marginEnd
                        roomName.layoutParams = params
                    }
                }
                // The disabled icon, hidden by the reset, shows only for rooms flagged
                // roomDisable.
                if (info.roomDisable) {
                    disabledIcon.visibility = View.VISIBLE
                }
            }
            else -> {
                val viewHolder = holder as ChatViewHolder
                when (viewHolder.layoutType) {
                    // Only the system layout has text to clear; rows of layoutType 0 have nothing
                    // reset.
                    1 -> ((viewHolder.binding as ChatSystemBinding).contentText as TextView).text = null
                    else -> {}
                }
                // Every chat row casts its item to ChatItem, though only the non-zero layout types
                // read it.
                val item = this_items[position] as ChatItem
                when (viewHolder.layoutType) {
                    0 -> {
                        val root = (viewHolder.binding as ChatMsgBinding).root
                        // Message rows get ChatClickAction with code 16 and the adapter, but no
                        // item or position.
                        ViewUtils.setOnSafeClickListener(root, ChatClickAction(16, viewHolder.adapter))
                    }
                    else -> {
                        // Newlines become spaces, so the message brings no line breaks of its own
                        // into the row: "a\nb" shows as "a b". The same flattened text goes to the
                        // click action.
                        val text = item.msg.replace("\n", " ")
                        // The click action captures the flattened text and the position as of this
                        // bind, together with the adapter and 5.
                        val binding = viewHolder.binding as ChatSystemBinding
                        (binding.contentText as TextView).text = text
                        (binding.root as ConstraintLayout).setOnClickListener(
                            ChatTextClickAction(viewHolder.adapter, text, position, 5)
                        )
                    }
                }
            }
        }
    }
}
