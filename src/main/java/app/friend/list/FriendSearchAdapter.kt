/*
 * Binds a list of FriendUser entries into UserRowBinding rows for a RecyclerView, showing avatar,
 * name, gender, follow state, level and wealth icons, medals, and online or in-room indicators.
 * The caller fills the rows through updateFollowList and receives row clicks through listener,
 * which each click handler reads only when the click happens. When badgeProvider is set, rows show
 * a send button with the provider's icon in place of the chat and follow-status views. showAuto
 * and badgeProvider are read only while binding, so changing them affects a row once it is
 * rebound.
 */
package app.friend.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.binding2.UserRowBinding
import app.chatroom.mute.DispatchCallback
import app.common.util.PictureFileUtils
import app.contactselect.ContactSelectAction
import app.medal.view.MedalViewBuilder
import app.music.RoomControlClickListener
import app.prop.store.ItemLongClickListener
import app.util2.AppUtils
import com.telvilia.appbase.repository.friend.proto.FriendUser
import com.telvilia.vgo.module.friend.list.`FriendListAdapter$OnItemClickListener`
import com.telvilia.vgo.R
import ui.BundleUtils
import app.view.ViewUtils
import app.support.AppUtils as VipUtils

class FriendSearchAdapter : RecyclerView.Adapter<FriendViewHolder>() {

    /**
     * Rows in display order; getItemCount and onBindViewHolder read it by position, so it should
     * change only together with a notify call, as updateFollowList does.
     */
    val friends: ArrayList<FriendUser> = ArrayList()
    var selectedFriends: MutableSet<FriendUser> = LinkedHashSet()
    private val _selectedFriends = MutableLiveData<List<FriendUser>>()
    val selectedFriendsData = _selectedFriends
    var badgeProvider: ContactSelectAction? = null
    var listener: `FriendListAdapter$OnItemClickListener`? = null
    /**
     * Lets the auto icon appear on rows whose user type is 3.
     */
    var showAuto: Boolean = false

    override fun getItemCount(): Int = this.friends.size

    fun setOnItemClickListener(listener: `FriendListAdapter$OnItemClickListener`) {
        this.listener = listener
    }

