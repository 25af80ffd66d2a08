/*
 * Implements many unrelated callback interfaces in one class, and each instance serves a single
 * role picked by what is passed in as target. The roles include an advertising-ID provider, a
 * disk-cache file-tree visitor, room seat and game-list click handlers, a media-folder loader,
 * message pin result handling, a FlagSet builder, a Glide resource recycler and a text-direction
 * heuristic. Each method casts target to the type its role expects, and the shared selfFlag
 * changes meaning from role to role. Some roles depend on call order: the visitor needs
 * preVisitDirectory before visitFile and postVisitDirectory, and the FlagSet role needs every
 * addKey before a single build.
 */
package app.callbacks

import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.SparseBooleanArray
import androidx.core.text.TextDirectionHeuristicCompat
import androidx.core.text.TextDirectionAlgorithm
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import chat.DialogOkListener
import app.im.ChatListInfo
import com.facebook.common.internal.Preconditions as Checks
import app.util.ClipboardUtils as GameInfoCopier
import com.bumptech.glide.load.engine.ResourceRecycleCallback
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.i_2
import com.facebook.cache.disk.DefaultDiskStorage
import com.facebook.common.file.FileTreeVisitor
import com.github.gzuliyujiang.oaid.IGetter
import com.github.gzuliyujiang.oaid.IOAID
import com.github.gzuliyujiang.oaid.impl.OAIDService
import com.telvilia.appbase.repository.follow.proto.FollowUser
import com.telvilia.appbase.repository.usergame.proto.UserGameInfo
import com.telvilia.chatroom.repository.room.imnotify.proto.ValnoToEvent
import com.telvilia.chatroom.repository.room.proto.RoomInfo
import com.telvilia.chatroom.repository.room.proto.RoomSeatInfo
import com.telvilia.selmeria.module.room.component.valnoto.BagAnimView
import com.telvilia.selmeria.module.room.component.valnoto.ValnoToComponent
import com.telvilia.selmeria.module.room.component.seats.SeatsFragment
import com.telvilia.selmeria.module.room.component.seats.menu.PopMenuAdminClickSeat
import com.telvilia.net.request.entity.SimpleResultCallback
import com.telvilia.vgo.R
import com.telvilia.vgo.module.contact.select.OnSelectContactListener
import com.telvilia.vgo.module.following.`FollowingListAdapter$OnItemClickListener`
import profiler.game.UserGameHorizontalAdapter
import com.luck.picture.lib.interfaces.OnQueryAllAlbumListener
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider
import app.config2.AppConfigHolder
import contact.ContactInfo
import app.contacts.ContactFollowFragment
import contacts.FollowResultCallback
import conversations.ConversationHolder
import app.binding2.ConversationBinding
import app.dialog.FollowConfirmDialog
import app.dispatch3.CallbackAdapter
import app.ui.dispatch3.AnalyticsEvent
import app.webview.util.AppHelper
import java.io.InputStream
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.ui.list.ChildListViewHolder
import app.listeners.DialogCancelListener
import app.log.LogUtil
import app.taltenor.OpenValnoToCoroutine
import com.luck.picture.lib.entity.LocalMediaFolder
import app.message.conversation.MessageFragment
import app.misc.CallbackDispatcher
import app.cache.key.ChatRoomHub
import app.navigation.RoomNavigator
import app.picker.CheckInCallback
import com.luck.picture.lib.PictureSelectorFragment as SelectorFragment
import picker.*
import app.relation.DoFollowAction
import app.paging.TaskResult
import app.room.RoomState
import app.profile.adapters.TaskFunction0
import app.usergame.ui.UserGameInfoFragment
import app.util2.AppPreferences
import app.util2.AppUtils

/**
 * Each role uses only its own methods. Calling a method meant for another role casts target to the
 * wrong type and throws ClassCastException.
 */
class LoadCallback : IOAID, FileTreeVisitor, SimpleResultCallback, `FollowingListAdapter$OnItemClickListener`, ScrollBoundaryDecider, UserGameHorizontalAdapter.Listener, PopMenuAdminClickSeat.ItemClickListener, OnQueryAllAlbumListener<LocalMediaFolder>, TextDirectionHeuristicCompat, BagAnimView.ClickCallBack {
    /**
     * Untyped holder for whatever the role works on, such as a Context, DefaultDiskStorage,
     * SparseBooleanArray, Handler, fragment or continuation. Each method casts it on every call.
     */
    @JvmField
    var target: Any? = null
    /**
     * Its meaning depends on the role: the viewer is the owner in the game list and seat menu, the
     * next index is the first in appendItemIndex, the visitor is inside the version directory, the
     * flag set is already built, a recycle is in progress, or the default direction of the text
     * heuristic.
     */
    @JvmField
    var selfFlag: Boolean = false

