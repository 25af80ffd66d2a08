/*
 * Routes taps on the conversation list. Avatar taps open a user profile. Item taps open a
 * system-message page, an official push chat or a one-to-one chat. Long presses build a menu for
 * pinning and deletion. One instance serves as the avatar, item and long-press listener, and all
 * three read their state from the owning MessageFragment. Each item tap checks the fragment's
 * "room_im" argument: when it is set, the handler swaps child fragments inside the parent
 * JallaVioDialog sheet; otherwise it launches activities.
 */
package app.message.conversation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import analytics.Analytics
import app.cache.key.ChatRoomHub
import imkit.ChatInfo
import app.chatroom.sheet.JallaVioDialog
import app.login.LocalUserRepository
import conversations.ConversationHolder
import app.dialog.MenuClickAction
import app.dialog.MenuItem as MenuData
import app.dialog.MenuDialog
import app.friend.sysmsg.FriendSysMsgFragment
import app.im.ChatListInfo
import app.launcher.AppComponentProvider
import app.log.LogUtil
import app.menu.MenuDialogBuilder
import app.ralrovel.RalroVelFragment
import app.security.ChatRoomAppHolder
import app.util2.AppUtils
import app.widget.MenuItemTextViewBinding
import apply.notice.ApplySysMsgFragment
import chat.ChatFragment
import com.telvilia.vgo.R
import com.telvilia.vgo.module.apply.ApplySysMsgActivity
import com.telvilia.vgo.module.friend.FriendSysMsgActivity
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout
import ui.BundleUtils

/**
 * Holds only the fragment and keeps no state of its own. Every callback reads context, arguments
 * and parent from the fragment at tap time, so requireContext and requireActivity need the
 * fragment to still be attached.
 */
