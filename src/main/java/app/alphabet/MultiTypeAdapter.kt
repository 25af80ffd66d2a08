package app.alphabet

import app.view.setOnSafeClickListener

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.FriendItemBinding
import app.family.credit.RewardViewHolder
import androidx.paging.LoadState
import app.session.UniqueIdOrderViewHolder
import bindings.ItemUniqueIdOrderBinding
import com.telvilia.appbase.repository.family.proto.FamilyCreditRewardItem
import com.telvilia.widget.widget.view.VImageView
import app.country2.CountryIconNet
import app.country2.CountryIconRes
import app.country2.CountryRepository
import app.ui.binding.ImageTextBinding
import com.bumptech.glide.Glide
import com.telvilia.appbase.repository.country.model.CountryInfo
import com.telvilia.vgo.R

/**
 * One adapter serving many list screens; the constructor's viewType picks the row layout and item
 * type of every row (all rows of one adapter share it).
 *
 * data holds the rows and secondaryData the screen's click callback; in mode 1 (time options) the
 * rows are secondaryData and the chosen option is selected.
 */
class MultiTypeAdapter : MultiTypeAdapterData {

    /** Fixed adapter mode chosen at construction. */
    @JvmField
    val viewType: Int

    // The rows are data, kept by MultiTypeAdapterData.

    /** The screen's callback (click handler, dispatcher) or, in mode 1, the option rows. */
    @JvmField
    var secondaryData: Any? = null

    /** A second callback some modes take beside secondaryData (reward preview, ...). */
    var callback: Any? = null

    /** The chosen row of a single-choice list (mode 1). */
    var selected: Any? = null

    /** The paging end state last reported to the adapter (see isLoadingOrError). */
    var loadState: LoadState? = null

    /** Whether an empty list shows the empty-view row instead of nothing. */
    private var emptyViewEnabled: Boolean = false

    constructor(viewType: Int) : super() {
        this.viewType = viewType
    }

    /** The flag is not kept: the rows are assigned by the caller. */
    constructor(viewType: Int, showLine: Boolean) : super() {
        this.viewType = viewType
    }

    /** The rows the list shows: the option list in mode 1, else data. */
    val rows: List<Any?>
        get() = if (viewType == 1) (secondaryData as? List<*>) ?: emptyList<Any?>() else data

    /** Redraws every row after the rows changed in place. */
    fun notifyDataChanged() = notifyDataSetChanged()

    fun setEmptyViewEnabled(enabled: Boolean) {
        emptyViewEnabled = enabled
    }

    /** Replaces the rows and redraws the list; a null list clears it. */
    fun submitList(list: List<Any?>?) {
        data = ArrayList(list ?: emptyList())
        notifyDataSetChanged()
    }

    private fun showsEmptyRow(): Boolean = emptyViewEnabled && rows.isEmpty()

    override fun getItemCount(): Int = if (showsEmptyRow()) 1 else rows.size

    override fun getItemId(position: Int): Long =
        if (showsEmptyRow()) EMPTY_VIEW_TYPE.toLong() else rows[position]?.hashCode()?.toLong() ?: position.toLong()