    constructor()
    constructor(target: Any?) {
        this.target = target
    }
    constructor(target: Any?, selfFlag: Boolean) {
        this.target = target
        this.selfFlag = selfFlag
    }
    /**
     * Reports support only when target is a non-null Context and the package manager finds the
     * Play Store package. getPackageInfo throws NameNotFoundException for a missing package, which
     * the catch turns into false.
     */
    override fun supported(): Boolean {
        var isSupport = false
        val context = target as Context?
        if (context != null) {
            try {
                if (context.packageManager
                        .getPackageInfo("com.android.vending", 0) != null
                ) {
                    isSupport = true
                }
            } catch (e: Exception) {
                ;
            }
        }
        return isSupport
    }

    /**
     * With no Context this returns without ever calling the getter, so the caller receives no
     * result and no error.
     */
    override fun doGet(getter: IGetter) {
        val context = target as Context?
        if (context == null) {
            return
        }

        val intent = Intent("com.google.android.gms.ads.identifier.service.START")
        intent.setPackage("com.google.android.gms")
        // The intent is given an explicit package, which Android requires for service binding. The
        // lambda reads the identifier from the bound binder through the given interface
        // descriptor.
        OAIDService.bind(context, intent, getter) { binder -> oaid.OaidImpl.readOaid(oaid.OaidImpl("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService", 1), binder) }
    }
    override fun onClick() {
        val host = target as ValnoToComponent
        // Locking on the pending-event collection serialises clicks with any other code that locks
        // the same collection. The flag check inside the lock lets only the first click send a
        // request, and later clicks return while the flag stays set.
        synchronized(host.pendingEvents) {
            if (selfFlag) {
                return
            }
            selfFlag = true
            LogUtil.info("ValnoToComponent", "send request")
            val model = host.valnoToViewModel
            // All three values come from the head of the pending events, so this needs at least
            // one queued ValnoToEvent.
            val userId = (host.pendingEvents.first() as ValnoToEvent).userId
            val valnoToId = (host.pendingEvents.first() as ValnoToEvent).valnoToId
            val roomId = (host.pendingEvents.first() as ValnoToEvent).roomId
            val callback = CheckInCallback(19, this)
            model.viewModelScope.launch(
                block = OpenValnoToCoroutine(userId, valnoToId, roomId, callback, 1.toByte(), null)
            )
        }
    }
    /**
     * Opens the game detail dialog, passing selfFlag as is_self so the dialog knows whether the
     * list belongs to the viewer.
     */
    override fun onItemClick(userGameInfo: UserGameInfo) {
        val holder = target as ChildListViewHolder
        val activity: FragmentActivity? =
            AppUtils.instanceRef?.get() as? FragmentActivity

        activity?.let { fragmentActivity ->
            val dialog = UserGameInfoFragment()
            val bundle = Bundle()
            bundle.putBoolean("is_self", selfFlag)
            bundle.putParcelable("game_info", userGameInfo)
            dialog.setArguments(bundle)
            // DialogFragment.show commits a transaction, and a commit after the state is saved
            // throws IllegalStateException, so both checks are needed. In those cases the click is
            // dropped silently.
            if (!fragmentActivity.isDestroyed && !fragmentActivity.isFinishing) {
                val fm = fragmentActivity.supportFragmentManager
                if (!fm.isStateSaved) {
                    dialog.show(fm, UserGameInfoFragment::class.simpleName)
                }
            }
        }
    }
    /**
     * On the viewer's own list the delete action opens the same dialog with is_self forced to
     * true. On anyone else's list it logs the copy event and copies the game info through the
     * holder's context.
     */
    override fun onItemDelete(userGameInfo: UserGameInfo) {
        if (selfFlag) {
            val holder = target as ChildListViewHolder
            val activity: FragmentActivity? =
                AppUtils.instanceRef?.get() as? FragmentActivity

            activity?.let { fragmentActivity ->
                val dialog = UserGameInfoFragment()
                val bundle = Bundle()
                bundle.putBoolean("is_self", true)
                bundle.putParcelable("game_info", userGameInfo)
                dialog.setArguments(bundle)
                if (!fragmentActivity.isDestroyed && !fragmentActivity.isFinishing) {
                    val fm = fragmentActivity.supportFragmentManager
                    if (!fm.isStateSaved) {
                        dialog.show(fm, UserGameInfoFragment::class.simpleName)
                    }
                }
            }
        } else {
            val holder = target as ChildListViewHolder
            Analytics.logEvent("user_game_copy_click", "source", "0")
            val context: Context = holder.itemView.context
            GameInfoCopier.copyGameInfo(context, userGameInfo)
        }
    }
    /**
     * Joins ids into target with ", " separators, and a true selfFlag marks the next id as the
     * first. Example: flag true, then calls with 4 and 7 give "4, 7", because the first call
     * clears the flag and the second adds the separator.
     */
    fun appendItemIndex(source: InputStream, itemLevelId: Int) {
        val isFirst = selfFlag
        val builder = target as StringBuilder
        if (isFirst) {
            this.selfFlag = false
        } else {
            builder.append(", ")
        }
        builder.append(itemLevelId)
    }
    /**
     * Inside the version directory, a file that DiskStorageLayout.fileType recognises is kept,
     * except for a temp file older than tempFileLifetimeMs. Unrecognised files, and every file met
     * outside that directory, are deleted.
     */
    override fun visitFile(f: File) {
        if (selfFlag) {
            val host = target as DefaultDiskStorage
            val fileInfo = DiskStorageLayout.fileType(host, f)
            if (fileInfo != null) {
                val fileType = fileInfo as String
                if (fileType !== ".tmp") {
                    Checks.checkState(fileType === ".cnt")
                    return
                }
                // temp files that are still recent are kept
                val timestamp =
                    f.lastModified()
                // Example: now is 100000 ms and the lifetime is 30000 ms, so the cut-off is 70000.
                // A temp file modified at 80000 is kept, while one modified at 60000 falls through
                // to delete.
                if (timestamp > System.currentTimeMillis() - DiskStorageLayout.tempFileLifetimeMs) {
                    return
                }
            }
        }
        f.delete()
    }

