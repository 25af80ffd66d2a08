/*
 * Binds a chat room header in one of two modes, chosen by the constructor used. The Boolean mode
 * picks the room action icon and its click handler from the room view model's admin check combined
 * with the passed flag. The RoomInfo mode fills the avatar, name, short id, level, lock and
 * stealth icons, and medal row, and wires the id's click handlers. It also starts a store props
 * load when no result is held yet. Both modes reach the room view model, the fragment and
 * storePropsLazy through the FriendItemBinding owner.
 */
package app.listeners

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelLazy
import androidx.media3.common.h_2
import app.chatroom.seat.RoomActionHandler
import app.chatroom.seat.StorePropsViewModel
import app.log.LogUtil
import app.medal.view.MedalViewBuilder
import app.prop.store.ItemLongClickListener
import app.room.binding.RoomHeaderInfoBinding as ItemRelationBinding
import com.telvilia.chatroom.repository.room.proto.RoomInfo
import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.widget.widget.view.VAvatar
import app.utils2.ScreenUtils
import app.view.ViewUtils
import app.room.binding.FriendItemBinding
import app.listeners.RoomClickHandler as BillViewModel

/**
 * Kind 0 updates the room action icon from a Boolean, kind 1 binds the header to a [RoomInfo].
 */
class RoomHeaderBinder private constructor(
    private val kind: Int,
    private val owner: FriendItemBinding,
    private val binding: ItemRelationBinding
) : Function1<Any?, Unit> {

    /**
     * Both public constructors take the same two types, in swapped order. The order alone selects
     * the mode, so swapping the arguments changes what invoke does.
     */
    constructor(owner: FriendItemBinding, binding: ItemRelationBinding) : this(0, owner, binding)

    constructor(binding: ItemRelationBinding, owner: FriendItemBinding) : this(1, owner, binding)

    override fun invoke(obj: Any?) {
        when (kind) {
            0 -> {
                // The action counts as manageable if the view model reports admin rights or the
                // flag is true. A null or non-Boolean argument throws at the cast.
                val isOwnerOrAdmin = obj as Boolean
                var canManage = false
                if (this.owner.getRoomViewModel().hasAdminRights() || isOwnerOrAdmin) {
                    canManage = true
                }
                val icon = this.binding.icon as ImageView
                val iconRes: Int
                // Each state has its own drawable resource. The click handler is replaced on each
                // call with one that captures the current canManage value.
                if (canManage) {
                    iconRes = 2131232669
                } else {
                    iconRes = 2131232668
                }
                icon.setImageResource(iconRes)
                ViewUtils.setOnSafeClickListener(
                    icon,
                    RoomActionHandler(canManage, this.owner)
                )
            }
            else -> {
                // Null room info leaves the whole header unchanged.
                val currentRoomInfo = obj as RoomInfo?
                if (currentRoomInfo != null) {
                    val roomName = currentRoomInfo.roomName
                    val roomMemo = currentRoomInfo.roomMemo
                    // The hash code is logged so that updates from different RoomInfo objects can
                    // be told apart in the debug output.
                    val instance = currentRoomInfo.hashCode()
                    val message = "updateRoomInfo " + "name:" + roomName + ", memo:" + roomMemo + ", instance:" + instance
                    LogUtil.debug("RoomHeaderComponent", message)
                    val roomAvatar = binding.avatar as VAvatar
                    val roomFaceUrl = currentRoomInfo.roomFaceUrl
                    // The view's tag holds the last loaded URL, so repeated updates with the same
                    // face URL don't reload the image. If both the tag and the URL are null,
                    // nothing is loaded.
                    if (roomAvatar.getTag() != roomFaceUrl) {
                        roomAvatar.setTag(roomFaceUrl)
                        roomAvatar.loadWhenAttached(roomFaceUrl, false, true)
                    }
                    val roomNameView = binding.roomNameView as TextView
                    val roomName2 = currentRoomInfo.roomName
                    roomNameView.setText(roomName2)
                    val context = roomNameView.getContext()
                    // The name is limited to 48 percent of the screen width. For example, a
                    // 1080-pixel-wide screen gives 518.4, which is truncated to 518.
                    val maxWidth = ScreenUtils.getScreenWidth(context).toFloat() * 0.48f
                    roomNameView.setMaxWidth(maxWidth.toInt())
                    val roomIdView = binding.roomIdView as TextView
                    val resources = roomIdView.getResources()
                    val index = 2131887048
                    val idPrefix = resources.getString(index)
                    // The id text is the resource prefix followed directly by roomShortId, with no
                    // separator added.
                    roomIdView.setText(idPrefix + currentRoomInfo.roomShortId)
                    // The listeners are rebuilt on every update, so the ItemLongClickListener of
                    // kind 7 always holds the latest RoomInfo.
                    roomIdView.setOnLongClickListener(ItemLongClickListener(
                        this.owner,
                        7,
                        currentRoomInfo
                    ))
                    ViewUtils.setOnSafeClickListener(roomIdView, BillViewModel(this.owner, 1))
                    val levelRes = (
                        (this.owner.fragment as ChatRoomFragment)
                        .requireContext()
                        .getString(2131886486)
                    )
                    // The level text comes from h_2.o, with the resource string and the room level
                    // as its single argument.
                    val levelText = h_2.o(arrayOf<Any?>(currentRoomInfo.roomLevel), 1, levelRes, "format(...)")
                    val levelView = binding.roomLevelView as TextView
                    levelView.setText(levelText)
                    val lockIcon = binding.lockIcon as ImageView
                    val visible: Int
                    // The lock icon is VISIBLE (0) for password-locked rooms and otherwise GONE
                    // (8), so it takes no space. The stealth icon below follows the same rule.
                    if (currentRoomInfo.lockByPassword) {
                        visible = 0
                    } else {
                        visible = 8
                    }
                    lockIcon.setVisibility(visible)
                    val stealthIcon = binding.stealthIcon as ImageView
                    val stealthVisible: Int
                    if (currentRoomInfo.roomOwnerStealth) {
                        stealthVisible = 0
                    } else {
                        stealthVisible = 8
                    }
                    stealthIcon.setVisibility(stealthVisible)
                    // Reading value on the ViewModelLazy creates the view model on first access. A
                    // load starts only while its result LiveData holds null and the room view
                    // model returns a user id.
                    val storePropsLazy = this.owner.storePropsLazy as ViewModelLazy<*>
                    if ((storePropsLazy.value as StorePropsViewModel).resultLiveData.getValue() == null) {
                        val userProfile = this.owner.getRoomViewModel().userId()
                        if (userProfile != null) {
                            val userId = userProfile.toLong()
                            (storePropsLazy.value as StorePropsViewModel).loader.load(userId)
                        }
                    }
                    val roomMedals = currentRoomInfo.roomMedals
                    // A null medal list leaves the earlier icons in place. A non-null list clears
                    // the row and rebuilds it, so an empty list leaves the row empty.
                    if (roomMedals != null) {
                        val medalsLayout = binding.llRoomMedals as LinearLayout
                        medalsLayout.removeAllViews()
                        val context2 = (this.owner.fragment as ChatRoomFragment).requireContext()
                        MedalViewBuilder.addMedalIcons(
                            context2,
                            roomMedals,
                            medalsLayout,
                            true,
                            2,
                            20,
                            0,
                            400
                        )
                    }
                }
            }
        }
    }
}
