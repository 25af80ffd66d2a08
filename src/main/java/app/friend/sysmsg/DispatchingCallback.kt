/*
 * Gathers many unrelated callbacks, adapters and helpers into one class whose behavior is chosen
 * by the integer kind fixed at construction: IM send, read and logout callbacks, menu handlers, a
 * pooled byte-buffer factory, a Room DAO for cached web URLs, file storage helpers, flow wrappers,
 * view-binding roots and a recovery-strategy factory. Each secondary constructor fixes a kind and
 * stores what that role needs in target and argument. Most methods then cast those two fields back
 * to the types their kind expects. Calling a method under a kind that stored other types fails at
 * the cast, so a kind must be paired only with the methods its constructor was built for.
 */
package app.friend.sysmsg

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellableContinuation
import app.dispatch.ActionDispatcher
import views.ViewLookup
import app.dispatch.CommonActionLambda
import analytics.Analytics
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import apkrecovery.ApkRecoveryStrategy
import chat.ChatActionCallback
import chat.ChatFragment
import app.selrilio.SelriLioDispatcher
import imkit.ConversationList
import com.facebook.common.memory.PooledByteBufferFactory
import com.facebook.internal.DialogPresenter
import com.facebook.soloader.recovery.RecoveryStrategy
import com.facebook.soloader.recovery.RecoveryStrategyFactory
import com.google.android.gms.common.api.internal.RemoteCall
import com.telvilia.appbase.common.database.VgoAppDatabase_Impl
import com.telvilia.appbase.repository.moment.proto.UserMomentInfo
import com.telvilia.appbase.repository.user.proto.UserInfo
import com.telvilia.appbase.repository.weburl.WebCacheUrlDao
import com.telvilia.chatroom.repository.room.proto.UserEventInfo
import com.telvilia.net.request.entity.SimpleResultCallback
import com.telvilia.vgo.R
import com.telvilia.vgo.module.im.chat.officialpush.RalroVelLayout
import com.telvilia.widget.widget.menu.BottomMenu
import com.telvilia.widget.widget.ui.AutoSlideFrameLayout
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.tonyodev.fetch2core.StorageResolver
import app.config2.AppConfigHolder
import coroutines.CoroutineLauncher
import coroutines.AppCoroutineScope
import app.ui2.DialogHelper
import app.ui2.AppInitCoroutine as LaunchActionBlock
import dispatch.MainDispatcher
import download.ServerRequest
import emoji.EmojiEditableFactory
import emoji.EmojiTextWatcher
import com.google.common.base.Throwables
import dordavo.VipEventHandler as UserEnvEvent
import fetchutils.FileHelpers
import app.util2.AppUtils as FileUtils
import flowinternal.SafeCollector
import flowops.TransformCollector
import friendmsg.SendFinishedAction
import app.usergame.ui2.UserGameListFragment
import app.profile.gender.GenderPickerDialog
import gmsapi.ApiClient
import gmsapi.ApiServiceProxy
import signin.internal.RemoteProxy as BaseServiceProxy
import gmsapi.PathUtils
import gmsapi.TaskResultCallback
import app.gms.ServiceClient as BaseClient
import android.os.Parcelable
import handlers.MultiHandler
import app.jaltarex.NavigationAction as ChatHistoryAction
import app.media.layout.TypedHolder
import app.im.ImLoginManager
import app.common.ChatRoomProvider as ImCallback
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.misc2.AppHub
import app.ui.dialog.LoadingDialog
import app.log.LogUtil
import com.luck.picture.lib.entity.LocalMedia
import com.facebook.imagepipeline.memory.MemoryChunkPool
import com.facebook.imagepipeline.memory.MemoryPooledByteBuffer as PooledBuffer
import com.facebook.imagepipeline.memory.MemoryPooledByteBufferOutputStream as PooledStream
import app.dialog.DialogBuilderBase as BaseMenu
import com.facebook.share.model.ShareContent as ShareContentModel
import app.forgotpassword.ResetPasswordFragment
import profile.AvatarUploadStartBlock
import app.profile.adapters.EditProfileFragment
import contact.ContactInfo as UserInfoHolder
import app.moment.im.DefaultResizeMode
import com.facebook.soloader.recovery.WaitForAsyncInit
import roomstate.RoomState
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.room.event.RoomEventsFragment
import app.chatroom.menu.MenuCallback as LoadingResultCallback
import app.chatroom.menu.RoomMemberMenu
import roommember.SetMemberCoroutine as SetMemberBlock
import app.rennefen.RoomDialogLauncher as RemoveMemberConfirm
import app.rennefen.RoomUserProfileFragment
import scheduler.IoDispatcher
import snapshot.StateHolder
import com.tonyodev.fetch2core.OutputResourceWrapper
import app.props.StorePropsFragment
import app.ui.dispatch3.AnalyticsEvent
import com.facebook.share.internal.LegacyNativeDialogParameters as LegacyParams
import ui.MessageItem as RalroVelRequest
import com.facebook.soloader.recovery.ReunpackNonBackupSoSources
import app.keymap.UploadManager
import app.util2.AppUtils
import app.ads.WebCacheUrl
import webcachedao.WebCacheUrlInsertAdapter
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.coroutines.coroutineContext