    fun isFlagSet(): Boolean {
        return selfFlag
    }
    /**
     * The owner's seat-switch threshold comes from the config map and falls back to 3 when the key
     * is missing or not an integer. A non-owner always takes the clicked seat.
     */
    override fun onSeatItemClick(item: RoomSeatInfo) {
        val levelValue = (AppConfigHolder.configMap as Map<*, *>)["owner_switch_seat_room_level"] as String?
        val roomOwnerEnableSeatRoomLevel = levelValue?.toIntOrNull() ?: 3
        val isOwner = selfFlag

        if (!isOwner) {
            val index = item.seatIndex
            (target as SeatsFragment).takeSeat(index)
        } else {
            // 房主
            val value: RoomInfo? = roomstate.RoomState.roomStore.roomState.roomInfo
            // A missing roomInfo counts as level 0. Example: with threshold 3, a level-2 room
            // shows a toast formatted with 3 instead of moving the owner.
            if ((value?.roomLevel ?: 0) < roomOwnerEnableSeatRoomLevel) {
                val template = i_2.j(2131888178, "getString(...)")
                AppUtils.postShortToast(i_2.t(arrayOf<Any>(roomOwnerEnableSeatRoomLevel), 1, template, "format(...)"))
            } else {
                val index = item.seatIndex
                (target as SeatsFragment).takeSeat(index)
            }
        }
        //房主上麦
        if (isOwner) {
            val roomState: RoomState = roomstate.RoomState.roomStore.roomState
            // Reported at most once per room state through switchSeatReported. This happens for
            // every owner click, even when the toast blocked the switch.
            if (!roomState.switchSeatReported) {
                roomState.switchSeatReported = true
                Analytics.logEvent(AnalyticsEvent("room_owner_switch_seat", 7))
            }
        }
    }