    /** Shows [users] as the rows, replacing the previous ones. */
    fun updateFollowList(users: List<FriendUser>) {
        // Clearing before adding makes the new list replace the old one entirely;
        // notifyDataSetChanged then rebinds every visible row.
        friends.clear()
        friends.addAll(users)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: FriendViewHolder, position: Int) {
        val user = this.friends[position]
        val binding = holder.binding
        // Holders are recycled, so every view this method may change is first reset to its
        // default; without this a row would keep the avatar, icons, click handlers or visibility
        // left by the previous user.
        binding.ivAvatar.setImageURI(null as String?)
        binding.ivInRoomNew.clear()
        binding.ivInRoomNew.setOnClickListener(null)
        binding.frameView.visibility = View.GONE
        binding.statusText.text = null
        binding.statusText.setTextColor(holder.itemView.resources.getColor(R.color.color_text_main))
        binding.photoView.visibility = View.GONE
        binding.vipView.setImageDrawable(null)
        binding.nameText.visibility = View.GONE
        binding.ivFollowedStatus.setImageDrawable(null)
        binding.tagView.visibility = View.GONE
        binding.coverView.visibility = View.GONE
        binding.llHonorIcons.removeAllViews()
        binding.dividerView.visibility = View.VISIBLE
        binding.vivSvipMedal.visibility = View.GONE
        binding.vivSvipMedal.setImageURI(null as String?)
        binding.ivChat.setOnClickListener(null)
        binding.ivAuto.visibility = View.GONE
        val adapter = binding.llBtnSend
        adapter.visibility = View.GONE
        val holder1 = holder.itemView
        holder1.setOnLongClickListener(ItemLongClickListener(this, 5, user))
        val binding112 = binding.cbxSelected
        binding112.visibility = View.GONE
        val constraintLayout4 = binding.llEnd
        constraintLayout4.visibility = View.VISIBLE
        val viewRecyclerView = binding.tvLastChat
        viewRecyclerView.visibility = View.GONE
        val textLayoutManager = binding.tvLastChatDate
        textLayoutManager.visibility = View.GONE
        val textHoverPopup = badgeProvider
        // With a badge provider the row becomes a send row: chat and follow-status views are
        // hidden and the send button shows the provider's icon; the later chat visibility check
        // keeps the chat view hidden in the same case.
        if (textHoverPopup != null) {
            val textView26 = binding.ivChat
            textView26.visibility = View.GONE
            val relativeLayout5 = binding.ivFollowedStatus
            relativeLayout5.visibility = View.GONE
            adapter.visibility = View.VISIBLE
            binding.ivSendIcon.setImageResource(textHoverPopup.getIconRes())
        }
        val constraintLayout5 = binding.ivAvatar
        val viewLayoutMargin = constraintLayout5.layoutParams as ViewGroup.MarginLayoutParams
        // The first row gets a smaller top margin; for example at densityDpi 480, position 0 gives
        // 480/160*9+0.5 = 27.5, truncated to 27 px, and other rows give 48.5, truncated to 48 px.
        val c = if (position == 0) 9f else 16f
        val resources = AppUtils.appContext.resources
        // dp to px
        viewLayoutMargin.topMargin = (resources.displayMetrics.densityDpi / 160f * c + 0.5f).toInt()
        // Reassigning the params makes the view request a new layout, so the changed margin takes
        // effect.
        constraintLayout5.layoutParams = viewLayoutMargin
        val head = user.faceImage
        binding.ivAvatar.loadWhenAttached(head, true, true)
        val nickName = user.nickName
        binding.statusText.text = nickName
        val nameColor = user.activePrivileges
        if (nameColor != null) {
            val color = BundleUtils.getNameColor(nameColor)
            // The privilege colour replaces the default text colour set during the reset only when
            // getNameColor returns one.
            color?.let { binding.statusText.setTextColor(it.toInt()) }
        }
        val signature = user.signature
        if (signature != null && !signature.isBlank()) {
            binding.nameText.visibility = View.VISIBLE
            binding.nameText.text = user.signature
        }
        val gender = user.gender
        val iconGender = binding.vipView
        // Gender 1 uses ic_male and 2 uses ic_gender_famely; any other value leaves the image
        // cleared by the reset.
        if (gender != 1) {
            if (gender == 2) {
                iconGender.setImageResource(R.drawable.ic_gender_famely)
            }
        } else {
            iconGender.setImageResource(R.drawable.ic_male)
        }
        val concernStatus = user.concernStatus
        val levelView = binding.ivFollowedStatus
        // concernStatus 2 maps to ic_follow_each_other, 3 to ic_not_follow, and every other value
        // to ic_following.
        if (concernStatus != 2) {
            if (concernStatus != 3) {
                levelView.setImageResource(R.drawable.ic_following)
            } else {
                levelView.setImageResource(R.drawable.ic_not_follow)
            }
        } else {
            levelView.setImageResource(R.drawable.ic_follow_each_other)
        }
        ViewUtils.setOnSafeClickListener(levelView) {
            this@FriendSearchAdapter.listener?.onFollowClick(user)
        }
        val clickAction = binding.containerItem
        ViewUtils.setOnSafeClickListener(clickAction) {
            this@FriendSearchAdapter.listener?.onAvatarClick(user)
        }
        val online = user.online
        val frameView = binding.frameView
        // The online frame shown here is hidden again below when the user has a roomId, so the
        // in-room animation takes precedence.
        if (online) {
            frameView.visibility = View.VISIBLE
        }
        val roomId = user.roomId
        if (roomId != null) {
            val giftSvgaView = binding.ivInRoomNew
            giftSvgaView.play("svga_in_room.data")
            frameView.visibility = View.GONE
            ViewUtils.setOnSafeClickListener(giftSvgaView) {
                this@FriendSearchAdapter.listener?.onRoomClick(roomId)
            }
        }
        val levelIconId = PictureFileUtils.getLevelIconId(AppUtils.appContext, user.level)
        // A zero resource id is treated as no icon, leaving the tag view hidden; the wealth icon
        // below follows the same rule.
        if (levelIconId != 0) {
            val tagView = binding.tagView
            tagView.visibility = View.VISIBLE
            tagView.setImageResource(levelIconId)
        }
        val wealthIconId = PictureFileUtils.getWealthIconId(AppUtils.appContext, user.wealthLevel)
        if (wealthIconId != 0) {
            val coverView = binding.coverView
            coverView.visibility = View.VISIBLE
            coverView.setImageResource(wealthIconId)
        }
        val privileges = user.activePrivileges
        val bannerView = binding.vivSvipMedal
        VipUtils.bindVipTag(privileges, bannerView)
        val guardIconResId = MedalViewBuilder.findGuardIconUrl(user.activeMedals)
        if (guardIconResId != null) {
            val photoView = binding.photoView
            photoView.visibility = View.VISIBLE
            photoView.setImageURI(guardIconResId)
        }
        val rightLayout = binding.llHonorIcons
        MedalViewBuilder.addMedalRow(rightLayout.context, user.activeMedals, rightLayout)
        val badgeView = binding.ivChat
        badgeView.visibility = if (badgeProvider == null) View.VISIBLE else View.GONE
        ViewUtils.setOnSafeClickListener(badgeView, DispatchCallback(holder, 16, user))
        if (user.type == 3 && showAuto) {
            val iconView = binding.ivAuto
            iconView.visibility = View.VISIBLE
            iconView.setOnClickListener(RoomControlClickListener(8))
        }
        // The last row hides its divider; the reset at the top restores it when the holder is
        // bound to another position.
        if (position == this.friends.size - 1) {
            binding.dividerView.visibility = View.GONE
        }
    }

    /**
     * Inflates without attaching to parent, since RecyclerView adds the holder's root view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendViewHolder =
        FriendViewHolder(
            this, UserRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
}