internal class ConversationClickHandler(
    private val fragment: MessageFragment
) :
    ConversationListLayout.OnAvatarClickListener,
    ConversationListLayout.OnItemClickListener,
    ConversationListLayout.OnItemLongClickListener {
    /**
     * 点击会话头像回调
     *
     * @param position 会话Item下标
     * @param conversation 会话
     */
    override fun b(position: Int, conversation: ChatListInfo) {
        LogUtil.info("MessageFragment", "onAvatarClick id=${conversation.id}, pos=$position")
        // Groups are skipped before the id is parsed, so a group id never reaches the numeric
        // checks below.
        if (conversation.isGroup) {
            //群聊不处理点击头像逻辑
            return
        }
        // A non-numeric id such as "abc" makes toLongOrNull return null, and the tap is ignored
        // without a log.
        val userId = conversation.id.toLongOrNull() ?: return

        // 获取当前用户
        // 获取当前用户ID
        val currentUserId = LocalUserRepository.getCurrentUid()?.toString()
        // A null current uid gives the string "null", which never equals a parsed number, so the
        // tap goes on to the blacklist check.
        if (currentUserId == userId.toString()) {
            // 用户点击自己 会话头像 不处理点击逻辑
            return
        }
        // The blacklist holds ids as strings, hence the comparison against userId.toString().
        if (ConversationHolder
                .getInstance()
                .blacklistUidList.any { it == userId.toString() }
        ) {
            return
        }

        // Reached only for a numeric id of a single chat that is neither the current user nor
        // blacklisted.
        ChatRoomHub.openUserProfile(fragment.requireContext(), userId, null, 28)
    }

    /**
     * 点击会话回调
     *
     * @param position 会话Item下标
     * @param conversation 会话
     */
    override fun c(position: Int, conversation: ChatListInfo) {
        val id = conversation.id
        val title = conversation.title
        // A missing arguments bundle and a missing key both count as false, so the activity-based
        // path is the default.
        val roomIm = fragment.arguments?.getBoolean("room_im", false) ?: false
        LogUtil.info("MessageFragment", "onItemClick id=$id, title=$title, pos=$position, roomIm=$roomIm")
        if (roomIm) {
            handleClickConversationInRoom(conversation)
        } else {
            handleClickConversation(conversation)
        }
    }

    /**
     * 处理点击会话事件(在直播间)
     */
    private fun handleClickConversationInRoom(conversation: ChatListInfo) {
        LogUtil.info("MessageFragment", "handleClickConversationInRoom id=${conversation.id}, title=${conversation.title}")
        // Each fixed id has its own page: "10002" opens FriendSysMsgFragment, "10003"
        // ApplySysMsgFragment and "10004" RalroVelFragment. Any other id is treated as a user chat
        // and opens ChatFragment.
        when (conversation.id) {
            "10002" -> {
                LogUtil.info("MessageFragment", "handleClickConversationInRoom -> goFriendSysMsgFragment")
                // Child fragments can only be shown when the parent is a JallaVioDialog;
                // otherwise a failure toast is shown.
                val sheet = fragment.parentFragment as? JallaVioDialog
                if (sheet != null) {
                    // The sheet's child manager is used, so the new page lives inside the dialog
                    // rather than in the activity.
                    val fragmentManager = sheet.childFragmentManager
                    val fragmentTransaction = fragmentManager.beginTransaction()
                    // 未初始化时抛出 UninitializedPropertyAccessException
                    ChatRoomAppHolder.chatRoomAppInterface
                    val targetFragment = FriendSysMsgFragment()
                    val bundle = Bundle()
                    // Every page opened from this path gets "room_im" set to true, which tells it
                    // that it runs inside the room sheet.
                    bundle.putBoolean("room_im", true)
                    targetFragment.arguments = bundle
                    // Adding to the back stack lets a back press pop this replace and bring the
                    // message list back inside the sheet.
                    fragmentTransaction.addToBackStack(null)
                    // All four branches replace the same container, so only one child page is
                    // shown in the sheet at a time.
                    fragmentTransaction.replace(2131363913, targetFragment, null)
                    fragmentTransaction.commit()
                } else {
                    // If the fragment is not hosted directly by a JallaVioDialog, nothing is
                    // navigated and only a failure toast is posted.
                    AppUtils.postShortToastRes(R.string.common_failed)
                }
            }
            "10003" -> {
                LogUtil.info("MessageFragment", "handleClickConversationInRoom -> goApplySysMsgFragment")
                val sheet = fragment.parentFragment as? JallaVioDialog
                if (sheet != null) {
                    val fragmentManager = sheet.childFragmentManager
                    val fragmentTransaction = fragmentManager.beginTransaction()
                    // 未初始化时抛出 UninitializedPropertyAccessException
                    ChatRoomAppHolder.chatRoomAppInterface
                    val targetFragment = ApplySysMsgFragment()
                    val bundle = Bundle()
                    bundle.putBoolean("room_im", true)
                    targetFragment.arguments = bundle
                    fragmentTransaction.addToBackStack(null)
                    fragmentTransaction.replace(2131363913, targetFragment, null)
                    fragmentTransaction.commit()
                } else {
                    AppUtils.postShortToastRes(R.string.common_failed)
                }
            }
            "10004" -> {
                LogUtil.info("MessageFragment", "handleClickConversationInRoom -> goOfficialPushChatFragment")
                val sheet = fragment.parentFragment as? JallaVioDialog
                if (sheet != null) {
                    val id = conversation.id
                    val title = conversation.title
                    val fragmentManager = sheet.childFragmentManager
                    val fragmentTransaction = fragmentManager.beginTransaction()
                    // 未初始化时抛出 UninitializedPropertyAccessException
                    ChatRoomAppHolder.chatRoomAppInterface
                    val targetFragment = RalroVelFragment()
                    val bundle = Bundle()
                    bundle.putBoolean("room_im", true)
                    // The chat id and title are packed into a ChatInfo with type 1 and stored
                    // under the "chatInfo" key. The push-chat and user-chat branches build it the
                    // same way.
                    val chatInfo = ChatInfo()
                    chatInfo.type = 1
                    chatInfo.id = id
                    chatInfo.chatName = title
                    bundle.putSerializable("chatInfo", chatInfo)
                    targetFragment.arguments = bundle
                    fragmentTransaction.addToBackStack(null)
                    fragmentTransaction.replace(2131363913, targetFragment, null)
                    fragmentTransaction.commit()
                } else {
                    AppUtils.postShortToastRes(R.string.common_failed)
                }
            }
            else -> {
                LogUtil.info("MessageFragment", "handleClickConversationInRoom -> goChatFragment uid=${conversation.id}")
                val sheet = fragment.parentFragment as? JallaVioDialog
                if (sheet != null) {
                    val id = conversation.id
                    val title = conversation.title
                    val fragmentManager = sheet.childFragmentManager
                    val fragmentTransaction = fragmentManager.beginTransaction()
                    // 未初始化时抛出 UninitializedPropertyAccessException
                    ChatRoomAppHolder.chatRoomAppInterface
                    val targetFragment = ChatFragment()
                    val bundle = Bundle()
                    bundle.putBoolean("room_im", true)
                    val chatInfo = ChatInfo()
                    chatInfo.type = 1
                    chatInfo.id = id
                    chatInfo.chatName = title
                    bundle.putSerializable("chatInfo", chatInfo)
                    targetFragment.arguments = bundle
                    fragmentTransaction.addToBackStack(null)
                    fragmentTransaction.replace(2131363913, targetFragment, null)
                    fragmentTransaction.commit()
                } else {
                    AppUtils.postShortToastRes(R.string.common_failed)
                }
                // This event is logged even when the sheet is missing and only the failure toast
                // appears.
                Analytics.logEvent("im_chat_from_msg")
            }
        }
    }

    /**
     * 处理点击会话事件
     */
    private fun handleClickConversation(conversation: ChatListInfo) {
        LogUtil.info("MessageFragment", "handleClickConversation id=${conversation.id}, title=${conversation.title}")
        // The id routing matches the in-room path, but each target opens as its own screen through
        // an activity intent or a hub helper.
        when (conversation.id) {
            "10002" -> {
                LogUtil.info("MessageFragment", "handleClickConversation -> FriendSysMsgActivity")
                val context = fragment.requireContext()
                context.startActivity(Intent(context, FriendSysMsgActivity::class.java))
            }
            "10003" -> {
                LogUtil.info("MessageFragment", "handleClickConversation -> ApplySysMsgActivity")
                val context = fragment.requireContext()
                context.startActivity(Intent(context, ApplySysMsgActivity::class.java))
            }
            "10004" -> {
                LogUtil.info("MessageFragment", "handleClickConversation -> OfficialPushChatActivity")
                // The official push chat gets the id and title directly as arguments instead of a
                // ChatInfo bundle.
                AppComponentProvider.startOfficialPushChat(
                    fragment.requireContext(),
                    conversation.id,
                    conversation.title
                )
            }
            else -> {
                LogUtil.info("MessageFragment", "handleClickConversation -> ChatActivity uid=${conversation.id}")
                // 开启聊天界面
                ChatRoomHub.startConversation(
                    fragment.requireContext(),
                    conversation.id,
                    conversation.title,
                    null,
                    null
                )
                // Only user chats log im_chat_from_msg; the three fixed ids never do.
                Analytics.logEvent("im_chat_from_msg")
            }
        }
    }

    /**
     * 长按会话回调
     *
     * @param position 会话Item下标
     * @param conversation 会话
     */
    override fun a(position: Int, conversation: ChatListInfo) {
        // 自己的会话 不处理
        if (LocalUserRepository.getCurrentUid()?.toString() == conversation.id) {
            return
        }

        // The builder only gathers the title, items and divider flag. These are copied into a
        // MenuDialog at the end.
        val builder = MenuDialogBuilder(5)
        builder.title = ""
        // The pin entry is added before the delete entry, and that order is the order the menu
        // shows.
        builder.items = ArrayList<MenuData>()

        run {
            //设置标题
            builder.title = conversation.title
            // 如果是置顶状态，就显示取消置顶
            val isTopConversation = conversation.isTop
            // The action receives the opposite of the current state. A pinned conversation passes
            // false, which unpins it; an unpinned one passes true, which pins it.
            val clickOnTopConversation = !isTopConversation

            // 不显示 语音房相关系统会话的 置顶功能
            if (!BundleUtils.isSystemAccount(conversation.id)) {
                val binding = MenuItemTextViewBinding.inflate(
                    LayoutInflater.from(fragment.requireContext())
                )
                // The label follows the current state: delete_top for a pinned conversation and
                // set_top otherwise.
                val topActionTextRes =
                    if (isTopConversation) R.string.delete_top else R.string.set_top
                binding.sbHelper.setText(topActionTextRes)
                // The pin entry is shown as this inflated view, so its MenuData gets null text and
                // the view instead.
                val topStatus = binding.root
                // 设置置顶会话逻辑
                val menuAction = PhotoPickAction(
                    fragment,
                    conversation,
                    builder,
                    clickOnTopConversation,
                )

                // The cast holds because items was assigned a fresh ArrayList above.
                @Suppress("UNCHECKED_CAST")
                (builder.items as ArrayList<MenuData>).add(
                    MenuData(null, topStatus, MenuClickAction(1, menuAction))
                )
            }
        }

        run {
            // 删除会话
            val deleteConversationText = fragment.getString(R.string.delete_conversation)
            // The list position goes to ConversationMenuAction, which passes it on to the delete
            // call or the unpin callback.
            val menuAction = ConversationMenuAction(
                fragment, conversation, position
            )
            // The delete entry is plain text with no custom view. It is added for every
            // conversation, including system accounts, which get no pin entry.
            @Suppress("UNCHECKED_CAST")
            (builder.items as ArrayList<MenuData>).add(
                MenuData(deleteConversationText, null, MenuClickAction(0, menuAction))
            )
        }

        // 显示分割线
        builder.showDivider = true

        // The dialog is built from the builder's fields copied one by one. With a system account
        // it holds just the delete entry.
        val dialog = MenuDialog()
        dialog.title = builder.title as String
        @Suppress("UNCHECKED_CAST")
        dialog.items = builder.items as ArrayList<MenuData>
        dialog.showDivider = builder.showDivider
        dialog.showDialogIfReady(null)
    }
}