    /**
     * For that error code, the conversation list is reloaded only when the adapter's first entry
     * has state 1. An empty adapter, binding or layout skips the reload.
     */
    override fun onError(errorCode: Int?) {
        val host = target as MessageFragment
        if (errorCode != null && errorCode == 40106) {
            val isHasInConversationList = (host.binding as ConversationBinding?)?.let { binding ->
                binding.conversationLayout.a?.adapter?.let { adapter ->
                    val first = if (adapter.h.size == 0) null else adapter.h[0] as ChatListInfo
                    first != null && first.state == 1
                }
            }

            if (isHasInConversationList ?: false) {
                (host.binding as ConversationBinding?)?.let { binding ->
                    binding.conversationLayout.let { layout ->
                        val adapter = layout.a.adapter
                        ConversationHolder.getInstance()
                            .load(CallbackAdapter(layout, adapter, 12, false))
                    }
                }
            }
        }

        // The pin report, with "1" when the flag is set, and hideLoading run for every error code.
        if (selfFlag) {
            MessageFragment.reportPinConversation(host, "1")
        }

        host.hideLoading()
    }

    /**
     * Sets the flag on entering the version directory, so visitFile keeps that directory's valid
     * files. Directories outside it leave the flag false.
     */
    override fun preVisitDirectory(input: File) {
        if (!selfFlag) {
            if (input == DiskStorageLayout.versionDirectory(target as DefaultDiskStorage)) {
                this.selfFlag = true
            }
        }
    }
    override fun onAddClick() {
    }
    /**
     * Directories other than the root are deleted when walked outside the version directory.
     * File.delete removes only empty directories, so this works because their files were removed
     * first. Leaving the version directory itself clears the flag after the check above, which
     * keeps that directory.
     */
    override fun postVisitDirectory(file: File) {
        val host = target as DefaultDiskStorage
        if (DiskStorageLayout.rootDirectory(host) != file && !selfFlag) {
            file.delete()
        }
        if (selfFlag && file == DiskStorageLayout.versionDirectory(host)) {
            this.selfFlag = false
        }
    }
    /**
     * Throws IllegalStateException once build has run. Adding a key twice just sets the same entry
     * to true again.
     */
    fun addKey(key: Int) {
        androidx.media3.common.util.Assertions.checkState(!selfFlag)
        (target as SparseBooleanArray).append(key, true)
    }
    /**
     * Marking the builder as built makes any later addKey or build throw. Example: addKey(3), then
     * addKey(1), then build yields a FlagSet holding 1 and 3.
     */
    fun build(): androidx.media3.common.FlagSet {
        androidx.media3.common.util.Assertions.checkState(!selfFlag)
        selfFlag = true
        return androidx.media3.common.FlagSet.Builder().apply { val flags = target as SparseBooleanArray; for (i in 0 until flags.size()) add(flags.keyAt(i)) }.build()
    }
    // true for right-to-left, false for left-to-right, the default when no strong character is found
    override fun isRtl(array: CharArray, start: Int, count: Int): Boolean =
        isRtl(java.nio.CharBuffer.wrap(array), start, count)

    /**
     * subSequence throws IndexOutOfBoundsException when start plus count runs past the text.
     */
    override fun isRtl(cs: CharSequence, start: Int, count: Int): Boolean =
        isTextLtr(cs.subSequence(start, start + count), count)

    /**
     * Scans the first n characters and stops at the first one that gives a strong direction.
     * Returns true for right-to-left and false for left-to-right.
     */
    fun isTextLtr(charSequence: CharSequence?, n: Int): Boolean {
        if (charSequence == null || n < 0 || charSequence.length - n < 0) {
            throw IllegalArgumentException()
        }
        // Without an algorithm the text is not scanned at all, and the constructor's default is
        // returned.
        if ((target as TextDirectionAlgorithm?) == null) {
            return isFlagSet()
        }
        // The value 2 means no decision yet, 0 means right-to-left and 1 means left-to-right. The
        // loop breaks as soon as it leaves 2.
        var isValid = 2
        for (i in 0 until n) {
            if (isValid != 2) {
                break
            }
            val c = charSequence[i]
            val ltrRtl =
                Character.getDirectionality(c).toInt()
            // Directionality 0 is LEFT_TO_RIGHT, and 1 and 2 are the right-to-left classes. In the
            // branch below, 14 and 15 are the left-to-right embedding and override, and 16 and 17
            // are the right-to-left ones. Digits, spaces and undefined characters keep the value
            // at 2.
            if (ltrRtl != 0) {
                if (ltrRtl == 1 || ltrRtl == 2) {
                    isValid = 0
                    continue
                }
                when (ltrRtl) {
                    14, 15 -> {
                        isValid = 1
                        continue
                    }

                    16, 17 -> {
                        isValid = 0
                        continue
                    }

                    else -> {
                        isValid = 2
                        continue
                    }
                }
            } else {
                isValid = 1
                continue
            }
        }
        // Example: "abc" stops at 'a' with 1 and returns false. Digits alone such as "123" stay at
        // 2 and return the default from isFlagSet.
        when (isValid != 0) {
            true -> {
                when (isValid != 1) {
                    true -> return isFlagSet()
                    else -> return false
                }
            }
            else -> return true
        }
    }