    override fun getItemViewType(position: Int): Int = if (showsEmptyRow()) EMPTY_VIEW_TYPE
        else if (viewType == 10 && (rows[position] as chatroom.pk.PkItemData).PkSummary == null) PK_TAG else viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == EMPTY_VIEW_TYPE) {
            // The list's empty-state layout, the one ListEmptyView shows.
            return object : RecyclerView.ViewHolder(inflater.inflate(2131558984, parent, false)) {}
        }
        return when (this.viewType) {
            12 -> RewardViewHolder(this, FriendItemBinding.inflate(inflater, parent, false))
            // A treasure box level's rewards (TreasureBoxListFragment).
            28 -> app.treasurebox2.RewardItemViewHolder(app.ui.binding.RewardItemBinding.inflate(inflater, parent, false))
            // The calculator's lengths (TimeOptionFragment): a label in a frame that shows the chosen one.
            1 -> inflater.inflate(R.layout.item_calculator_time_option, parent, false).let { row ->
                app.chatroom.calculator.TimeOptionViewHolder(app.opening.ads.OpeningAdComponent(row, row.findViewById(R.id.container), row.findViewById(R.id.tv_name), 1))
            }
            17 -> {
                val binding = ItemUniqueIdOrderBinding.inflate(inflater, parent, false)
                UniqueIdOrderViewHolder(this, binding.rootView, binding)
            }
            6 -> app.home.PrinoLiaViewHolder(inflater.inflate(R.layout.home_gift_wall_item, parent, false))
            13 -> app.blacklist.ui.BlacklistUserViewHolder(inflater.inflate(R.layout.blacklist_user_item, parent, false))
            // The country grids: the change-country one and the country list's hot countries.
            21 -> CountryViewHolder(ImageTextBinding.bind(inflater.inflate(R.layout.country_select_item, parent, false)))
            // PK square rows (PkItemData): a section title or a PK, by their view types.
            10 -> if (viewType == PK_TAG) object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 8) }) {}
                else chatroom.pk.PkItemHolder(app.binding2.ItemPkBinding.inflate(inflater, parent, false))
            // The free system backgrounds of the room theme page (StorePropsFragment).
            4 -> inflater.inflate(R.layout.room_background_item, parent, false).let { row ->
                app.status.BackgroundViewHolder(androidx.appcompat.widget.e1_2(row, null, null, null, null, null, row.findViewById<View>(R.id.img)))
            }
            // An emotion of the room's emotion panel pages (emotion.ui.EmotionFragment).
            9 -> emotion.ui.EmotionViewHolder(app.ui.binding.EmotionLayoutBinding.inflate(inflater, parent, false))
            // A contributor of the room's contribution ranking (app.state.ContributionListFragment).
            7 -> object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_contribution_rank, parent, false)) {}
            // A medal of the Medals screen's grids (dorvolia.DorvoLiaFragment): the medal wall's cell.
            22 -> object : RecyclerView.ViewHolder(inflater.inflate(R.layout.dorvo_lia_adapter, parent, false)) {}
            // A medal of the slot picker (UsableMedalDialog): its icon, as in a slot.
            24 -> object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_medal_slot, parent, false)) {}
            // The profile editor's photo row (EditProfileFragment): the add cell, then the photos.
            0 -> object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_edit_profile_photo, parent, false)) {}
            // A day of the family check-in row (CheckInFragment).
            11 -> inflater.inflate(R.layout.check_in_day_item, parent, false).let { row ->
                app.family.checkin.CheckInDayViewHolder(app.binding2.AvatarBadgeBinding(row as androidx.constraintlayout.widget.ConstraintLayout,
                    row.findViewById<android.widget.ImageView>(R.id.iv_check), row.findViewById<TextView>(R.id.tv_name), row.findViewById<VImageView>(R.id.iv_gift)))
            }
            // A room of the family's members (FamilyRoomsFragment).
            16 -> object : RecyclerView.ViewHolder(inflater.inflate(R.layout.family_room_item, parent, false)) {}
            else -> throw IllegalStateException("MultiTypeAdapter mode ${this.viewType} has no row layout")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position >= rows.size) return
        val item = rows[position]
        when (holder) {
            is chatroom.pk.PkItemHolder -> bindPk(holder, (item as chatroom.pk.PkItemData))
            else -> if (viewType == 10) (holder.itemView as TextView).text = (item as chatroom.pk.PkItemData).tagName
        }
        if (viewType == 0) {
            // A photo of the editor's row, or the leading add cell (id 0); a tap opens the photo
            // manager for the user's level (CallbackDispatcher 25).
            val picture = item as com.telvilia.appbase.repository.picture.proto.UserPicture
            holder.itemView.findViewById<View>(R.id.photo_add).visibility = if (picture.id == 0L) View.VISIBLE else View.GONE
            VImageView.loadImage(holder.itemView.findViewById(R.id.photo), picture.pictureThumbUrl)
            holder.itemView.setOnSafeClickListener { app.dispatch.CallbackDispatcher(25, this).invoke(it) }
        }
        if (viewType == 16) {
            // A family room: its cover and name; a tap enters it (ViewClickHandler 7).
            val room = item as com.telvilia.chatroom.repository.room.proto.RoomInfo
            VImageView.loadImage(holder.itemView.findViewById(R.id.img), room.roomFaceUrl)
            holder.itemView.findViewById<TextView>(R.id.tv_name).text = room.roomName
            holder.itemView.setOnSafeClickListener(app.family.credit.ViewClickHandler(holder, 7, room.roomId))
        }
        if (viewType == 7) {
            // A contributor: their place, face, name and the coins they gave.
            val rank = item as com.telvilia.appbase.repository.rank.proto.RankInfo
            holder.itemView.findViewById<TextView>(R.id.rank_number_text).text = rank.rankNumber.toString()
            VImageView.loadImage(holder.itemView.findViewById(R.id.avatar_view), rank.userFace)
            holder.itemView.findViewById<TextView>(R.id.name_text).text = rank.userNickName
            holder.itemView.findViewById<TextView>(R.id.count_text).text = rank.coinsWithUnit
        }
        if (viewType == 22) {
            // A medal: its name and its icon, grey until the user owns one of its levels.
            val medal = item as com.telvilia.appbase.repository.medal.proto.SystemMedalUserOwnInfo
            val cell = androidx.appcompat.widget.e1_2.b(holder.itemView)
            (cell.g as TextView).text = medal.displayName
            (cell.c as VImageView).loadWhenAttached(if (medal.userOwnMedalItemId != 0L) medal.largeIconUrl else medal.largeGrayIconUrl, false, true)
            // A tap opens its detail over the wall (ViewActionLambda 11, with the wall that secondaryData wraps).
            holder.itemView.setOnSafeClickListener(app.norrelor.ViewActionLambda(this, 11, medal))
        }
        if (viewType == 24) {
            // A usable medal: a tap hands it to the picker (secondaryData), which puts it in its slot.
            val medal = item as com.telvilia.appbase.repository.medal.proto.SlotMedal
            holder.itemView.findViewById<VImageView>(R.id.medal_slot_icon).loadWhenAttached(medal.iconUrl)
            holder.itemView.setOnSafeClickListener { (secondaryData as com.telvilia.vgo.module.medal.slot.UsableMedalAdapterOnItemClickListener).onItemClick(medal) }
        }
        when (holder) {
            is UniqueIdOrderViewHolder -> {
                // A unique ID order: the ID bought, its price and the day it was bought.
                val order = item as com.telvilia.appbase.repository.prop.proto.UniqueIdOrder
                holder.binding.tvUniqueId.text = order.uniqueId
                holder.binding.tvPrice.text = holder.itemView.context.getString(R.string.unique_id_order_price, order.payCoins)
                holder.binding.tvDate.text = app.util2.TimeUtils.formatDate(order.buyTime)
            }
            is app.family.checkin.CheckInDayViewHolder -> {
                // A check-in day: its name, and its gift or whether it is checked.
                val day = item as com.telvilia.appbase.repository.family.proto.CheckInDay
                holder.tvNo.text = day.day
                holder.bindCheckInDay(day, day.hasCheckIn)
            }
            is app.treasurebox2.RewardItemViewHolder -> {
                // A reward of the box: its picture, its title (or count) and its price.
                val reward = item as com.telvilia.chatroom.repository.`2`.RoomTreasureBoxRewardItem
                holder.rewardImage.setImageURI(reward.iconUrl)
                holder.rewardCount.text = reward.displayTitle ?: "x${reward.count}"
                holder.rewardPrice.text = reward.price.toString()
            }
            is app.chatroom.calculator.TimeOptionViewHolder -> {
                // A length of the calculator: its label, chosen or not; a tap chooses it (listeners' dispatcher 2).
                val option = item as app.chatroom.calculator.TimeOption
                holder.timeOptionName.text = option.name
                holder.container.isSelected = option == selected
                holder.container.setOnSafeClickListener { listeners.CallbackDispatcher(this, 2, option).invoke(it) }
            }
            is app.status.BackgroundViewHolder -> {
                // A free background: its picture; a tap makes it the room's (the page's use action, ActionDispatcher 3).
                val background = item as com.telvilia.appbase.repository.prop.proto.SysPropItem
                VImageView.loadImage(holder.backgroundImage, background.iconUrl)
                holder.itemView.setOnSafeClickListener {
                    app.dispatch.ActionDispatcher((secondaryData as app.chatroom.calculator.TaggedCallback).target, 3, background).invoke()
                }
            }
            is emotion.ui.EmotionViewHolder -> {
                // An emotion: its icon; a tap hands it to its page's pager (the page is the target of secondaryData).
                val emotion = item as com.telvilia.chatroom.repository.emotion.proto.EmotionDto
                VImageView.loadImage(holder.emotionImage, emotion.iconUrl)
                holder.itemView.setOnSafeClickListener {
                    ((secondaryData as app.dispatch.DeleteUserGameCallback).target as emotion.ui.EmotionFragment).listener?.onEmotionClick(emotion)
                }
            }
            is CountryViewHolder -> {
                // A country of the country list's hot countries or of the change-country prompt (its
                // ChangeCountryCallback's rows, "More" last, without a flag): its flag and name; a tap hands
                // it to the list's listener or the prompt's ChangeCountryCallback (secondaryData).
                val row = item as? app.viewmodel.SimpleCountry
                val country = row?.let { CountryInfo(it.countryCode, it.name, 0) } ?: item as CountryInfo
                val more = row?.type == app.viewmodel.CountryType.More
                holder.name.text = if (more) holder.name.context.getString(R.string.main_login_more) else country.name
                Glide.with(holder.icon).clear(holder.icon)
                if (more) holder.icon.setImageDrawable(null)
                else when (val icon = CountryRepository.getCountryIcon(holder.icon.context, country.countryCode, false)) {
                    is CountryIconRes -> holder.icon.setImageResource(icon.res)
                    is CountryIconNet -> Glide.with(holder.icon).load(icon.url).into(holder.icon)
                }
                holder.itemView.setOnClickListener {
                    (secondaryData as? com.telvilia.vgo.module.country.CountrySelectListAdapter.OnItemClickListener)?.onCountryClicked(country)
                    (secondaryData as? app.viewmodel.ChangeCountryCallback)?.invoke(row)
                }
            }
            is app.blacklist.ui.BlacklistUserViewHolder -> {
                // A blocked user: avatar, name, ID and the day of blocking; a tap opens the profile,
                // the unblock button (or a long press) asks to unblock through the screen's dispatcher.
                val user = item as com.telvilia.appbase.repository.blacklist.proto.BlacklistUser
                holder.avatar.setUserAvatar(user.faceImage, false, true)
                holder.nameText.text = user.nickName
                holder.idText.text = holder.idText.context.getString(R.string.blacklist_id, user.shortId)
                holder.timeText.text = user.blackDate?.let { java.text.DateFormat.getDateInstance().format(it) }
                holder.itemView.setOnSafeClickListener(app.blacklist.ui.BlacklistItemClickListener(1, this, user))
                holder.unblockView.setOnSafeClickListener(app.blacklist.ui.BlacklistItemClickListener(0, this, user))
                holder.itemView.setOnLongClickListener(app.prop.store.ItemLongClickListener(this, 3, user))
            }
            is app.home.PrinoLiaViewHolder -> {
                // A gift of the gift wall: the sender, whom it went to and the gift; a tap on the row opens
                // the gift wall, on the avatar the sender's profile (the list's TaggedCallback, secondaryData).
                val wall = item as com.telvilia.appbase.repository.rank.proto.PrinoLiaData
                val list = secondaryData as? app.chatroom.calculator.TaggedCallback
                holder.avatar.loadWhenAttached(wall.fromUserFace, false, true)
                holder.titleText.text = wall.fromUserName
                holder.subtitleText.text = holder.itemView.context.getString(R.string.home_gift_wall_row, wall.toUserName, wall.giftPrice)
                holder.coverImage.setImageURI(wall.giftUrl)
                val medal = wall.fromUserActiveMedals.firstOrNull { it.bizType == 3 }
                holder.badgeImage.visibility = if (medal == null) View.GONE else View.VISIBLE
                holder.badgeImage.setImageURI(medal?.iconUrl)
                holder.container.setOnSafeClickListener(app.home.PrinoLiaClickHandler(list, wall, 0))
                holder.avatar.setOnSafeClickListener(app.home.PrinoLiaClickHandler(list, wall, 1))
            }
            is RewardViewHolder -> {
                // A reward shows its icon and title; one with a preview animation gets the try
                // button, which hands the animation URL to callback.
                val reward = item as FamilyCreditRewardItem
                holder.tvTitle.text = reward.displayTitle
                VImageView.loadImage(holder.vivReward, reward.iconUrl)
                val mediaUrl = reward.mediaUrl
                if (mediaUrl.isNullOrBlank()) {
                    holder.ivTry.visibility = View.GONE
                    holder.ivTry.setOnClickListener(null)
                } else {
                    holder.ivTry.visibility = View.VISIBLE
                    holder.ivTry.setOnClickListener {
                        @Suppress("UNCHECKED_CAST")
                        (callback as? (String) -> Unit)?.invoke(mediaUrl)
                    }
                }
            }
        }
    }

    /**
     * A PK of the square: its starter and, once taken up, its accepter with their scores and the time
     * left; a waiting PK is taken up from its row (PkItemClickListener asks first), a user opens on a tap.
     */
    private fun bindPk(holder: chatroom.pk.PkItemHolder, row: chatroom.pk.PkItemData) {
        val pk = row.PkSummary!!
        val a = pk.startUserInfo
        holder.nameUserA.text = a?.nickName
        holder.idUserA.text = a?.shortId?.let { holder.idUserA.context.getString(R.string.blacklist_id, it) }
        holder.avatarUserA.setUserAvatar(a?.faceImage, false, true)
        holder.avatarUserA.setOnSafeClickListener(chatroom.pk.PkItemClickListener(pk, this, 1))
        holder.containerUserB.visibility = if (row.isWaiting) View.GONE else View.VISIBLE
        holder.containerScoreBar.visibility = if (row.isWaiting) View.GONE else View.VISIBLE
        holder.containerPk.visibility = if (row.isWaiting) View.VISIBLE else View.GONE
        holder.containerPk.setOnSafeClickListener(chatroom.pk.PkItemClickListener(this, pk))
        val b = pk.acceptUserInfo
        holder.nameUserB.text = b?.nickName
        holder.idUserB.text = b?.shortId?.let { holder.idUserB.context.getString(R.string.blacklist_id, it) }
        holder.avatarUserB.setUserAvatar(b?.faceImage, false, true)
        holder.avatarUserB.setOnSafeClickListener(chatroom.pk.PkItemClickListener(pk, this, 2))
        holder.scoreA.text = (a?.pkScore ?: 0).toString()
        holder.scoreB.text = (b?.pkScore ?: 0).toString()
        holder.progressBar.progress = pk.pkProgress.progress
        val seconds = pk.getCountDownMilliseconds() / 1000
        holder.leftTime.text = if (row.isWaiting) pk.minutes.toString() + "'" else "%d:%02d".format(seconds / 60, seconds % 60)
    }

    companion object {
        const val EMPTY_VIEW_TYPE = -1
        /** The view type of a PK square's section title (mode 10). */
        const val PK_TAG = -2

        /** A load-state row is shown only while loading or after an error. */
        @JvmStatic
        fun isLoadingOrError(state: LoadState?): Boolean =
            state is LoadState.Loading || state is LoadState.Error
    }
}
