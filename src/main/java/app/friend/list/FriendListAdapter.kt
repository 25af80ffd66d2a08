/*
 * Binds friends into a paged list of user rows and keeps the selection state that the page
 * watches. For each position, bindItemViewHolder first clears every view a row may have changed,
 * then, once the item has loaded, fills in the avatar, name, signature, gender, follow state,
 * online or in-room state, level and wealth icons, medals and badge. Clicks leave through
 * itemClickListener. selectionConfig and multiSelectEnabled decide which controls appear, so set
 * them before rows bind or rebind the list after changing them.
 */
package app.friend.list

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.binding2.UserRowBinding
import app.common.util.PictureFileUtils
import app.diff.DiffCallback
import app.medal.view.MedalViewBuilder
import app.prop.store.ItemLongClickListener
import app.chatroom.mute.DispatchCallback
import app.adapter.UiActionHandler
import app.util2.AppUtils
import app.view.setOnSafeClickListener as setupClickListener
import app.support.AppUtils as SvipMedalUtils
import app.widget.BasePagedAdapter
import app.contactselect.ContactSelectAction
import app.music.RoomControlClickListener
import com.telvilia.appbase.repository.friend.proto.FriendUser
import ui.BundleUtils
import java.util.LinkedHashSet

class FriendListAdapter : BasePagedAdapter<FriendUser, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    companion object {
        val DIFF_CALLBACK = DiffCallback(15)
    }

    val checkedItemsSource = MutableLiveData<Set<FriendUser>>()
    /**
     * Mutable set of checked users; as a LinkedHashSet it keeps the order in which they were
     * added.
     */
    var checkedItems = LinkedHashSet<FriendUser>()
    val selectedItemsData = MutableLiveData<Set<FriendUser>>()
    /**
     * This is the same LiveData object as selectedItemsData, so observers of either see values
     * posted to both.
     */
    val selectedItemsSource = selectedItemsData
    /**
     * This is read only at bind time, so rows already on screen keep their old look until they are
     * rebound.
     */
    var multiSelectEnabled = false
    internal var itemClickListener: FriendListClickHandler? = null
    /**
     * When non-null, rows hide the badge and follow views and show the left layout with this
     * config's icon.
     */
    var selectionConfig: ContactSelectAction? = null
    /** Whether the list is in its batch-select mode; the page switches its edit bar on it. */
    private val checkedModeData = MutableLiveData<Boolean>()

    internal fun setOnItemClickListener(listener: FriendListClickHandler) {
        itemClickListener = listener
    }

    fun getCheckedItemsLive(): MutableLiveData<Boolean> = checkedModeData

    override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = UserRowBinding.inflate(LayoutInflater.from(parent.context), parent)
        return FriendListViewHolder(binding)
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as FriendListViewHolder
        val binding = viewHolder.binding
        // The reset runs before the null check, so a recycled holder bound to an item that hasn't
        // loaded yet shows a blank row instead of the previous user.
        binding.avatarView.setImageURI(null as String?)
        binding.giftSvga.clear()
        binding.frameView.visibility = View.GONE
        binding.statusText.text = null
        val itemView = viewHolder.itemView
        binding.statusText.setTextColor(itemView.resources.getColor(2131099835))
        binding.photoView.visibility = View.GONE
        binding.vipView.setImageDrawable(null as Drawable?)
        binding.nameText.visibility = View.GONE
        binding.levelView.setImageDrawable(null as Drawable?)
        binding.tagView.visibility = View.GONE
        binding.coverView.visibility = View.GONE
        binding.rightLayout.removeAllViews()
        binding.dividerView.visibility = View.VISIBLE
        binding.bannerView.visibility = View.GONE
        binding.bannerView.setImageURI(null as String?)
        binding.badgeView.setOnClickListener(null as View.OnClickListener?)
        binding.giftSvga.setOnClickListener(null as View.OnClickListener?)
        // The listener is removed before unchecking; otherwise setting isChecked would fire the
        // previous row's listener.
        binding.checkBox.setOnCheckedChangeListener(null as CompoundButton.OnCheckedChangeListener?)
        binding.checkBox.isChecked = false
        binding.iconView.visibility = View.GONE
        binding.leftLayout.visibility = View.GONE
        val user = getItem(position)
        if (user != null) {
            itemView.setBackgroundColor(itemView.resources.getColor(if (user.topFlag) 2131099982 else 2131100352))
            itemView.setOnLongClickListener(ItemLongClickListener(this, 4, user))
            binding.checkBox.visibility = View.GONE
            binding.centerLayout.visibility = View.VISIBLE
            binding.timeText.visibility = View.GONE
            binding.countText.visibility = View.GONE
            selectionConfig?.let {
                binding.badgeView.visibility = View.GONE
                binding.levelView.visibility = View.GONE
                binding.leftLayout.visibility = View.VISIBLE
                binding.bgView.setImageResource(it.getIconRes())
            }
            binding.cornerView.visibility = if (position == 0 && user.topFlag) View.VISIBLE else View.GONE
            val avatarView = binding.avatarView
            val marginLayoutParams = avatarView.layoutParams as ViewGroup.MarginLayoutParams
            // The avatar's top margin is 9dp on the first row and 16dp elsewhere. At 480 dpi that
            // is 480 / 160 * 9 + 0.5 = 27.5, truncated to 27px, or 48px for 16dp.
            val topDp = if (position == 0) 9f else 16f
            val appContext = AppUtils.appContext
            val displayMetrics = appContext.resources.displayMetrics
            val dpi = displayMetrics.densityDpi
            // dp to px
            val topMargin = (dpi / 160f * topDp + 0.5f).toInt()
            marginLayoutParams.topMargin = topMargin
            avatarView.layoutParams = marginLayoutParams
            avatarView.loadWhenAttached(user.faceImage, true, true)
            val nickName = user.nickName
            val statusText = binding.statusText
            statusText.text = nickName
            // A name colour from the active privileges replaces the default text colour set in the
            // reset; without one, the default stays.
            user.activePrivileges?.let { privileges ->
                BundleUtils.getNameColor(privileges)?.let { colorValue ->
                    statusText.setTextColor(colorValue.toInt())
                }
            }
            val signature = user.signature
            // The signature line shows only for a non-blank signature; otherwise it stays hidden
            // from the reset.
            if (signature != null && signature.isNotBlank()) {
                binding.nameText.visibility = View.VISIBLE
                binding.nameText.text = user.signature
            }
            // Only gender values 1 and 2 get an icon; any other value leaves the image cleared.
            when (user.gender) {
                1 -> binding.vipView.setImageResource(2131232552)
                2 -> binding.vipView.setImageResource(2131232547)
            }
            // Follow states 2 and 3 have their own icons, and every other value gets the default
            // one.
            when (user.concernStatus) {
                2 -> binding.levelView.setImageResource(2131232018)
                3 -> binding.levelView.setImageResource(2131232016)
                else -> binding.levelView.setImageResource(2131232017)
            }
            binding.levelView.setupClickListener {
                itemClickListener?.onFollowClick(user)
            }
            binding.containerLayout.setupClickListener {
                itemClickListener?.onAvatarClick(user)
            }
            // The in-room block below runs after this one. A user with a roomId therefore shows
            // the room animation and hides the online frame even when online.
            if (user.online) {
                binding.frameView.visibility = View.VISIBLE
            }
            user.roomId?.let { roomId ->
                binding.giftSvga.play("svga_in_room.data")
                binding.frameView.visibility = View.GONE
                binding.giftSvga.setupClickListener(UiActionHandler(this, binding, user, roomId))
            }
            // A level or wealth icon id of 0 means no icon, and the view stays hidden.
            val levelIconId = PictureFileUtils.getLevelIconId(AppUtils.appContext, user.level)
            if (levelIconId != 0) {
                binding.tagView.visibility = View.VISIBLE
                binding.tagView.setImageResource(levelIconId)
            }
            val wealthIconId = PictureFileUtils.getWealthIconId(AppUtils.appContext, user.wealthLevel)
            if (wealthIconId != 0) {
                binding.coverView.visibility = View.VISIBLE
                binding.coverView.setImageResource(wealthIconId)
            }
            SvipMedalUtils.bindVipTag(user.activePrivileges, binding.bannerView)
            MedalViewBuilder.findGuardIconUrl(user.activeMedals)?.let { url ->
                binding.photoView.visibility = View.VISIBLE
                binding.photoView.setImageURI(url)
            }
            val rightLayout = binding.rightLayout
            // The right layout was emptied in the reset, so medals from earlier binds don't pile
            // up.
            MedalViewBuilder.addMedalRow(rightLayout.context, user.activeMedals, rightLayout)
            binding.badgeView.visibility = if (selectionConfig == null) View.VISIBLE else View.GONE
            binding.badgeView.setupClickListener(DispatchCallback(viewHolder, 13, user))
            // The extra icon appears only for users of type 3 while multi-select is on.
            if (user.type == 3) {
                if (multiSelectEnabled) {
                    binding.iconView.visibility = View.VISIBLE
                    binding.iconView.setOnClickListener(RoomControlClickListener(7))
                }
            }
            // Every reset makes the divider visible, so only the row that is currently last loses
            // it, and a row that stops being last gets it back when rebound.
            if (position == itemCount - 1) {
                binding.dividerView.visibility = View.GONE
            }
        }
    }
}