/**
 * target and argument hold the two objects a kind works on, for example the chunk pool and stream
 * helper for kind 4 or the database and insert adapter for kind 16; nothing in this class assigns
 * them again after construction.
 */
class DispatchingCallback(
    var target: Any?,
    val kind: Int,
    var argument: Any?
) : V2TIMValueCallback<Any?>, V2TIMCallback, ViewBinding, BottomMenu.MenuClickListener,
    PooledByteBufferFactory, IUIKitCallBack, StorageResolver, RemoteCall<Any?, Any?>,
    OnResultCallbackListener<Any?>, SimpleResultCallback, WebCacheUrlDao,
    DialogPresenter.ParameterProvider, Flow<Any?>, RecoveryStrategyFactory {

    /**
     * Kind 11 with both fields null; toString then prints RomInfo{name=null, version=null}.
     */
    constructor() : this(null, 11, null)

    /**
     * Kind 6, the storage resolver: createFile, fileExists, preAllocateFile and
     * getRequestOutputResourceWrapper reach content URIs through the context kept in target.
     */
    constructor(context: Context, defaultTempDir: String) : this(context, 6, defaultTempDir)

    /**
     * Kind 4, the pooled byte-buffer factory: target is the chunk pool every newOutputStream and
     * newByteBuffer call draws from, and argument is the helper the stream-reading newByteBuffer
     * overloads copy with.
     */
    constructor(pool: MemoryChunkPool?, pooledByteStreams: TypedHolder) : this(pool, 4, pooledByteStreams)

    /**
     * Kind 25, the recovery-strategy factory read by get(); the holder in argument is handed to
     * two of the strategies, and the body records the installed APK path in it right after
     * construction.
     */
    constructor(context: Context) : this(context, 25, TypedHolder(6, 0.toByte())) {
        (argument as TypedHolder).recordApkPath(context.applicationInfo.sourceDir)
    }

    /**
     * Kind 16, the WebCacheUrl DAO: insert and queryByUrl both run against the database in target,
     * with inserts going through the adapter built here on the same database.
     */
    constructor(database: VgoAppDatabase_Impl) : this(database, 16, WebCacheUrlInsertAdapter(database, 3))

    /**
     * Kind 27, a view binding whose getRoot returns root; the pager is kept in argument.
     */
    constructor(root: AutoSlideFrameLayout, layout: AutoSlideFrameLayout, viewPager: ViewPager2) :
        this(root, 27, viewPager)

    /**
     * Kind 22, read by collect: function is the start action run before upstream is collected.
     */
    constructor(function: Function2<*, *, *>, upstream: Flow<*>) : this(function, 22, upstream)

    /**
     * Kind 10 gradient: colors and positions are copied pairwise into parallel arrays of the
     * colors' size, so positions must have at least as many entries and each entry must be a boxed
     * Int or Float.
     */
    constructor(colors: ArrayList<*>, positions: ArrayList<*>) :
        this(IntArray(colors.size), 10, FloatArray(colors.size)) {
        val size = colors.size
        // Example: colors [red, blue] with positions [0.2, 0.8] give target [red, blue] and
        // argument [0.2, 0.8].
        for (i in 0 until size) {
            (target as IntArray)[i] = colors[i] as Int
            (argument as FloatArray)[i] = positions[i] as Float
        }
    }

    /**
     * Two colors spread evenly: positions 0 and 1 put startColor at the start and endColor at the
     * end.
     */
    constructor(startColor: Int, endColor: Int) :
        this(intArrayOf(startColor, endColor), 10, floatArrayOf(0.0f, 1.0f))

    /**
     * Three colors with the centre color pinned at the midpoint: positions 0, 0.5 and 1.
     */
    constructor(startColor: Int, centerColor: Int, endColor: Int) :
        this(intArrayOf(startColor, centerColor, endColor), 10, floatArrayOf(0.0f, 0.5f, 1.0f))

    /**
     * Kind 24: installs an emoji text watcher on the field and then switches the field to a shared
     * editable factory.
     */
    constructor(editText: EditText) : this(editText, 24, EmojiTextWatcher(editText)) {
        editText.addTextChangedListener(argument as EmojiTextWatcher)
        // Double-checked creation: the unlocked check skips the lock once the factory exists, and
        // the second check under EmojiEditableFactory.LOCK stops two threads from each building
        // one.
        if (EmojiEditableFactory.instance == null) {
            synchronized(EmojiEditableFactory.LOCK) {
                if (EmojiEditableFactory.instance == null) {
                    val factory = EmojiEditableFactory()
                    try {
                        // The lookup passes false so the class is found without being initialized.
                        EmojiEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher",
                            false,
                            EmojiEditableFactory::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                        // the factory is still installed when the watcher class is unavailable
                    }
                    // The instance is published only after the watcher lookup has been tried,
                    // whatever its outcome.
                    EmojiEditableFactory.instance = factory
                }
            }
        }
        // Every field set up by this kind shares the one process-wide factory instance.
        editText.setEditableFactory(EmojiEditableFactory.instance)
    }

    /**
     * Failure half of the IM callbacks; the else branch serves any kind other than 0, 1 and 5 and
     * expects a Continuation in target.
     */
    override fun onError(code: Int, desc: String?) {
        when (kind) {
            // Kind 0 logs the send failure with the error code and message, then still runs the
            // optional finish action so the caller is released on failure as on success.
            0 -> {
                val simpleName = this::class.java.simpleName
                androidx.privacysandbox.ads.adservices.java.internal.a_2.q(
                    StringBuilder("sendNewFriendMsg error, errCode:").append(code).append(", errMsg:"),
                    desc,
                    simpleName
                )
                (target as SendFinishedAction?)?.invoke()
            }
            1 -> {
                LogUtil.info("IMBase","[IMLoginImpl]on im logout error, code:$code, desc:$desc")
                // A logout error resumes the waiting coroutine with false rather than throwing, so
                // the suspended logout call returns a flag.
                val continuation = argument as CancellableContinuation<Any?>
                continuation.resumeWith(Result.success(false))
            }
            // Kind 5 shows the error text and clears the layout's data provider only when no
            // request object was stored in target.
            5 -> {
                AppUtils.postShortToast(desc ?: "")
                if ((target as RalroVelRequest?) == null) {
                    (argument as RalroVelLayout).setDataProvider(null)
                }
            }
            else -> {
                // A failed page load resumes the caller with null instead of an exception, so the
                // suspended loader ends normally.
                LogUtil.debug("IMActionSysMsgManager", "loadIMMsgPage error, code: $code, desc: $desc")
                (target as Continuation<Any?>).resumeWith(Result.success(null))
            }
        }
    }

    /**
     * Success half of the value callbacks; kinds 0 and 5 are matched, every other kind takes the
     * page-loading branch.
     */
    override fun onSuccess(data: Any?) {
        when (kind) {
            0 -> {
                // A null message skips the read mark but still runs the finish action below.
                val msg = data as V2TIMMessage?
                if (msg != null) {
                    val manager = argument as FriendSysMsgManager
                    // Marks the one-to-one conversation with the message's user as read; the
                    // manager is passed to the callback that handles that result.
                    V2TIMManager
                        .getMessageManager()
                        .markC2CMessageAsRead(
                            msg.userID,
                            ImCallback(16, manager)
                        )
                }

                (target as SendFinishedAction?)?.invoke()
                LogUtil.debug(this::class.java.simpleName, "sendNewFriendMsg success")
            }
            5 -> {
                // The provider is replaced only when no request was stored and data is present; a
                // value of another type than ConversationList becomes a null provider through the
                // safe cast.
                if ((target as RalroVelRequest?) == null && data != null) {
                    val conversationList = data as? ConversationList
                    (argument as RalroVelLayout).setDataProvider(conversationList)
                }
            }
            else -> {
                // A non-null value that is not a List fails at this cast.
                val list = data?.let { it as List<V2TIMMessage>? }
                if (list != null && list.isNotEmpty()) {
                    val size = list.size
                    // lastMsgTime is the timestamp of the anchor message stored in argument, null
                    // when no anchor was stored.
                    val lastMsgTime = (argument as V2TIMMessage?)?.timestamp
                    // Example: a page of three messages logs size 3, firstTime from index 0 and
                    // lastTime from index 2.
                    val firstMsg = list[0]
                    val firstTime = firstMsg.timestamp
                    val lastMsg = list[list.size - 1]
                    val lastTime = lastMsg.timestamp

                    LogUtil.debug(
                        "IMActionSysMsgManager",
                        ("loadIMMsgPage success, size: $size, lastMsgTime: $lastMsgTime,  firstTime:$firstTime,"
                                + " lastTime:$lastTime")
                    )

                    // One debug line per message, logging user id, message id, timestamp and
                    // nickname.
                    list.forEachIndexed { index, v2TIMMessage ->
                        val userId = v2TIMMessage.userID
                        val msgID = v2TIMMessage.msgID
                        val tmpTime = v2TIMMessage.timestamp
                        val userName = v2TIMMessage.nickName

                        LogUtil.debug(
                            "IMActionSysMsgManager",
                            ("loadIMTAG_IM_CHAT_ROOMMsgPage msg each. index: $index, " +
                                    " userId: $userId, msgId: $msgID, timestamp: $tmpTime, " +
                                    " nickname: $userName")
                        )
                    }
                } else {
                    // The caller is resumed after either branch with the list as received, so an
                    // empty list and a null value both reach it.
                    LogUtil.debug("IMActionSysMsgManager", "loadIMMsgPage completed. list is null or empty ")
                }
                (target as Continuation<Any?>).resumeWith(Result.success(list))
            }
        }
    }

    /**
     * Success of the plain callbacks; the else branch covers any kind not listed and expects a
     * StorePropsFragment in target.
     */
    override fun onSuccess() {
        when (kind) {
            1 -> {
                LogUtil.debug("IMBase","[IMLoginImpl]on im logout success")
                // The uid is cleared before listeners are told and before the new status is
                // posted.
                val thizz = target as ImLoginManager
                thizz.currentImUid = null
                // Listeners are iterated while holding the list's own lock, so another thread
                // locking the same list waits until notification ends.
                synchronized(thizz.loginListeners) {
                    thizz.loginListeners.forEach {
                        it.onImLogout()
                    }
                }
                (target as ImLoginManager).loginStatusLiveData.postValue(ImLoginManager.getLoginStatus())
                // Resumes the suspended logout with true only after listeners have run and the
                // status has been posted.
                val continuation = argument as CancellableContinuation<Any?>
                continuation.resumeWith(Result.success(true))
            }
            12 -> {
                // argument is the role operation name; the setMember branch of onMenuClick creates
                // this kind with "setMember".
                RoomUserProfileFragment.onSetAdmin(
                    target as RoomUserProfileFragment,
                    argument as String?
                )
            }
            14 -> {
                (target as UserEventInfo).apply {
                    shareUsersCount++
                }
                (argument as RoomEventsFragment).eventAdapter.notifyDataSetChanged()
            }
            15 -> {
                val resetPasswordFragment = target as ResetPasswordFragment
                resetPasswordFragment.hideLoading()

                // The verify page opens only when a masked email is present and the fragment is
                // still attached to an activity; argument is passed on as the page's last
                // parameter.
                if (resetPasswordFragment.viewModel.maskedEmail != null) {
                    val activity = resetPasswordFragment.activity
                    if (activity != null) {
                        AppHub.showAccountVerifyPage(
                            activity, 4, resetPasswordFragment.viewModel.maskedEmail, null,
                            argument as String?
                        )
                    }
                }
            }
            17 -> {
                (target as UserGameListFragment).apply {
                    hideLoading()
                    updateEditButtonVisibility()
                }
                (argument as CommonActionLambda?)?.invoke()
            }
            18 -> {
                (target as UserMomentInfo).apply {
                    likesCount += if (liked) -1L else 1L
                    liked = !liked
                }
                (argument as ActionDispatcher).invoke()
            }
            else -> {
                (target as StorePropsFragment).hideLoading()
                // argument carries the scene logged as the type field of the sent event.
                val p1 = argument as UserInfoHolder

                val ev = AnalyticsEvent("sto_prop_sent_suc", 7)
                ev.putInt(p1.scene, "type")
                Analytics.logEvent(ev)
            }
        }
    }

    /**
     * Error half of the plain callbacks; kinds 12, 14 and 18 ignore the error, while 15 and 17
     * only end their loading state.
     */
    override fun onError(integer: Int?) {
        when (kind) {
            12, 14 -> {
                // 无操作
            }
            15 -> {
                (target as ResetPasswordFragment).hideLoading()
            }
            17 -> {
                (target as UserGameListFragment).hideLoading()
            }
            18 -> {
                // 无操作
            }
            else -> {
                // Any other kind is the store props fragment: the loading state ends before the
                // error code, possibly null, is handed to the fragment.
                val storePropsFragment = target as StorePropsFragment
                storePropsFragment.hideLoading()
                storePropsFragment.handleErrorCode(storePropsFragment, integer)
            }
        }
    }

    /**
     * Menu choices; kind 3 is the chat menu, kind 8 the gender picker and every other kind the
     * room member menu.
     */
    override fun onMenuClick(o: Any?, str: String) {
        when (kind) {
            3 -> {
                val textView = o as TextView?
                val chatFragment = target as ChatFragment
                // Choices are matched by display text against the view model's default names,
                // index 0 opening chat history and index 1 asking to clear it; any other text does
                // nothing.
                if (str == chatFragment.viewModel.defaultNames[0]) {
                    val activity = chatFragment.activity
                    if (activity != null) {
                        val action = ChatHistoryAction(activity, 1)
                        // The history action is launched in the app-wide scope on the IO
                        // dispatcher.
                        CoroutineLauncher.launch(
                            AppCoroutineScope,
                            IoDispatcher,
                            null,
                            LaunchActionBlock(action, null),
                            2
                        )
                    }
                } else if (str == chatFragment.viewModel.defaultNames[1]) {
                    // Clearing asks for confirmation first: the dialog uses the menu's context and
                    // takes ChatActionCallback as its confirm listener.
                    val menu: BaseMenu = argument as app.dialog.choice.ChoiceDialog
                    val confirm = ChatActionCallback(chatFragment, 1)
                    val context = menu.context
                    val message = context.resources.getString(R.string.chat_clear_history_confirm)
                    DialogHelper.showMessageDialog(context, message, confirm, true, null)
                }
            }
            8 -> {
                // Female maps to gender code 2 and male to 1; any other string leaves the picker
                // open and the gender unchanged.
                val female = (str == "female")
                val genderPickerDialog: BaseMenu = argument as GenderPickerDialog
                val editProfileFragment = target as EditProfileFragment
                if (female) {
                    EditProfileFragment.setUserGender(editProfileFragment, 2)
                    genderPickerDialog.dismiss()
                } else if (str == "male") {
                    EditProfileFragment.setUserGender(editProfileFragment, 1)
                    genderPickerDialog.dismiss()
                }
            }
            else -> {
                // The clicked item's data is the target user id; nothing is sent unless the
                // activity is alive, the id is non-null and a current room id exists, and each
                // failure is only logged.
                val l = o as Long?
                val roomMemberMenu = target as RoomMemberMenu
                val activity = roomMemberMenu.activity
                val tag = "RoomUserProfilerFragment"
                if (!activity.isFinishing && !activity.isDestroyed) {
                    if (l != null) {
                        val roomId = RoomState.roomStore.roomState.roomId
                        if (roomId == null) {
                            LogUtil.error(
                                    tag,
                                    "operate admin failed. roomId null"
                                )
                        } else {
                            val roomUserProfileFragment =
                                argument as RoomUserProfileFragment
                            // Operation names not listed here fall through without any action.
                            when (str) {
                                "removeSuperAdminAndMember" -> {
                                    // removeSuperAdminAndMember, removeAdminAndMember,
                                    // demotedToAdmin, delSuperAdmin and delAdmin all go to
                                    // changeRoleAskServer, passing the operation name as the last
                                    // argument.
                                    RoomUserProfileFragment.changeRoleAskServer(
                                        roomUserProfileFragment,
                                        roomMemberMenu.activity,
                                        roomId,
                                        l,
                                        str
                                    )
                                }
                                "removeAdminAndMember" -> {
                                    RoomUserProfileFragment.changeRoleAskServer(
                                        roomUserProfileFragment,
                                        roomMemberMenu.activity,
                                        roomId,
                                        l,
                                        str
                                    )
                                }
                                "setSuperAdmin" -> {
                                    // setSuperAdmin and setAdmin both use setAdminAskServer; only
                                    // setAdmin also logs an analytics event.
                                    RoomUserProfileFragment.setAdminAskServer(
                                        roomUserProfileFragment,
                                        roomMemberMenu.activity,
                                        roomId,
                                        l,
                                        str
                                    )
                                }
                                "removeMember" -> {
                                    // Removing a member needs confirmation; the listener carries
                                    // room id, user id, menu, fragment and operation name so the
                                    // removal can run after the user agrees.
                                    val confirmListener =
                                        RemoveMemberConfirm(
                                            roomId,
                                            l,
                                            roomMemberMenu,
                                            roomUserProfileFragment,
                                            str,
                                            0
                                        )
                                    DialogHelper.showMessageDialog(
                                        activity,
                                        activity.resources
                                            .getString(R.string.room_delete_room_member_alert),
                                        confirmListener,
                                        true,
                                        null
                                    )
                                }
                                "demotedToAdmin" -> {
                                    RoomUserProfileFragment.changeRoleAskServer(
                                        roomUserProfileFragment,
                                        roomMemberMenu.activity,
                                        roomId,
                                        l,
                                        str
                                    )
                                }
                                "delSuperAdmin" -> {
                                    RoomUserProfileFragment.changeRoleAskServer(
                                        roomUserProfileFragment,
                                        roomMemberMenu.activity,
                                        roomId,
                                        l,
                                        str
                                    )
                                }
                                "setMember" -> {
                                    // A nested callback of kind 12 keeps the fragment and
                                    // "setMember", so its onSuccess reports that operation to the
                                    // fragment.
                                    val callback = DispatchingCallback(roomUserProfileFragment, 12, str)
                                    // The loading dialog is shown before the request starts; the
                                    // result callback receives the dialog along with the activity
                                    // and the nested callback.
                                    val loadingDialog = LoadingDialog()
                                    loadingDialog.isCancelable = true
                                    loadingDialog.show(activity.supportFragmentManager, null)
                                    val resultCallback = LoadingResultCallback(activity, loadingDialog, callback, 3)
                                    // The member change is launched in the app-wide scope on the
                                    // main dispatcher.
                                    CoroutineLauncher.launch(
                                        AppCoroutineScope,
                                        MainDispatcher.dispatcher,
                                        null,
                                        SetMemberBlock(roomId, l, resultCallback, null),
                                        2
                                    )
                                }
                                "delAdmin" -> {
                                    RoomUserProfileFragment.changeRoleAskServer(
                                        roomUserProfileFragment,
                                        roomMemberMenu.activity,
                                        roomId,
                                        l,
                                        str
                                    )
                                }
                                "setAdmin" -> {
                                    RoomUserProfileFragment.setAdminAskServer(
                                        roomUserProfileFragment,
                                        roomMemberMenu.activity,
                                        roomId,
                                        l,
                                        str
                                    )
                                    Analytics.logEvent("r_admin_set")
                                }
                            }
                        }
                    } else {
                        LogUtil.error(
                                tag,
                                "operate admin failed. dataTag null or userId null"
                            )
                    }
                } else {
                    LogUtil.error(
                            tag,
                            "operate admin failed. activity is destroyed"
                        )
                }
            }
        }
    }

    /**
     * Runs the adapter insert inside one transaction: success is marked only after insert returns,
     * and endTransaction in finally commits when marked or rolls back if insert threw.
     */
    override fun insert(webCacheUrl: WebCacheUrl) {
        val db: RoomDatabase = target as VgoAppDatabase_Impl
        // Room's main-thread check runs before the transaction opens.
        db.assertNotMainThread()
        db.beginTransaction()
        try {
            (argument as WebCacheUrlInsertAdapter).insert(webCacheUrl)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Picker cancel: logs the cancel and posts the same user-environment event that onResult posts
     * at its end.
     */
    override fun onCancel() {
        LogUtil.warn("EditUserProfiler", "user canceled pick photo")
        LogUtil.debug("UserEnvUtils", "reNewUserEnvByPermissionChanged start ensure")
        com.google.common.util.concurrent.a_2.d(UserEnvEvent(true, 5))
    }

    /**
     * Each call gives a new stream backed by the pool in target; the caller owns and closes it.
     */
    override fun newOutputStream(): PooledStream {
        val pool = target as MemoryChunkPool
        return PooledStream(pool)
    }

    /**
     * Same as above with a starting capacity for the stream.
     */
    override fun newOutputStream(initialCapacity: Int): PooledStream {
        return PooledStream(target as MemoryChunkPool, initialCapacity)
    }

    /** A buffer of [size] bytes on one chunk taken from the pool; the chunk goes back when the buffer closes. */
    override fun newByteBuffer(size: Int): PooledBuffer {
        // A size of zero or less is rejected before any chunk is taken from the pool.
        com.facebook.common.internal.Preconditions.checkArgument(size > 0)
        val pool = target as MemoryChunkPool
        // Wrapping with the pool as releaser means closing the last reference hands the chunk back
        // to that pool.
        val chunkRef = com.facebook.common.references.CloseableReference.of(pool.get(size), pool)
        try {
            return PooledBuffer(chunkRef, size)
        } finally {
            // This method's own reference is closed on every path, including when the buffer
            // constructor throws, so a failed construction does not keep the chunk out of the
            // pool.
            chunkRef.close()
        }
    }

    /**
     * Avatar picker result: only the first picked item is used, and an empty or null result skips
     * straight to the event post at the end.
     */
    override fun onResult(p1: ArrayList<Any?>?) {
        LogUtil.debug("EditUserProfiler", "image pick result size:" + p1?.size)
        if (p1 != null && p1.size > 0) {
            val image = p1[0] as LocalMedia

            // A compressed pick uploads the compressed file, otherwise the original path; the
            // chosen path must not be null.
            val path = (if (image.isCompressed()) image.compressPath else image.path)!!
            val editProfileFragment = target as EditProfileFragment
            // Only GIFs go through the privilege and size checks; other image types go straight to
            // upload.
            if (FileUtils.getMimeType(File(path)) == "image/gif") {
                // GIF avatars need the privilege and must stay within the size limit
                val user = editProfileFragment.getViewModel().userInfo.value as UserInfo?
                if (user == null || !user.hasUseGifAvatarPrivilege()) {
                    // Without the privilege, or with no loaded user, a hint is shown and the
                    // method returns before the upload and before the final event post.
                    EditProfileFragment.showBlackBubble(editProfileFragment)
                    Analytics.logEvent("prof_upload_gif_face_img_limit")
                    return
                }

                val uriPath = Uri.parse(path).path
                val file = if (uriPath != null) File(uriPath) else null
                val length: Long? = if (file != null && file.exists()) {
                    file.length()
                } else null
                if (length != null) {
                    val appConfig = AppConfigHolder
                    // The megabyte limit is turned into bytes: a limit of 5 gives 5 * 1048576 =
                    // 5242880, so a 6000000-byte GIF is refused.
                    if (length > appConfig.getMaxGifSizeMb() * 1048576) {
                        // The over-size message is built from the string resource and the limit;
                        // the method then returns without uploading or posting the final event.
                        val string = (argument as androidx.fragment.app.FragmentActivity)
                            .getString(R.string.edit_profile_image_more_than_size)
                        com.bumptech.glide.load.engine.i_2.t(
                            arrayOf<Any?>(appConfig.getMaxGifSizeMb()),
                            1,
                            string,
                            "format(...)"
                        )
                        return
                    }
                }
            }

            // The start block is launched on the fragment's lifecycle scope before the upload
            // begins; MultiHandler of kind 9, holding the fragment and the path, is the upload's
            // handler.
            CoroutineLauncher.launch(
                editProfileFragment.lifecycleScope,
                null,
                null,
                AvatarUploadStartBlock(editProfileFragment, null),
                3
            )
            UploadManager.uploadFile(
                path,
                1,
                MultiHandler(editProfileFragment, 9, path),
                null
            )
            // Logged only on the path that started an upload.
            Analytics.logEvent("prof_pic_entry_modify")
        }

        // Posted after every pick that reaches here, including an empty result.
        LogUtil.debug(
            "UserEnvUtils", "reNewUserEnvByPermissionChanged start ensure"
        )
        com.google.common.util.concurrent.a_2.d(UserEnvEvent(true, 5))
    }

    /**
     * View-binding root for kinds 2, 26, 27 and 28; every other kind, including 29 from bind, must
     * hold a ConstraintLayout in target.
     */
    override fun getRoot(): View {
        return when (kind) {
            2 -> target as FrameLayout
            26 -> target as LinearLayout
            27 -> target as AutoSlideFrameLayout
            28 -> target as FrameLayout
            else -> target as ConstraintLayout
        }
    }

    /**
     * Reads the whole stream into a new pooled stream through the helper in argument, then turns
     * it into a buffer; the stream is closed in finally whether copying succeeds or throws.
     */
    override fun newByteBuffer(inputStream: InputStream): PooledBuffer {
        val pool = target as MemoryChunkPool
        val pooledStream = PooledStream(pool)
        try {
            (argument as TypedHolder).copyStream(inputStream, pooledStream)
            return pooledStream.toByteBuffer()
        } finally {
            pooledStream.close()
        }
    }

    override fun newByteBuffer(bytes: ByteArray): PooledBuffer {
        val pool = target as MemoryChunkPool
        // Sizing the stream to the array length means the write fits the starting capacity.
        // Example: a 4096-byte array creates a 4096-byte stream and writes all of it from offset
        // 0.
        val pooledStream = PooledStream(pool, bytes.size)
        try {
            pooledStream.write(bytes, 0, bytes.size)
            return pooledStream.toByteBuffer()
        } catch (e: IOException) {
            // Throwables.propagate rethrows the IOException wrapped in an unchecked exception, so
            // the throw after it never runs; it only ends the branch without a value.
            Throwables.propagate(e)
            throw NullPointerException()
        } finally {
            pooledStream.close()
        }
    }

    /**
     * Same as the one-argument stream overload, but the stream starts at initialCapacity.
     */
    override fun newByteBuffer(inputStream: InputStream, initialCapacity: Int): PooledBuffer {
        val pooledStream = PooledStream(target as MemoryChunkPool, initialCapacity)
        try {
            (argument as TypedHolder).copyStream(inputStream, pooledStream)
            return pooledStream.toByteBuffer()
        } finally {
            pooledStream.close()
        }
    }

    /**
     * Kind 22 runs a start action, then the upstream; every other kind collects target through a
     * transforming collector built with the state holder in argument.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            22 -> {
                // runs the start action on a safe collector, then collects the upstream flow
                val safeCollector = SafeCollector(collector, coroutineContext)
                // The intercepted continuation is released in finally even when the start action
                // throws, and the upstream is collected only after the start action returns.
                try {
                    (target as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
                } finally {
                    safeCollector.releaseIntercepted()
                }
                (argument as Flow<Any?>).collect(collector)
            }
            else -> {
                (target as Flow<Any?>).collect(TransformCollector(collector, 4, argument as StateHolder))
            }
        }
    }

    /**
     * Writes a one-way binder call by hand: interface token, the callback binder built on
     * taskSource, the request parcelable, then the package name of the context in target, sent
     * with transaction code 4.
     */
    override fun accept(client: Any, source: Any) {
        val apiClient: BaseClient = client as ApiClient
        val taskSource = source as com.google.android.gms.tasks.TaskCompletionSource<Any?>
        val apiCall = target as Context
        val callback = TaskResultCallback(taskSource)
        val proxy: BaseServiceProxy = apiClient.getRemoteService() as ApiServiceProxy
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(proxy.descriptor)
        parcel.writeStrongBinder(callback)
        val request = argument as Parcelable
        // The 1 marks the following parcelable as present; a Parcel is read back in write order,
        // so these writes must keep their order.
        parcel.writeInt(1)
        request.writeToParcel(parcel, 0)
        parcel.writeString(apiCall.packageName)
        proxy.transactOneWay(parcel, 4)
    }

    /**
     * Returns the first row whose url matches, or null when none does; only the url and
     * loadCompleted columns are read.
     */
    override fun queryByUrl(url: String): WebCacheUrl? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM WebCacheUrl WHERE url=?", 1)
        if (url == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, url)
        }
        val db: RoomDatabase = target as VgoAppDatabase_Impl
        db.assertNotMainThread()
        // Cursor and query are both released in finally even if reading a column throws.
        val cursor: Cursor = androidx.room.util.query(db, query, false)
        var webCacheUrl: WebCacheUrl? = null
        try {
            val urlIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "url")
            val loadCompletedIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "loadCompleted")
            if (cursor.moveToFirst()) {
                val cachedUrl = if (!cursor.isNull(urlIndex)) cursor.getString(urlIndex) else null
                // loadCompleted is stored as an integer; any non-zero value reads as true.
                val loadCompleted = cursor.getInt(loadCompletedIndex) != 0
                webCacheUrl = WebCacheUrl(cachedUrl!!, loadCompleted)
            }
        } finally {
            cursor.close()
            query.release()
        }
        return webCacheUrl
    }

    /**
     * Both parameter sets are built from the call id of the AppCall in target and the share
     * content in argument; the legacy form also passes false.
     */
    override val parameters: Bundle? get() {
        return AppUtils.createParameters(
            (target as com.facebook.internal.AppCall).callId,
            argument as ShareContentModel<*, *>
        )
    }

    override val legacyParameters: Bundle? get() {
        return LegacyParams.create(
            (target as com.facebook.internal.AppCall).callId,
            argument as ShareContentModel<*, *>,
            false
        )
    }

    override fun createFile(file: String, writablePermission: Boolean): String {
        val ctx = target as Context
        if (PathUtils.isUriPath(file)) {
            val uri = Uri.parse(file)
            if (uri.scheme == ContentResolver.SCHEME_FILE) {
                val path = uri.path
                return FileHelpers.createLocalFile(path ?: file, writablePermission)
            }
            if (uri.scheme != ContentResolver.SCHEME_CONTENT) {
                throw IOException("FNC")
            }
            // A null descriptor raises the same error as an unsupported scheme.
            val descriptor = ctx.contentResolver.openFileDescriptor(uri, "w")
            if (descriptor == null) {
                throw IOException("FNC")
            }
            descriptor.close()
            return file
        }
        return FileHelpers.createLocalFile(file, writablePermission)
    }

    /**
     * Existence is tested by opening an output resource and closing it at once; an empty name
     * returns false before any lookup, and any exception counts as missing.
     */
    override fun fileExists(file: String): Boolean {
        if (file.isEmpty()) {
            return false
        }
        return try {
            val contentResolver = (target as Context).contentResolver
            FileHelpers.openOutputResource(contentResolver, file).close()
            true
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Builds the recovery strategies in the order listed; the context in target and holder in
     * argument go to the APK strategy and to MultiHandler of kind 25, and DefaultResizeMode(7)
     * appears twice, first and fifth.
     */
    override fun get(): TypedHolder {
        val first = DefaultResizeMode(7)
        val context = target as Context
        val streams = argument as TypedHolder
        val strategies = arrayOf<RecoveryStrategy>(
            first,
            ApkRecoveryStrategy(context, streams),
            ReunpackNonBackupSoSources(),
            WaitForAsyncInit(),
            DefaultResizeMode(7),
            MultiHandler(context, 25, streams)
        )
        return TypedHolder(strategies)
    }

    /**
     * The request's file field must be a String; it is opened through the content resolver of the
     * context in target.
     */
    override fun getRequestOutputResourceWrapper(request: ServerRequest): OutputResourceWrapper {
        val contentResolver = (target as Context).contentResolver
        return FileHelpers.openOutputResource(contentResolver, request.file as String)
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 11 prints name and version from target and argument; other kinds use the
            // default Object text.
            11 -> "RomInfo{name=" + (target as String?) + ", version=" + (argument as String?) + "}"
            else -> super.toString()
        }
    }

    /**
     * An empty name throws before anything else; a length below 1 returns without creating
     * anything.
     */
    override fun preAllocateFile(length: Long, file: String) {
        if (file.isEmpty()) {
            throw FileNotFoundException("${file} file_not_found")
        }
        if (length < 1L) return
        val ctx = target as Context
        if (!PathUtils.isUriPath(file)) {
            FileHelpers.allocateFile(File(file), length)
            return
        }
        val uri = Uri.parse(file)
        if (uri.scheme == ContentResolver.SCHEME_FILE) {
            FileHelpers.allocateFile(File(uri.path ?: file), length)
            return
        }
        if (uri.scheme != ContentResolver.SCHEME_CONTENT) {
            throw IOException("file_allocation_error")
        }
        val parcelFileDescriptor =
            ctx.contentResolver.openFileDescriptor(uri, "w")
                ?: throw IOException("file_allocation_error")

        if (length > 0L) {
            try {
                val fileOutputStream =
                    FileOutputStream(parcelFileDescriptor.fileDescriptor)
                // Writing one byte at offset length - 1 extends the file to exactly length bytes:
                // for length 1024 the byte goes at 1023. A file already of that size is left
                // alone.
                if (fileOutputStream.channel.size() != length) {
                    fileOutputStream.channel.position(length - 1L)
                    fileOutputStream.write(1)
                    return
                }
            } catch (e: Exception) {
                // Any failure while sizing is reported as the same IOException, and the descriptor
                // is closed in finally on every path.
                throw IOException("file_allocation_error")
            } finally {
                parcelFileDescriptor.close()
            }
        }
    }

    private fun ignoreValue(integer: Int?) {}

    private fun skipValue(integer: Int?) {}

    private fun dropValue(integer: Int?) {}

    companion object {
        /**
         * Builds a kind 29 binding from an inflated view: the root must be a ConstraintLayout and
         * the required TextView child must exist, or a NullPointerException naming the missing
         * resource is thrown.
         */
        @JvmStatic
        fun bind(view: View): DispatchingCallback {
            val layout = view as ConstraintLayout
            val textView = ViewLookup.findChildViewById(2131364562, view) as TextView?
            if (textView == null) {
                val resourceName = view.resources.getResourceName(2131364562)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
            // getRoot returns the layout through its else branch; the text view stays in argument.
            return DispatchingCallback(layout, 29, textView)
        }
    }
}
