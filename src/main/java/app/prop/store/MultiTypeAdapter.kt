/*
 * Drives a RecyclerView whose rows use one of ten layouts, chosen once per adapter by the viewType
 * given to a constructor: background props, user search results, games, convene options, users to
 * invite, room member entries, chat seat media, ranking rows, link icons and, for any other value,
 * relation cards. onCreateViewHolder inflates and checks the layout for that variant.
 * onBindViewHolder casts the item at each position to that variant's type and fills the holder.
 * The untyped extra and state fields carry each variant's side data, such as search text, rank
 * type, selected item, config or current user, and binds read them each time. Clicks leave through
 * listener objects built with this adapter, the item and a small code; only the seat media variant
 * also uses per-row view types and attach, detach and release hooks.
 */
package app.prop.store

import android.graphics.Typeface
import views.ViewLookup
import app.login.LocalUserRepository
import android.net.Uri
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.util2.AppUtils
import app.ui.binding.CallbackAdapter
import app.ui.binding.ImageTextBinding
import app.ui.binding.MultiSeatLayoutBinding
import app.ui.binding.MultiVariantViewBinding
import com.telvilia.appbase.repository.medal.proto.SimpleMedal
import com.telvilia.appbase.repository.prop.proto.UserPropItem
import com.telvilia.appbase.repository.rank.proto.RankInfo
import com.telvilia.appbase.repository.relation.proto.UserSpecialRelation
import com.telvilia.appbase.repository.user.proto.SearchUserItem
import com.telvilia.appbase.repository.user.proto.SimpleUser
import com.telvilia.appbase.repository.usergame.proto.GameDefinition
import com.telvilia.chatroom.repository.room.proto.RoomConveneInfo
import com.telvilia.selmeria.module.common.SvgaImageViewRes
import com.telvilia.selmeria.module.room.component.widget.IconLinkSlideWidget
import com.telvilia.vgo.module.relation.couple.view.SpecialRelationCardView
import com.telvilia.widget.widget.textview.MarqueeTextView
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView
import app.room.convene.ConveneViewHolder
import app.rennefen.MenuClickListener
import app.country2.CountryIconNet
import app.country2.CountryIconRes
import app.binding2.AvatarBadgeBinding
import app.family.credit.ViewClickHandler
import app.webview.util.AppHelper
import app.evaluate.EvaluateResultClick
import app.ralnomex.IconLinkData
import app.ralnomex.IconViewHolder
import crashlytics.persist.VideoRequestBuilder
import imageloader.ImageLoader
import imageloader.ImageRequestBuilder
import imageloader.VideoRequestHandler
import chatroom.invite.InviteUserViewHolder
import app.binding.InviteUserItemBinding
import app.chatroom.mute.DispatchCallback
import app.invite.InviteUser
import java.io.File
import java.util.Locale
import app.common.util.PictureFileUtils
import app.log.LogUtil
import app.medal.view.MedalViewBuilder
import media.ChatSeatItem
import media.RoomMemberItem
import mediaholder.MediaHolder
import com.luck.picture.lib.config.PictureMimeType
import mybag.BagEntryClick
import com.luck.picture.lib.config.SelectorConfig
import app.adapter2.OnMemberClickListener
import pickerholder.RoomMemberHolder
import app.selrilio.SelriLioDispatcher
import app.treasurebox2.ViewActionHandler
import app.ranking.RankingItemViewHolder
import app.relation.ui.RelationViewHolder
import app.relation.ui.SpecialRelationCardListener
import relationbinding.RelationCardBinding
import app.search.UserViewHolder
import listeners.CallbackDispatcher
import app.media.effect.SearchUserItemBinding
import app.support.AppUtils as SupportAppUtils
import text.StringFormatter
import transform.CircleCropTransform
import ui.BundleUtils
import app.usergame.ui.GameItemViewHolder
import app.view.ViewUtils
import app.dispatch.DeleteUserGameCallback

/**
 * Every method branches on viewType, which never changes after construction, so one instance
 * serves one variant. The item type per variant is UserPropItem (0), SearchUserItem (1),
 * GameDefinition (2), RoomConveneInfo (3), InviteUser (4), RoomMemberItem (5), ChatSeatItem (6),
 * RankInfo (7), IconLinkData (8) and UserSpecialRelation for any other value. A list holding
 * another type fails with a ClassCastException when that row binds.
 */
class MultiTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Вариант адаптера: определяет тип элементов, холдеров и разметки
    val viewType: Int
    /**
     * Null only after the (viewType, flag) constructor and the SelectorConfig one. Every variant
     * except 6 dereferences it with !! in getItemCount and bind, so with those constructors
     * updateList must run before the RecyclerView asks for a count.
     */
    var items: List<Any?>? = null
    // Доп. данные варианта: строка поиска, тип рейтинга, кэш холдеров или виджет
    var extra: Any? = null
    // Состояние варианта: текущий пользователь, выбранный элемент, модель и т.п.
    var state: Any? = null

    /** Variant 0: puts a background on (its use button). */
    var onItemClick: ((UserPropItem) -> Unit)? = null

    /** Variant 0: removes an expired or rejected background (its delete icon). */
    var onItemDelete: ((UserPropItem) -> Unit)? = null

    /** Variant 7: row clicks of the ranking list (the ranking screen's CallbackHandler). */
    var itemClick: app.ui.callbacks.CallbackHandler? = null

    /** Variant 0: the list's screen, as [DeleteUserGameCallback.target]; expiry refresh and renewal go through it. */
    var actionListener: DeleteUserGameCallback? = null

    /** Told of long presses on the background props (viewType 0): the screen's long-click listener. */
    var itemListener: Any? = null

    /** Variant 4 (users to invite to a seat): told when a row's invite button is tapped. */
    var onInviteClick: inviteseat.InviteSeatListener? = null

    /** Replaces the rows with [list] and redraws them. */
    fun updateList(list: List<*>) {
        // The copy detaches the rows from the caller's list, so later edits to that list show only
        // after another update. It also makes items an ArrayList, which updateItems and
        // getItemList cast to.
        items = ArrayList<Any?>(list)
        // Full rebind with no diffing: every visible holder runs onBindViewHolder again.
        notifyDataSetChanged()
    }

    /**
     * Leaves items null until updateList is called, so getItemCount for any variant but 6 throws a
     * NullPointerException if the list is attached before then.
     */
    constructor(viewType: Int, flag: Boolean) : super() {
        this.viewType = viewType
    }

    /**
     * Starts with an empty ArrayList, so updateItems, which clears and refills items in place, can
     * be called at once.
     */
    constructor(viewType: Int) : super() {
        this.viewType = viewType
        items = ArrayList<Any?>()
    }

    /**
     * Leaves items null, which getItemCount tolerates only for variant 6. For variant 6, extra
     * becomes the position-to-MediaHolder map that binds fill and releaseItems walks, and the
     * config is not stored. For any other viewType, such as 5, the config goes into state, where
     * both bind and create read it.
     */
    constructor(viewModel: SelectorConfig?, viewType: Int) : super() {
        this.viewType = viewType
        if (viewType == 6) {
            // Insertion-ordered, so releaseItems visits holders in the order their positions were
            // first bound.
            extra = LinkedHashMap<Int, MediaHolder>()
        } else {
            this.state = viewModel
        }
    }

    constructor(widget: IconLinkSlideWidget) : super() {
        this.viewType = 8
        this.extra = widget
        // Fixes the variant to 8 and keeps the widget in extra. Rows start empty, and the click
        // handler arrives later through setOnItemClick.
        items = ArrayList<Any?>()
    }

    /** Variant 8: the handler an icon's click runs with the icon's item and position (kept in state). */
    fun setOnItemClick(listener: app.adapter.SwitchedFunction2) {
        state = listener
    }

    /** Redraws every row after the item list was replaced in place. */
    fun refreshItems() {
        // Needed after the list returned by getItemList has been edited, because that is the live
        // list and changes to it draw nothing by themselves.
        notifyDataSetChanged()
    }

    /**
     * Only variant 6 allows a null list, counting it as zero rows. For the other variants a null
     * list throws a NullPointerException.
     */
    override fun getItemCount(): Int {
        return if (viewType == 6) {
            items?.size ?: 0
        } else {
            items!!.size
        }
    }

    /**
     * Other variants take RecyclerView's default of 0, so their onCreateViewHolder ignores its
     * type argument. For variant 6 the seat's mime type picks the layout: video gives 2, audio 3,
     * anything else 1. Video is tested first, so a type that counts as both gives 2.
     */
    override fun getItemViewType(i: Int): Int {
        if (viewType != 6) {
            return super.getItemViewType(i)
        }

        val chatSeatItem = items!![i] as ChatSeatItem
        return when {
            PictureMimeType.isHasVideo(chatSeatItem.mimeType) -> 2
            PictureMimeType.isHasAudio(chatSeatItem.mimeType) -> 3
            else -> 1
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        when (viewType) {
            // Variant 6 only: tells the MediaHolder it came on screen. Other variants do nothing
            // here.
            6 -> (holder as MediaHolder).onAttached()
            else -> {}
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        when (viewType) {
            // Counterpart of the attach hook, called when a holder leaves the window.
            6 -> (holder as MediaHolder).onDetached()
            else -> {}
        }
    }

    /**
     * Calls release on every holder the binds have stored. Valid only for variant 6 built through
     * the SelectorConfig constructor, because extra is this map in no other case and the cast
     * throws. The map is not emptied, so getHolderAt still returns released holders afterwards.
     */
    fun releaseItems() {
        val holders = extra as LinkedHashMap<Int, MediaHolder>
        for (index in holders.keys) {
            holders[index]?.release()
        }
    }

    fun getItemList(): ArrayList<Any?> {
        // Returns the live list when items is an ArrayList. When items is null, a new empty list
        // comes back that is not stored, so adding to it changes nothing. Edits to the live list
        // show only after refreshItems.
        return items as ArrayList<Any?>? ?: ArrayList()
    }

    /**
     * Variant 6: the holder last bound at position, or null if none was. It has the same
     * precondition on extra as releaseItems.
     */
    fun getHolderAt(position: Int): MediaHolder? {
        val holders = extra as LinkedHashMap<Int, MediaHolder>
        return holders[position]
    }

    /**
     * Sets the current user that the relation-card bind reads, then refills items in place. items
     * must already be a non-null ArrayList, as after the (viewType) constructor or updateList, or
     * the cast throws.
     */
    fun updateItems(list: List<*>, curUser: SimpleUser) {
        state = curUser
        val key = items as ArrayList<Any?>
        key.clear()
        key.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Dispatches on viewType, not on the holder's class. Each branch casts the holder to what
     * onCreateViewHolder built for the same variant. Most branches first clear every view they may
     * set, because holders are recycled and a value left from an earlier row would otherwise stay
     * visible.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                // Background props: every image, text, button and preview view is emptied or
                // hidden first. They are then shown again from the item, so each row ends with
                // only the controls its status allows.
                val key = holder as PropViewHolder
                val uri = key.backgroundImage
                uri.setImageURI(null as String?)
                val imageView = key.deleteCover
                // 8 and 0 here and below are View.GONE and View.VISIBLE.
                imageView.setVisibility(8)
                val text = key.leftTimeText
                text.setText(null as CharSequence?)
                val view = key.useButton
                view.setVisibility(8)
                val button = key.cancelButton
                button.setVisibility(8)
                val button2 = key.renewButton
                button2.setVisibility(8)
                val text2 = key.reviewingText
                text2.setVisibility(8)
                val text3 = key.refusedText
                text3.setVisibility(8)
                val key2 = key
                val layout = key2.llMyBag as LinearLayout
                layout.setVisibility(8)
                val imageView2 = key2.ivExpand
                imageView2.setVisibility(8)
                val imageView3 = key2.ivPlay
                imageView3.setVisibility(8)
                val obj = items!![position] as UserPropItem
                val defaultCustomBackground = obj.isDefaultCustomBackground
                val text4 = key2.tvMineEntryDesc as TextView
                // The default custom background row shows only the description and a bag entry
                // clicked with code 14. It gets no status controls, no previews and no action on
                // its image.
                if (defaultCustomBackground) {
                    text4.setVisibility(0)
                    uri.loadWhenAttached(obj.propIconUrl)
                    val bagLayout = key2.llMyBag as LinearLayout
                    bagLayout.setVisibility(0)
                    ViewUtils.setOnSafeClickListener(bagLayout, BagEntryClick(14))
                } else {
                    text4.setVisibility(8)
                    uri.loadWhenAttached(obj.propIconUrl)
                    // The PropActionCallback code tells the actions apart: 0 for the image, 1 for
                    // the delete icon, 2 for the use button, 3 for the cancel button and 4 for the
                    // renew button.
                    ViewUtils.setOnSafeClickListener(uri, PropActionCallback(this, obj, 0))
                    // The long press is attached to deleteCover, which the status checks below
                    // make visible only for status 0 and 4.
                    imageView.setOnLongClickListener(ItemLongClickListener(this, 0, obj))
                    ViewUtils.setOnSafeClickListener(
                        key.deleteIcon,
                        PropActionCallback(this, obj, 1)
                    )
                    // Status 4 blanks the remaining-time text. Every other status, including null,
                    // shows readableExpireInTime.
                    val readableText = if ((obj.status != null) && obj.status == 4.toByte()) {
                        ""
                    } else {
                        obj.readableExpireInTime
                    }
                    text.setText(readableText)
                    // Each status shows one control: 3 the use button, 2 the cancel button, 0 the
                    // renew button plus deleteCover, 1 the reviewing text, and 4 the refused text
                    // plus deleteCover. A null or any other status shows none of them and leaves
                    // deleteCover hidden.
                    val status = obj.status
                    if ((status != null) && status == 3.toByte()) {
                        view.setVisibility(0)
                        ViewUtils.setOnSafeClickListener(
                            view,
                            PropActionCallback(this, obj, 2)
                        )
                        imageView.setVisibility(8)
                    } else if ((status != null) && status == 2.toByte()) {
                        button.setVisibility(0)
                        ViewUtils.setOnSafeClickListener(
                            button,
                            PropActionCallback(this, obj, 3)
                        )
                        imageView.setVisibility(8)
                    } else if ((status != null) && status == 0.toByte()) {
                        button2.setVisibility(0)
                        ViewUtils.setOnSafeClickListener(
                            button2,
                            PropActionCallback(this, obj, 4)
                        )
                        imageView.setVisibility(0)
                    } else if ((status != null) && status == 1.toByte()) {
                        text2.setVisibility(0)
                        imageView.setVisibility(8)
                    } else if ((status != null) && status == 4.toByte()) {
                        text3.setVisibility(0)
                        imageView.setVisibility(0)
                    }
                    // Animation type 1 shows the expand preview and type 4 the play preview;
                    // PropPreviewClick gets 0 or 1 to match. Any other type, or null, shows
                    // neither.
                    val animType = obj.propAnimationType
                    if ((animType != null) && animType.toInt() == 1) {
                        imageView2.setVisibility(0)
                        ViewUtils.setOnSafeClickListener(
                            imageView2,
                            PropPreviewClick(0, obj)
                        )
                    } else if ((animType != null) && animType.toInt() == 4) {
                        imageView3.setVisibility(0)
                        ViewUtils.setOnSafeClickListener(
                            imageView3,
                            PropPreviewClick(1, obj)
                        )
                    }
                }
            }
            1 -> {
                // Search results: the avatar, name, gender drawable, short id and country are
                // cleared, then filled from the SearchUserItem.
                val key = holder as UserViewHolder
                val a2 = key.avatarView
                a2.setImageURI(null as String?)
                val a3 = key.nameText
                a3.setText(null as CharSequence?)
                a3.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                val a4 = key.shortIdText
                a4.setText(null as CharSequence?)
                val a5 = key.countryView
                a5.setImageURI(null as String?)
                val key2 = items!![position] as SearchUserItem
                VImageView.loadImage(a2, key2.faceImage)
                a3.setText(key2.nickName)
                val countryCode = key2.countryCode
                // Without a country code the flag stays cleared. Otherwise the result is shown as
                // a CountryIconRes resource or a CountryIconNet URL, and any other result throws
                // NoWhenBranchMatchedException.
                if (countryCode != null) {
                    val icon2 = androidx.privacysandbox.ads.adservices.java.internal.a_2.i(
                        a5,
                        "getContext(...)",
                        countryCode,
                        false
                    )
                    when (icon2) {
                        is CountryIconRes -> {
                            a5.setActualImageResource(icon2.res)
                        }
                        is CountryIconNet -> {
                            a5.setImageURI(icon2.url)
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                // Gender 1 and 2 each map to an end drawable, the same two used in variants 4 and
                // 7. Gender 0 or any other value passes 0, which Android treats as no drawable.
                var drawable = 0
                val gender = key2.gender
                drawable = if (gender != 0) {
                    if (gender != 1) {
                        if (gender != 2) {
                            0
                        } else {
                            2131232547
                        }
                    } else {
                        2131232552
                    }
                } else {
                    0
                }
                a3.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawable, 0)
                // The short id text is a string resource followed by the short id, or by nothing
                // when shortId is null.
                val text7 = StringFormatter.concat(
                    AppUtils.appContext.getString(2131887048),
                    key2.shortId ?: ""
                )
                val spannableString = SpannableString(text7)
                // With a non-empty search string in extra, its first match in the whole text,
                // prefix included, is coloured. For text x12345 and search 234, indexOf gives 2
                // and the span covers 2 up to 5. With no match indexOf gives -1, setSpan throws,
                // and the catch only logs, so the text stays plain.
                val string = extra as String?
                if (string != null && string.length != 0) {
                    val string2 = extra as String?
                    val index = spannableString.indexOf(string2!!)
                    try {
                        val color = key.itemView.resources.getColor(2131099815)
                        val span = ForegroundColorSpan(color)
                        val string3 = extra as String?
                        spannableString.setSpan(span, index, string3!!.length + index, 33)
                    } catch (e: Exception) {
                        LogUtil.logError(
                            "SearchRoomAdapter",
                            "setSpan error, type: ROOM_ID, e: $e"
                        )
                    }
                }
                a4.setText(spannableString)
                // Row clicks go through CallbackDispatcher with code 13 and the item.
                ViewUtils.setOnSafeClickListener(
                    key.containerItem,
                    CallbackDispatcher(this, 13, key2)
                )
            }
            2 -> {
                val key = holder as GameItemViewHolder
                val key2 = items!![position] as GameDefinition
                // state must be a Set of game ids. A game already in it shows its icon and the
                // first background and gets no click listener. Every other game gets
                // ViewClickHandler with code 13 and the second background. The set is read at each
                // bind, so a changed set needs a refresh to show.
                val contains = (state as Set<*>).contains(
                    (items!![position] as GameDefinition).id
                )
                val t0 = key.binding
                t0.badgeImage.setImageURI(key2.iconUrl)
                t0.labelText.text = key2.name
                val imageView5 = t0.iconImage
                imageView5.visibility = if (contains) 0 else 8
                val constraintLayout = t0.root
                if (contains) {
                    constraintLayout.setBackgroundResource(2131231413)
                    // Removing the listener matters for a recycled holder that was bound to a
                    // clickable game before.
                    constraintLayout.setOnClickListener(null)
                } else {
                    ViewUtils.setOnSafeClickListener(
                        constraintLayout,
                        ViewClickHandler(key.adapter, 13, key2)
                    )
                    constraintLayout.setBackgroundResource(2131231412)
                }
            }
            3 -> {
                // Convene options: types 1, 2 and 3 each set their own icon resource and format
                // string, which go with the count and the text view to the shared helper. Any
                // other type leaves icon and text cleared.
                val key = holder as ConveneViewHolder
                val conveneItem = (items as ArrayList<*>)[position] as RoomConveneInfo
                val imageView6 = key.icon
                imageView6.setImageDrawable(null)
                imageView6.setSelected(false)
                val text8 = key.text
                text8.setText(null as CharSequence?)
                val itemView = key.itemView
                when (conveneItem.type) {
                    1 -> {
                        imageView6.setImageResource(2131232644)
                        val format = itemView.context.getString(2131887844)
                        com.bumptech.glide.load.engine.i_2.u(
                            arrayOf<Any?>(conveneItem.count),
                            1,
                            format,
                            "format(...)",
                            text8
                        )
                    }
                    2 -> {
                        imageView6.setImageResource(2131232643)
                        val format = itemView.context.getString(2131887843)
                        com.bumptech.glide.load.engine.i_2.u(
                            arrayOf<Any?>(conveneItem.count),
                            1,
                            format,
                            "format(...)",
                            text8
                        )
                    }
                    3 -> {
                        imageView6.setImageResource(2131232642)
                        val format = itemView.context.getString(2131887842)
                        com.bumptech.glide.load.engine.i_2.u(
                            arrayOf<Any?>(conveneItem.count),
                            1,
                            format,
                            "format(...)",
                            text8
                        )
                    }
                }
                val adapter = key.adapter
                // The row is selected when the holder's adapter has this option in state, compared
                // with equals. Selection was cleared above, so rows that no longer match lose it.
                if ((adapter.state as RoomConveneInfo?) == conveneItem) {
                    imageView6.setSelected(true)
                }
                // A plain click listener with code 4, unlike the safe-click helper used by the
                // other rows.
                itemView.setOnClickListener(
                    MenuClickListener(adapter, 4, conveneItem)
                )
            }
            4 -> {
                // Users to invite: avatar and name always load. The gender drawable, ID line,
                // level icons and invite button depend on the item.
                val key = holder as InviteUserViewHolder
                val key2 = (items as ArrayList<*>)[position] as InviteUser
                VImageView.loadImage(key.avatar, key2.faceImage)
                val text9 = key.nameText
                text9.setText(key2.nickName)
                val isMysteriousManOpen = key2.isMysteriousManOpen
                // When isMysteriousManOpen is set, the gender drawable and the ID line are hidden.
                // Otherwise gender 1 or 2 picks the end drawable.
                if (isMysteriousManOpen) {
                    text9.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                } else {
                    val gender2 = key2.gender
                    if (gender2 == 1) {
                        text9.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 2131232552, 0)
                    } else if (gender2 == 2) {
                        text9.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 2131232547, 0)
                    }
                }
                val text10 = key.idText
                text10.setVisibility(if (!isMysteriousManOpen) 0 else 8)
                val shortId = key2.shortId
                // A null shortId gives null text, so a shown ID line stays empty.
                val text11 = if (shortId != null) "ID: " + shortId else null
                text10.setText(text11)
                // An icon id of 0 means there is no icon for that level, so the view is hidden and
                // emptied. The wealth icon below follows the same rule.
                val i = PictureFileUtils.getLevelIconId(AppUtils.appContext, key2.userLevel)
                val a6 = key.userLevelIcon
                if (i != 0) {
                    a6.setVisibility(0)
                    a6.setImageResource(i)
                } else {
                    a6.setVisibility(8)
                    a6.setImageDrawable(null)
                }
                val i2 = PictureFileUtils.getWealthIconId(AppUtils.appContext, key2.userWealthLevel)
                val a7 = key.wealthLevelIcon
                if (i2 != 0) {
                    a7.setVisibility(0)
                    a7.setImageResource(i2)
                } else {
                    a7.setVisibility(8)
                    a7.setImageDrawable(null)
                }
                // The medal icon is set on every bind, so a null URL clears the previous row's
                // medal.
                key.medalIcon.setImageURI(key2.roomMemberMedalIconUrl)
                val currentUid = LocalUserRepository.getCurrentUid()
                val button = key.inviteButton
                val id = key2.id
                // The invite button shows only when the row is not the current user and its id
                // differs from the Long in the adapter's state; either match hides it. A null
                // current uid or null state skips that comparison. Taps go to DispatchCallback
                // with code 22.
                if ((currentUid == null) || id != currentUid) {
                    val adapter = key.adapter
                    val id2 = adapter.state as Long?
                    if ((id2 == null) || id != id2) {
                        button.setVisibility(0)
                        ViewUtils.setOnSafeClickListener(
                            button,
                            DispatchCallback(adapter, 22, key2)
                        )
                    } else {
                        button.setVisibility(8)
                    }
                } else {
                    button.setVisibility(8)
                }
                // The background follows notAcceptedInvitedRoomSeat, even when the button is
                // hidden.
                if (key2.notAcceptedInvitedRoomSeat) {
                    button.setBackgroundResource(2131230911)
                } else {
                    button.setBackgroundResource(2131231033)
                }
            }
            5 -> {
                // Requires state to be a SelectorConfig, as set by the SelectorConfig constructor
                // with a viewType other than 6; any other state throws on the cast.
                val key = holder as RoomMemberHolder
                val key2 = (items as ArrayList<*>)[position] as RoomMemberItem
                val displayName = key2.getNameOrUnknown()
                val count = key2.count
                val faceImage = key2.coverUrl
                // 4 is View.INVISIBLE, which keeps the level view's space when it is hidden.
                key.levelText.visibility = if (key2.visible) 0 else 4

                val key3 = state as SelectorConfig
                val selectedItem = key3.currentLocalMediaFolder
                // The row is selected when its id equals the bucketId of the config's current
                // folder. With no current folder, no row is selected.
                val isSelected = selectedItem != null && key2.id == selectedItem.bucketId

                val itemView = key.itemView
                itemView.setSelected(isSelected)

                // When PictureMimeType.isHasAudio is true for the description, a fixed icon is set
                // and no image is loaded.
                val isCamera = PictureMimeType.isHasAudio(key2.description)
                val icon = key.icon
                if (isCamera) {
                    icon.setImageResource(2131233012)
                } else if (key3.imageEngine != null) {
                    val context = itemView.context
                    if (AppHelper.isContextAlive(context)) {
                        // The cover string picks the source. A content URI is parsed as is. A name
                        // ending in .mp4, in any case, goes through a video request with a video:
                        // prefix. Any other string is treated as a file path. All three load 180
                        // by 180, centre-cropped into a circle, with the same placeholder.
                        if (faceImage != null && !faceImage.isEmpty()) {
                            val handler = VideoRequestHandler(1)
                            if (PictureMimeType.isContent(faceImage)) {
                                val loader = ImageLoader.get()
                                val parsed = Uri.parse(faceImage)
                                val request = ImageRequestBuilder(loader, parsed)
                                request.options.resize(180, 180)
                                request.centerCrop()
                                request.crossFade = true
                                request.transform(CircleCropTransform())
                                request.placeholderRes = 2131233054
                                request.into(icon)
                            } else if (faceImage.lowercase(Locale.getDefault()).endsWith(".mp4")) {
                                val builder = VideoRequestBuilder(context.applicationContext, 10)
                                builder.registerRequestHandler(handler)
                                val request = builder.create().load("video:" + faceImage)
                                request.options.resize(180, 180)
                                request.centerCrop()
                                request.crossFade = true
                                request.transform(CircleCropTransform())
                                request.placeholderRes = 2131233054
                                request.into(icon)
                            } else {
                                val loader = ImageLoader.get()
                                val fileUri = Uri.fromFile(File(faceImage))
                                val request = ImageRequestBuilder(loader, fileUri)
                                request.options.resize(180, 180)
                                request.centerCrop()
                                request.crossFade = true
                                request.transform(CircleCropTransform())
                                request.placeholderRes = 2131233054
                                request.into(icon)
                            }
                        } else if (icon != null) {
                            icon.setImageResource(2131233054)
                        }
                    }
                }
                // The name line is one string resource filled with the display name and the count.
                val string3 = itemView.context.getString(2131887611, displayName, count)
                key.nameText.text = string3
                // The listener gets the position this row was bound at, together with its item.
                itemView.setOnClickListener(
                    OnMemberClickListener(this, position, key2)
                )
            }
            6 -> {
                val key = holder as MediaHolder
                // The seat callback is read from state at each bind, so a CallbackAdapter stored
                // later reaches a row only when that row rebinds.
                key.callback = state as CallbackAdapter?
                val key2 = if (position > items!!.size) null else items!![position] as ChatSeatItem
                (extra as LinkedHashMap<Int, MediaHolder>)[position] = key
                // The holder is stored under its position before bind, so getHolderAt and
                // releaseItems can reach it. A later holder bound at the same position replaces it
                // in the map.
                key.bind(key2, position)
            }
            7 -> {
                // Ranking rows: every view is reset, including text colours, bold style, the
                // gender icon and both honor layouts, because the branches below may change each
                // of them.
                val key = holder as RankingItemViewHolder
                val a8 = key.avatar
                a8.setImageURI(null as String?)
                val a9 = key.nameText
                a9.setText(null as CharSequence?)
                val a10 = key.genderIcon
                a10.setVisibility(8)
                a9.setTextColor(a9.getResources().getColor(2131099835))
                val text15 = key.rankNumberText
                text15.setText(null as CharSequence?)
                val a11 = key.shortIdText
                a11.setText(null as CharSequence?)
                a11.setTextColor(a11.getResources().getColor(2131099835))
                a11.setTypeface(a11.getTypeface(), Typeface.NORMAL)
                val text16 = key.shortIdRoomText
                text16.setText(null as CharSequence?)
                val text17 = key.valueText
                text17.setText(null as CharSequence?)
                val a12 = key.icon
                a12.setImageDrawable(null)
                val linearLayout = key.honorIconsLayout
                linearLayout.removeAllViews()
                val roomHonorIconsLayout = key.roomHonorIconsLayout
                roomHonorIconsLayout.removeAllViews()
                roomHonorIconsLayout.setVisibility(8)
                val a13 = key.svipMedalView
                a13.setVisibility(8)
                a13.setImageURI(null as String?)
                val a14 = key.arisView
                a14.setVisibility(8)
                val uniqueIdLevelView = key.uniqueIdLevelView
                uniqueIdLevelView.setImageURI(null as String?)
                uniqueIdLevelView.setVisibility(8)
                val key2 = items!![position] as RankInfo
                // extra holds the rank type as a Byte. Type 3 draws a room row from rankRoomInfo,
                // which must then be non-null or !! throws. Any other value, including null, draws
                // a user row.
                val string9 = extra as Byte?
                if (string9 != null && string9 == 3.toByte()) {
                    val key3 = key2.rankRoomInfo!!
                    a8.loadWhenAttached(key2.roomFaceUrl, true, true)
                    a9.setText(key3.roomName)
                    val context2 = AppUtils.appContext
                    text16.setText(
                        context2.getString(2131887048) +
                                key2.rankRoomInfo?.roomShortId
                    )
                    val live = key3.live
                    val a15 = key.svgaRoomLive
                    // A live room plays the bundled animation asset. Otherwise the animation view
                    // is cleared so a recycled row stops showing it.
                    if (live) {
                        a15.play("live_in_room_white.data")
                    } else {
                        a15.clear()
                    }
                    val roomMedals = key3.roomMedals
                    // Room medals show only for a non-empty list. The layout was emptied above, so
                    // icons do not pile up across binds.
                    if ((roomMedals != null) && !roomMedals.isEmpty()) {
                        roomHonorIconsLayout.setVisibility(0)
                        MedalViewBuilder.addMedalIcons(
                            roomHonorIconsLayout.context,
                            roomMedals,
                            key.roomHonorIconsLayout,
                            true,
                            null,
                            20,
                            0,
                            432
                        )
                    }
                } else {
                    val userGender = key2.userGender
                    // Gender 1 and 2 show their icon. Other values leave it hidden from the reset.
                    if (userGender.toInt() != 1) {
                        if (userGender.toInt() == 2) {
                            a10.setVisibility(0)
                            a10.setImageResource(2131232547)
                        }
                    } else {
                        a10.setVisibility(0)
                        a10.setImageResource(2131232552)
                    }
                    a8.loadWhenAttached(key2.userFace, true, true)
                    a9.setText(key2.userNickName)
                    val context3 = AppUtils.appContext
                    a11.setText(
                        context3.getString(2131887048) +
                                key2.userShortId
                    )
                    // Privileges can give the short id its own colour in bold, and separately the
                    // name its own colour. Without them, the reset colour and normal style stay.
                    val list18 = key2.userActivePrivileges
                    if (list18 != null) {
                        val color = BundleUtils.getShortIdColor(list18)
                        if (color != null) {
                            a11.setTextColor(color.toInt())
                            a11.setTypeface(a11.getTypeface(), Typeface.BOLD)
                        }
                    }
                    SupportAppUtils.bindVipTag(key2.userActivePrivileges, a13)
                    val list20 = key2.userActivePrivileges
                    if (list20 != null) {
                        val color2 = BundleUtils.getNameColor(list20)
                        if (color2 != null) {
                            a9.setTextColor(color2.toInt())
                        }
                    }
                    val userUniqueIdLevel = key2.userUniqueIdLevel
                    // Only a positive unique id level shows its icon.
                    if ((userUniqueIdLevel != null) && userUniqueIdLevel > 0) {
                        uniqueIdLevelView.setVisibility(0)
                        PictureFileUtils.setLevelIcon(
                            uniqueIdLevelView,
                            userUniqueIdLevel
                        )
                    }
                    // Rank type 1 adds a wealth level icon and type 2 a plain level icon, each
                    // placed before the medals; any other type adds neither. Both happen only when
                    // userActiveMedals is non-null, so a user without that list gets no level icon
                    // either.
                    val string11 = extra as Byte?
                    if ((string11 == null) || string11 != 1.toByte()) {
                        if ((string11 != null) && string11 == 2.toByte()) {
                            val context4 = linearLayout.context
                            val list21 = key2.userActiveMedals
                            val level2 = key2.level
                            if (list21 != null) {
                                val context5 = AppUtils.appContext
                                // Levels above 100 are capped before they go with the name pattern
                                // to find a drawable: 135 becomes 100, 42 stays 42.
                                val drawable4 = if (level2 <= 100) level2 else 100
                                val format = com.bumptech.glide.load.engine.i_2.l(
                                    arrayOf<Any?>(drawable4),
                                    1,
                                    Locale.US,
                                    "ic_lev_%s",
                                    "format(...)"
                                )
                                // getIdentifier returns 0 when no drawable has that name, and then
                                // no icon is added.
                                val identifier = context5.getResources().getIdentifier(
                                    format,
                                    "drawable",
                                    context5.getPackageName()
                                )
                                if (identifier != 0) {
                                    // Each icon view is created in code at 25 dp square and
                                    // appended to the layout that the reset emptied.
                                    val imageView7 = ImageView(context4, null)
                                    imageView7.setScaleType(ImageView.ScaleType.CENTER_CROP)
                                    val layoutParams = LinearLayout.LayoutParams(
                                        AppUtils.dpToPxRoundedInt(25),
                                        AppUtils.dpToPxRoundedInt(25)
                                    )
                                    imageView7.setLayoutParams(layoutParams)
                                    imageView7.setImageResource(identifier)
                                    linearLayout.addView(imageView7)
                                }
                                // Medals with bizType 3 are left out, and medals with a null or
                                // empty icon URL are skipped.
                                val list22 = ArrayList<SimpleMedal>()
                                for (obj18 in list21) {
                                    if (obj18.bizType != 3) {
                                        list22.add(obj18)
                                    }
                                }
                                for (obj19 in list22) {
                                    val iconUrl2 = obj19.iconUrl
                                    if ((iconUrl2 != null) && (iconUrl2.length != 0)) {
                                        MedalViewBuilder.addMedalIconDefault(
                                            context4,
                                            obj19.iconUrl!!,
                                            linearLayout
                                        )
                                    }
                                }
                            }
                        }
                    } else {
                        val context6 = linearLayout.context
                        val list19 = key2.userActiveMedals
                        val wealthLevel = key2.wealthLevel
                        if (list19 != null) {
                            val context7 = AppUtils.appContext
                            // A wealth level of 0 adds no icon. Any other level is capped at 100,
                            // like the plain level, before its drawable is looked up.
                            val drawable2 = if (wealthLevel == 0) {
                                0
                            } else {
                                val wealthLevel1 = if (wealthLevel <= 100) wealthLevel else 100
                                val format2 = com.bumptech.glide.load.engine.i_2.l(
                                    arrayOf<Any?>(wealthLevel1),
                                    1,
                                    Locale.US,
                                    "ic_lev_wealth_%s",
                                    "format(...)"
                                )
                                val resources2 = context7.getResources()
                                val identifier2 =
                                    resources2.getIdentifier(format2, "drawable", context7.getPackageName())
                                identifier2
                            }
                            if (drawable2 != 0) {
                                val imageView8 = ImageView(context6, null)
                                imageView8.setScaleType(ImageView.ScaleType.CENTER_CROP)
                                val layoutParams2 = LinearLayout.LayoutParams(
                                    AppUtils.dpToPxRoundedInt(25),
                                    AppUtils.dpToPxRoundedInt(25)
                                )
                                imageView8.setLayoutParams(layoutParams2)
                                imageView8.setImageResource(drawable2)
                                linearLayout.addView(imageView8)
                            }
                            // Same medal filter as the type 2 branch: bizType 3 is dropped, and
                            // medals with empty URLs are skipped.
                            val list24 = ArrayList<SimpleMedal>()
                            for (obj20 in list19) {
                                if (obj20.bizType != 3) {
                                    list24.add(obj20)
                                }
                            }
                            for (element in list24) {
                                val iconUrl1 = element.iconUrl
                                if ((iconUrl1 != null) && (iconUrl1.length != 0)) {
                                    MedalViewBuilder.addMedalIconDefault(context6, element.iconUrl!!, linearLayout)
                                }
                            }
                        }
                    }
                    // This tag is bound for every user row, whatever the rank type.
                    SelriLioDispatcher.bindSydatroTag(key2.userActivePrivileges, a14)
                }
                // The trailing icon follows the rank type. Types 1 and 2 each set their own image.
                // Type 3 also shrinks the icon to 20 dp when its parent is a LinearLayout. Other
                // types leave the icon empty.
                val string13 = extra as Byte?
                if (string13 != null && string13 == 1.toByte()) {
                    a12.setImageResource(2131231920)
                } else if (string13 != null && string13 == 2.toByte()) {
                    a12.setImageResource(2131232347)
                } else if (string13 != null && string13 == 3.toByte()) {
                    val layoutParams3 = a12.layoutParams
                    val linearParams = if (layoutParams3 is LinearLayout.LayoutParams)
                        layoutParams3
                    else
                        null
                    linearParams?.let {
                        it.width = AppUtils.dpToPxRoundedInt(20)
                        it.height = AppUtils.dpToPxRoundedInt(20)
                        a12.layoutParams = it
                    }
                    a12.setImageResource(2131232349)
                }
                // Value and rank number are written for both room and user rows. Clicks go through
                // ViewActionHandler with code 20.
                text17.text = key2.coinDeltaWithUnit
                text15.text = key2.rankNumber.toString()
                ViewUtils.setOnSafeClickListener(
                    key.containerItem,
                    ViewActionHandler(this, 20, key2)
                )
            }
            8 -> {
                val key = holder as IconViewHolder
                // Link icons: the image loads when attached, and a click passes this adapter, the
                // bound position and code 5.
                val key2 = (items as ArrayList<*>)[position] as IconLinkData
                val image = key.imageView
                image.loadWhenAttached(key2.imageUrl)
                ViewUtils.setOnSafeClickListener(
                    image,
                    EvaluateResultClick(this, position, 5)
                )
            }
            else -> {
                // Relation cards, for any viewType outside 0 to 8. The card is reset and given its
                // background first, so a position past the list or a null item leaves a blank card
                // instead of throwing.
                val key = holder as RelationViewHolder
                val t0 = key.binding
                val cardView = t0.cardView as SpecialRelationCardView
                cardView.resetViews()
                cardView.setBackgroundResource(2131231338)
                val item2 = (items as ArrayList<*>).getOrNull(position) as UserSpecialRelation?
                if (item2 != null) {
                    // state is the current user set by updateItems. It may be null and is passed
                    // to the card together with the relation.
                    val curUser = state as SimpleUser?
                    (t0.cardView as SpecialRelationCardView).bind(
                        item2,
                        null,
                        curUser,
                        false
                    )
                    val adapter6 = key.adapter
                    val item3 = SpecialRelationCardListener(adapter6, item2, key)
                    (t0.cardView as SpecialRelationCardView).setOnCardViewClickListener(
                        item3
                    )
                }
            }
        }
    }

    /**
     * Picks the layout by the adapter's viewType; the type argument matters only for variant 6.
     * Variants 0 to 4 and 7 look up each required child in turn, storing its id in missingId
     * first. They throw a NullPointerException naming the first id not found, so a layout that
     * lacks one of these views fails here rather than in bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                val view = com.bumptech.glide.load.engine.i_2.i(parent, 2131558458, parent, false)
                var missingId = 2131362110
                val layout = ViewLookup.findChildViewById(2131362110, view) as ConstraintLayout?
                if (layout != null) {
                    missingId = 2131362246
                    if (ViewLookup.findChildViewById(2131362246, view) as LinearLayout? != null) {
                        missingId = 2131363025
                        val view1 = ViewLookup.findChildViewById(2131363025, view) as ImageView?
                        if (view1 != null) {
                            missingId = 2131363035
                            val view2 = ViewLookup.findChildViewById(2131363035, view) as ImageView?
                            if (view2 != null) {
                                missingId = 2131363166
                                val view3 = ViewLookup.findChildViewById(2131363166, view) as ImageView?
                                if (view3 != null) {
                                    missingId = 2131363507
                                    val layout1 = ViewLookup.findChildViewById(2131363507, view) as LinearLayout?
                                    if (layout1 != null) {
                                        missingId = 2131364511
                                        val view4 = ViewLookup.findChildViewById(2131364511, view) as TextView?
                                        if (view4 != null) {
                                            missingId = 2131364797
                                            val view5 = ViewLookup.findChildViewById(2131364797, view) as TextView?
                                            if (view5 != null) {
                                                missingId = 2131364843
                                                val view6 = ViewLookup.findChildViewById(2131364843, view) as TextView?
                                                if (view6 != null) {
                                                    missingId = 2131365011
                                                    val view7 = ViewLookup.findChildViewById(2131365011, view) as TextView?
                                                    if (view7 != null) {
                                                        missingId = 2131365022
                                                        val view8 = ViewLookup.findChildViewById(2131365022, view) as TextView?
                                                        if (view8 != null) {
                                                            missingId = 2131365045
                                                            val view9 = ViewLookup.findChildViewById(2131365045, view) as TextView?
                                                            if (view9 != null) {
                                                                missingId = 2131365204
                                                                val view10 =
                                                                    ViewLookup.findChildViewById(2131365204, view) as TextView?
                                                                if (view10 != null) {
                                                                    missingId = 2131365408
                                                                    val view11 =
                                                                        ViewLookup.findChildViewById(2131365408, view) as VImageView?
                                                                    if (view11 != null) {
                                                                        // The root must be a LinearLayout. Any other root
                                                                        // throws ClassCastException after all the children
                                                                        // were found.
                                                                        val layout2 = view as LinearLayout
                                                                        val binding = MultiVariantViewBinding(
                                                                            layout2, layout, view1,
                                                                            view2, view3, layout1, view4, view5,
                                                                            view6, view7, view8, view9, view10,
                                                                            view11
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
                // Reached only when a lookup failed. getResourceName turns missingId into the
                // resource's name for the message.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            1 -> {
                val view = StringFormatter.inflate(parent, "parent", 2131559281, parent, false)
                // The root is cast before any lookup, so a root that is not a ConstraintLayout
                // throws first.
                val layout = view as ConstraintLayout
                var missingId = 2131362948
                val avatar = ViewLookup.findChildViewById(2131362948, view) as VAvatar?
                if (avatar != null) {
                    missingId = 2131364870
                    val view1 = ViewLookup.findChildViewById(2131364870, view) as TextView?
                    if (view1 != null) {
                        missingId = 2131365100
                        val view2 = ViewLookup.findChildViewById(2131365100, view) as TextView?
                        if (view2 != null) {
                            missingId = 2131365421
                            val view3 = ViewLookup.findChildViewById(2131365421, view) as VImageView?
                            if (view3 != null) {
                                val binding3 = SearchUserItemBinding(layout, avatar, view1, view2, view3)
                                return UserViewHolder(binding3)
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            2 -> {
                val view = StringFormatter.inflate(parent, "parent", 2131558954, parent, false)
                var missingId = 2131363062
                val findChildView = ViewLookup.findChildViewById(2131363062, view) as VImageView?
                if (findChildView != null) {
                    missingId = 2131363246
                    val findChildView2 = ViewLookup.findChildViewById(2131363246, view) as ImageView?
                    if (findChildView2 != null) {
                        missingId = 2131364691
                        val findChildView3 = ViewLookup.findChildViewById(2131364691, view) as TextView?
                        if (findChildView3 != null) {
                            val layout = view as ConstraintLayout
                            val binding2 = AvatarBadgeBinding(layout, findChildView, findChildView2, findChildView3)
                            // The holder is built with this adapter, and its bind hands an adapter
                            // to ViewClickHandler.
                            return GameItemViewHolder(this, binding2)
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            3 -> {
                val view = com.bumptech.glide.load.engine.i_2.i(parent, 2131558919, parent, false)
                var missingId = 2131362081
                if (ViewLookup.findChildViewById(2131362081, view) as ConstraintLayout? != null) {
                    missingId = 2131362884
                    val findChildView2 = ViewLookup.findChildViewById(2131362884, view) as ImageView?
                    if (findChildView2 != null) {
                        missingId = 2131364348
                        val findChildView3 = ViewLookup.findChildViewById(2131364348, view) as TextView?
                        if (findChildView3 != null) {
                            val layout = view as ConstraintLayout
                            val binding6 = ImageTextBinding(layout, findChildView2, findChildView3, 0)
                            // Created with this adapter, whose state the bind compares against
                            // each option.
                            return ConveneViewHolder(this, binding6)
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            4 -> {
                val inflate3 = StringFormatter.inflate(parent, "parent", 2131558921, parent, false)
                var missingId = 2131361928
                val findChildView = ViewLookup.findChildViewById(2131361928, inflate3) as VAvatar?
                if (findChildView != null) {
                    missingId = 2131362005
                    val findChildView2 = ViewLookup.findChildViewById(2131362005, inflate3) as Button?
                    if (findChildView2 != null) {
                        missingId = 2131363302
                        val findChildView3 = ViewLookup.findChildViewById(2131363302, inflate3) as ImageView?
                        if (findChildView3 != null) {
                            missingId = 2131363310
                            val findChildView4 = ViewLookup.findChildViewById(2131363310, inflate3) as ImageView?
                            if (findChildView4 != null) {
                                missingId = 2131364754
                                val findChildView5 = ViewLookup.findChildViewById(2131364754, inflate3) as TextView?
                                if (findChildView5 != null) {
                                    missingId = 2131364870
                                    val findChildView6 = ViewLookup.findChildViewById(2131364870, inflate3) as TextView?
                                    if (findChildView6 != null) {
                                        missingId = 2131365492
                                        val findChildView7 =
                                            ViewLookup.findChildViewById(2131365492, inflate3) as VImageView?
                                        if (findChildView7 != null) {
                                            val view2 = inflate3 as ConstraintLayout
                                            val binding4 = InviteUserItemBinding(
                                                view2,
                                                findChildView,
                                                findChildView2,
                                                findChildView3,
                                                findChildView4,
                                                findChildView5,
                                                findChildView6,
                                                findChildView7
                                            )
                                            // Created with this adapter, whose state Long the bind
                                            // compares against each user's id.
                                            return InviteUserViewHolder(this, binding4)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + inflate3.resources.getResourceName(missingId)
                )
            }
            5 -> {
                parent.context
                // Variant 5 builds its holder by hand, assigning the three views with
                // findViewById.
                val holder4 = LayoutInflater.from(parent.getContext())
                    .inflate(2131559181, parent, false)
                val holder3 = RoomMemberHolder(holder4)
                holder3.icon = holder4.findViewById(2131362544)
                holder3.nameText = holder4.findViewById(2131364670)
                holder3.levelText = holder4.findViewById(2131365085)
                // checkNotNull throws IllegalStateException when the config has no selectorStyle,
                // and the cast throws if state is not a SelectorConfig. So the config must be in
                // place before the first row is created.
                checkNotNull((state as SelectorConfig).selectorStyle)
                return holder3
            }
            6 -> {
                val mediaHolder: MediaHolder
                // type comes from getItemViewType: 2 for video and 3 for audio, and any other
                // value, in practice 1, gets the third layout.
                if (type == 2) {
                    parent.context
                    mediaHolder = MediaHolder.create(parent, type, 2131559198)
                } else if (type == 3) {
                    parent.context
                    mediaHolder = MediaHolder.create(parent, type, 2131559195)
                } else {
                    parent.context
                    mediaHolder = MediaHolder.create(parent, type, 2131559197)
                }
                return mediaHolder
            }
            7 -> {
                val view3 = StringFormatter.inflate(parent, "parent", 2131559216, parent, false)
                var missingId = 2131362102
                if (ViewLookup.findChildViewById(2131362102, view3) as ConstraintLayout? != null) {
                    missingId = 2131362196
                    if (ViewLookup.findChildViewById(2131362196, view3) as FrameLayout? != null) {
                        val constraintLayout = view3 as ConstraintLayout
                        missingId = 2131362774
                        val imageView = ViewLookup.findChildViewById(2131362774, view3) as ImageView?
                        if (imageView != null) {
                            missingId = 2131362948
                            val avatar = ViewLookup.findChildViewById(2131362948, view3) as VAvatar?
                            if (avatar != null) {
                                missingId = 2131363064
                                val imageView2 = ViewLookup.findChildViewById(2131363064, view3) as ImageView?
                                if (imageView2 != null) {
                                    missingId = 2131363470
                                    val linearLayout3 = ViewLookup.findChildViewById(2131363470, view3) as LinearLayout?
                                    if (linearLayout3 != null) {
                                        missingId = 2131363471
                                        if (ViewLookup.findChildViewById(2131363471, view3) as LinearLayout? != null) {
                                            missingId = 2131363559
                                            val linearLayout = ViewLookup.findChildViewById(2131363559, view3) as LinearLayout?
                                            if (linearLayout != null) {
                                                missingId = 2131363371
                                                if (ViewLookup.findChildViewById(2131363371, view3) as LinearLayout? != null) {
                                                    missingId = 2131364220
                                                    val svgaImageView =
                                                        ViewLookup.findChildViewById(2131364220, view3) as SvgaImageViewRes?
                                                    if (svgaImageView != null) {
                                                        missingId = 2131364870
                                                        val marqueeTextView =
                                                            ViewLookup.findChildViewById(2131364870, view3) as MarqueeTextView?
                                                        if (marqueeTextView != null) {
                                                            missingId = 2131364998
                                                            val textView =
                                                                ViewLookup.findChildViewById(2131364998, view3) as TextView?
                                                            if (textView != null) {
                                                                missingId = 2131365100
                                                                val textView1 =
                                                                    ViewLookup.findChildViewById(2131365100, view3) as TextView?
                                                                if (textView1 != null) {
                                                                    missingId = 2131365103
                                                                    val textView2 =
                                                                        ViewLookup.findChildViewById(2131365103, view3) as TextView?
                                                                    if (textView2 != null) {
                                                                        missingId = 2131365218
                                                                        val textView3 =
                                                                            ViewLookup.findChildViewById(2131365218, view3) as TextView?
                                                                        if (textView3 != null) {
                                                                            missingId = 2131365388
                                                                            val vImageView =
                                                                                ViewLookup.findChildViewById(2131365388, view3) as VImageView?
                                                                            if (vImageView != null) {
                                                                                missingId = 2131365496
                                                                                val vImageView2 =
                                                                                    ViewLookup.findChildViewById(2131365496, view3) as VImageView?
                                                                                if (vImageView2 != null) {
                                                                                    missingId = 2131365507
                                                                                    val vImageView3 =
                                                                                        ViewLookup.findChildViewById(2131365507, view3) as VImageView?
                                                                                    if (vImageView3 != null) {
                                                                                        val binding7 =
                                                                                            MultiSeatLayoutBinding(
                                                                                                constraintLayout,
                                                                                                constraintLayout,
                                                                                                imageView,
                                                                                                avatar,
                                                                                                imageView2,
                                                                                                linearLayout3,
                                                                                                linearLayout,
                                                                                                svgaImageView,
                                                                                                marqueeTextView,
                                                                                                textView,
                                                                                                textView1,
                                                                                                textView2,
                                                                                                textView3,
                                                                                                vImageView,
                                                                                                vImageView2,
                                                                                                vImageView3
                                                                                            )
                                                                                        // For rank type 3 (room rows), the name's end is
                                                                                        // tied to the view found under the textView2 id, and
                                                                                        // the horizontal chain becomes packed (2 is
                                                                                        // CHAIN_PACKED), so the name and that text sit
                                                                                        // together. This runs only when holders are created,
                                                                                        // so extra must be set before the first row is
                                                                                        // created.
                                                                                        val byte = extra as Byte?
                                                                                        if (byte != null && byte == 3.toByte()) {
                                                                                            val layoutParams =
                                                                                                marqueeTextView.layoutParams as ConstraintLayout.LayoutParams
                                                                                            layoutParams.endToStart = 2131365103
                                                                                            layoutParams.horizontalChainStyle = 2
                                                                                            marqueeTextView.layoutParams =
                                                                                                layoutParams
                                                                                        }
                                                                                        // Holders are built only from a complete binding, so
                                                                                        // bind can use every ranking view without null
                                                                                        // checks.
                                                                                        return RankingItemViewHolder(
                                                                                            binding7
                                                                                        )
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
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view3.resources.getResourceName(missingId)
                )
            }
            8 -> {
                val view2 = StringFormatter.inflate(parent, "parent", 2131558847, parent, false)
                val holder2 = IconViewHolder(view2)
                // The found view is cast to VImageView, so a missing view or one of another class
                // throws here.
                val icon = view2.findViewById<View>(2131362792)
                holder2.imageView = icon as VImageView
                return holder2
            }
            else -> {
                // Any other viewType builds a relation card holder with this adapter, which the
                // bind hands to the card's click listener.
                val binding = RelationCardBinding.inflate(LayoutInflater.from(parent.context), parent)
                return RelationViewHolder(this, binding)
            }
        }
    }
}