    /**
     * Does nothing once the host activity is finishing or destroyed.
     */
    override fun onComplete(informations: MutableList<LocalMediaFolder>) {
        val host: SelectorFragment = target as SelectorFragment
        if (AppHelper.isActivityFinishedOrDestroyed(host.activity)) {
            return
        }
        if (informations.size > 0) {
            val roomConversationInfo: LocalMediaFolder
            // A set flag forces the first folder as the selection. Otherwise an existing selection
            // is kept, and only a missing one falls back to the first folder.
            if (selfFlag) {
                roomConversationInfo = informations[0] as LocalMediaFolder
                (host).config.currentItem = roomConversationInfo
            } else {
                val oldInfo: LocalMediaFolder? = host.config.currentItem
                if (oldInfo != null) {
                    roomConversationInfo = oldInfo
                } else {
                    roomConversationInfo = informations[0] as LocalMediaFolder
                    (host).config.currentItem = roomConversationInfo
                }
            }
            val avatar: String? = roomConversationInfo.title()
            val type = roomConversationInfo.id
            host.titleBar.setTitle(avatar)
            host.folderPopup.bindData(informations)
            val isAdmin = host.config.pagingEnabled
            val isShowMessageInput = host.config.loadMoreEnabled
            // With paging on, a list that can load more is just enabled for it, and otherwise the
            // folder's first page is requested by its id. With paging off, the items already in
            // the folder are shown directly.
            if (isAdmin) {
                if (isShowMessageInput) {
                    host.listView.setEnabledLoadMore(true)
                } else {
                    host.loadPage(type)
                }
            } else {
                host.showItems(roomConversationInfo.items())
            }
        } else {
            host.showEmpty()
        }
    }

    /**
     * Always reloads the conversation list after hiding loading. The flag then picks the report
     * code and toast: "0" with the show message, or "2" with the hide message.
     */
    override fun onSuccess() {
        val host = target as MessageFragment

        host.hideLoading()
        val binding = host.binding as ConversationBinding?
        binding?.let { b ->
            b.conversationLayout.let { layout ->
                val adapter = layout.a.adapter
                ConversationHolder.getInstance()
                    .load(CallbackAdapter(layout, adapter, 12, false))
            }
        }

        if (selfFlag){
            MessageFragment.reportPinConversation(host, "0")
            AppUtils.postShortToastRes(R.string.show_success)
        }else{
            MessageFragment.reportPinConversation(host, "2")
            AppUtils.postShortToastRes(R.string.hide_success)
        }
    }

    /**
     * Nothing happens while the fragment has no context. Being in no room, or in the same room,
     * enters directly.
     */
    fun joinRoom(roomId : String){
        val host = target as ContactFollowFragment
        host.context?.let { ctx ->
            val from = if (host.isFollower()) "fan_list" else "following_list"
            // 如果已经在房间中且不是该房间，提醒用户
            val originalRoomId = roomstate.RoomState.roomStore.roomState.roomId
            // Being in a different room first asks for confirmation. The OK action runs the
            // room-entry task, and cancel only dismisses the dialog.
            if (originalRoomId != null && originalRoomId != roomId) {
                val okListener = TaskFunction0(ctx, roomId, from, 3)
                val builder = QMUIDialog.MessageDialogBuilder(ctx)
                builder.setTitle(R.string.app_tip)
                builder.addAction(0, R.string.app_cancel, 2, DialogCancelListener(9))
                builder.setMessage(R.string.app_room_leave_and_join)
                builder.addAction(0, R.string.app_room_leave_and_join_ok, 0, DialogOkListener(9, okListener))
                builder.create().show()
            } else {
                RoomNavigator.enterRoom(ctx, roomId, from, null, null, null, null, 1016)
                Analytics.logEvent("rel_list_in_room_click", "type", "1")
            }
        }
    }
    fun toggleFollow(followInfo: FollowUser) {
        // A concernStatus of 2 or 3 counts as already followed, so the click unfollows. Any other
        // status follows.
        val isFollow = when (followInfo.concernStatus) {
            3, 2 -> true
            else -> false
        }
        val host  = target as  ContactFollowFragment
        if (isFollow) {
            // Throws NullPointerException if the preferences instance is not yet set.
            val preference: AppPreferences = AppPreferences.instance!!
            val day: String? = preference.getString("cancel_follow_day_str")
            val today: String = SimpleDateFormat("yyyy_MM_dd", Locale.getDefault()).format(Date())

            // The confirmation dialog appears only while the stored day string differs from
            // today's year_month_day string. On a matching day the unfollow request goes out
            // without asking.
            if (day != today) {

                val avatar = followInfo.faceImage ?: ""
                val nickname = followInfo.nickName ?: ""

                val callback = TaskFunction0(
                    host,
                    followInfo,
                    this,
                    4
                )

                // When the fragment is detached or its state is saved, no dialog is shown and
                // nothing is unfollowed.
                if (host.isAdded && !host.parentFragmentManager.isStateSaved) {
                    val dialog = FollowConfirmDialog()
                    dialog.onConfirm = { callback() }
                    val bundle = Bundle()
                    bundle.putString("avatar", avatar)
                    bundle.putString("nickname", nickname)
                    dialog.setArguments(bundle)
                    dialog.show(host.parentFragmentManager, null)
                }
            } else {
                Analytics.logEvent("follow_cancel_click")
                val viewModel = host.viewModel
                viewModel.unfollow(followInfo.userId,
                    FollowResultCallback(host, followInfo, this, 0)
                )
            }
        } else {
            Analytics.logEvent("follow_sure_click")
            host.viewModel
            val userId = followInfo.userId
            val toggleFollowCallback = FollowResultCallback(
                followInfo,
                host,
                this
            )
            // The follow request runs in GlobalScope on the main dispatcher, so it is not
            // cancelled with the fragment.
            GlobalScope.launch(Dispatchers.Main, block = DoFollowAction(
                userId,
                null,
                toggleFollowCallback,
                null
            ))
        }
    }

    fun onFollowUserSelected(followUser: FollowUser) {
        val host = target as  ContactFollowFragment
        val context = host.context
        if (context != null) {
            // In select mode the followed user becomes a ContactInfo for the listener, or is
            // dropped when no listener is set. Otherwise the user's profile is opened.
            if (host.selectMode) {
                val avatar = followUser.faceImage
                val userId = followUser.userId
                val nickname = followUser.nickName
                val contactInfo = ContactInfo(
                    userId,
                    followUser.gender,
                    avatar,
                    nickname,
                    2
                )
                val onSelectContactListener: OnSelectContactListener? =
                    host.selectContactListener
                onSelectContactListener?.onContactSelected(contactInfo)
            } else {
                ChatRoomHub.openUserProfile(
                    context,
                    followUser.userId,
                    null,
                    28
                )
            }
        }
    }
    /**
     * The flag decides which of the first two TaskResult slots receives isRetry, and the other
     * slot is null. Example: with selfFlag false the result is TaskResult(isRetry, null, res).
     */
    fun resumeWithData(res: List<*>, isRetry: Any?) {
        val resultData = TaskResult(
            if (!selfFlag) isRetry else null,
            if (selfFlag) isRetry else null,
            res
        )
        (target as CancellableContinuation<Any?>).resumeWith(Result.success(resultData))
    }

    /**
     * While a recycle is running, selfFlag is true. A nested call from inside recycle, which the
     * reentrant lock lets through on the same thread, posts the resource to the main-looper
     * handler as message 1 instead of recycling it recursively.
     */
    @Synchronized
    fun dispatchResource(resource: Resource<*>) {
        if (selfFlag) {
            (target as Handler).obtainMessage(1, resource)
                .sendToTarget()

        } else {
            selfFlag = true
            resource.recycle()
            selfFlag = false
        }
    }
    // type 10 holds a main-thread handler, any other type a flag set
    constructor(type: Int) {
        when (type) {
            10 -> {
                this.target = Handler(Looper.getMainLooper(), ResourceRecycleCallback(0))
            }
            else -> {
                this.target = SparseBooleanArray()
            }
        }
    }
    /**
     * Delegates to the single-argument constructor to store the algorithm as target. The boolean
     * is the result returned when the text has no strong direction.
     */
    constructor(algorithm: TextDirectionAlgorithm, defaultIsRtl: Boolean) : this(algorithm) {
        this.selfFlag = defaultIsRtl
    }
}
