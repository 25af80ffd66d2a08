/*
 * Lets one class stand in for several view bindings, result callbacks, menu listeners and
 * analytics hooks. Each constructor fixes an integer type and fills three untyped slots (target,
 * data and extra), and every callback casts those slots according to that type. The pairings must
 * therefore match: a callback invoked on an instance built for another type fails its casts. Some
 * flows run across two methods. logEvent puts a latch in extra that onEvent counts down, and the
 * menu and member callbacks build dialogs whose confirm actions are handled by other classes.
 */
package app.binding2

import app.chatroom.menu.setAdminAction
import views.ViewLookup
import app.chatroom.menu.MenuCallback as SuperAdminResultHandler
import app.dispatch3.MultiActionHolder
import app.fetch.AdminConfirmCallback
import analytics.Analytics
import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.h_2
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import androidx.viewbinding.ViewBinding
import app.util2.AppUtils as AppHolder
import app.util2.AppPreferences as KeyValueStore
import imkit.ChatInfo
import java.lang.Runnable
import com.google.common.util.concurrent.b_2
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver
import com.telvilia.appbase.repository.moment.proto.UserMomentInfo
import com.telvilia.chatroom.repository.room.proto.RoomAdmin
import com.telvilia.chatroom.repository.room.proto.RoomIdentityInfo
import com.telvilia.selmeria.module.room.component.profiler.ExitRoomMemberBottomMenu
import com.telvilia.net.request.entity.SimpleResultCallback
import com.telvilia.vgo.MyApplication
import com.telvilia.vgo.R
import com.telvilia.vgo.module.moment.view.QuickCommentEmojiBarView
import com.telvilia.widget.widget.menu.BottomMenu
import com.telvilia.widget.widget.textview.NoSpaceTextView
import com.telvilia.widget.widget.view.VImageView
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import app.security.AnalyticsBridge
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import contact.ContactInfo
import app.contactselect.ContactSelectFragment
import app.contactselect.StoreSendType as ContactSelectScene
import conversations.ConversationHolder
import app.im.ChatListInfo
import coroutines.CoroutineLauncher
import coroutines.AppCoroutineScope
import dispatch.MainDispatcher
import com.google.firebase.crashlytics.internal.Logger
import databinding.PopupTextBinding
import databinding.TagItemBinding
import app.ui2.DialogHelper
import util.DimensionUtil
import app.ui.dispatch3.AnalyticsEvent
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import app.ui.dialog.LoadingDialog
import app.moment4.MomentDetailFragment
import app.task.TaskRunner
import app.roomadmin.CancelAdminDialogFragment
import app.roomadmin.RoomAdminFragment
import app.launch.AdminActionCallback as RoomMemberAction
import app.launch.ListHolder as RoomMemberFragment
import color.ColorUtil
import com.telvilia.appbase.repository.prop.proto.SysPropItem as StorePropItem
import tag.TagItem
import chatroom.member.MultiTypeListAdapter as TagListAdapter
import pk.FeeOptionAdapter as TagPopupListener
import ui.ChatLogHelper
import ui.CustomMsgUtils
import ui.MessageConverter
import ui.MessageItem
import ui.MessageQuote
import app.threading.HandlerThreads

/**
 * Shared implementation of several view bindings and callbacks; [type] selects which behaviour applies.
 */
class ActionDispatcher : ViewBinding, SimpleResultCallback, V2TIMValueCallback<Any?>, BottomMenu.MenuClickListener,
    ExitRoomMemberBottomMenu.OnClickCallback, AnalyticsEventReceiver, AnalyticsEventLogger {
    /**
     * Set once by a constructor and read by getRoot, both onError overloads and both onSuccess
     * overloads to pick a branch. The fixed-type constructors use 3, 4 (through inflate), 5, 13,
     * 19 and 21; the other two constructors take it from the caller.
     */
    @JvmField
    val type: Int
    /**
     * Main object for the chosen type. Depending on the constructor or caller it holds a fragment,
     * an activity, a root view, a binding, a group ID string, an analytics bridge, a task or a
     * moment.
     */
    @JvmField
    val target: Any?
    @JvmField
    var data: Any? = null
    /**
     * Mutable because logEvent replaces it with a fresh latch for the length of each call and then
     * clears it again.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Caller supplies every slot, so the caller must pass objects whose classes match the casts
     * made by the callbacks for that type.
     */
    constructor(target: Any?, data: Any?, extra: Any?, type: Int) {
        this.type = type
        this.target = target
        this.data = data
        this.extra = extra
    }

    /**
     * Type 22 stores the empty list in data. Any other type stores it in extra, and extra is the
     * slot showTagPopup reads its tag list from.
     */
    constructor(activity: FragmentActivity, type: Int) {
        this.type = type
        if (type == 22) {
            this.target = activity
            this.data = ArrayList<Any>()
        } else {
            this.target = activity
            this.extra = ArrayList<Any>()
        }
    }

    /**
     * Fixed type 5. getRoot returns the root for this type as a ConstraintLayout, the emoji bar
     * goes to data and the first text view goes to extra.
     */
    constructor(root: ConstraintLayout, emojiBarView: QuickCommentEmojiBarView, textView: TextView, secondTextView: TextView) {
        this.type = 5
        this.target = root
        this.data = emojiBarView
        this.extra = textView
    }

    /**
     * Fixed type 3. The root is kept as target so getRoot can return it as a ConstraintLayout.
     */
    constructor(
        root: ConstraintLayout,
        container: ConstraintLayout,
        imageView: ImageView,
        textView: TextView,
        secondTextView: TextView
    ) {
        this.type = 3
        this.target = root
        this.data = container
        this.extra = textView
    }

    /**
     * Fixed type 19. data receives a fresh object that logEvent synchronizes on, and no other
     * constructor creates that lock.
     */
    constructor(bridge: AnalyticsBridge) {
        this.type = 19
        val unit = TimeUnit.MILLISECONDS
        this.data = Any()
        this.target = bridge
    }

    /**
     * Fixed type 21. missingId follows whichever lookup runs last, so the exception names the
     * image view's ID when that lookup fails and the text view's ID when only the second lookup
     * fails.
     */
    constructor(adapter: TagListAdapter, view: View) {
        this.type = 21
        var missingId = 2131363020
        val ivCurType = ViewLookup.findChildViewById(2131363020, view) as ImageView?
        var tvType: TextView? = null
        if (ivCurType != null) {
            missingId = 2131365191
            tvType = ViewLookup.findChildViewById(2131365191, view) as TextView?
        }
        if (ivCurType == null || tvType == null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // getRoot returns this binding's root for type 21.
        this.target = TagItemBinding(view as ConstraintLayout, ivCurType, tvType)
        this.data = tvType
        this.extra = ivCurType
    }

    /**
     * Fixed type 13. The group ID appears in the failure log, data is the ChatListInfo that
     * receives member icons, and extra supplies the conversation provider.
     */
    constructor(holder: ConversationHolder, groupId: String, chatListInfo: ChatListInfo) {
        this.type = 13
        this.extra = holder
        this.target = groupId
        this.data = chatListInfo
    }

    // Intentionally does nothing.
    private fun ignoreErrorCode(code: Int?) {}

    /**
     * The quit-group tip string is formatted with the room name and short ID. The confirm action
     * is a RoomMemberAction with 1 as its last argument, while onMemberProfileClick passes 0.
     */
    override fun onExitRoomClick() {
        val fragment = this.target as RoomMemberFragment
        val str = fragment.getString(R.string.member_quit_group_tip)
        val roomIdentityInfo = this.data as RoomIdentityInfo
        val msg = h_2.o(
            arrayOf<Any?>(
                roomIdentityInfo.roomName,
                roomIdentityInfo.roomShortId
            ), 2, str, "format(...)"
        )
        val onOkClick = RoomMemberAction(fragment, roomIdentityInfo, 1)
        val activity = this.extra as FragmentActivity
        DialogHelper.showMessageDialog(activity, msg, onOkClick, true, null)
    }

    /**
     * Same dialog flow as onExitRoomClick, but it uses the remove-member tip string and 0 as the
     * RoomMemberAction argument.
     */
    override fun onMemberProfileClick() {
        val fragment = this.target as RoomMemberFragment
        val str = fragment.getString(R.string.dlg_remove_member_tip)
        val roomIdentityInfo = this.data as RoomIdentityInfo
        val msg = h_2.o(
            arrayOf<Any?>(
                roomIdentityInfo.roomName,
                roomIdentityInfo.roomShortId
            ), 2, str, "format(...)"
        )
        val onOkClick = RoomMemberAction(fragment, roomIdentityInfo, 0)
        val activity = this.extra as FragmentActivity
        DialogHelper.showMessageDialog(activity, msg, onOkClick, true, null)
    }

    /**
     * The selected index is found before the null check and is -1 when currentTag matches no item.
     * The popup width is the widest label line measured in bold at size 14, plus a padding term.
     * When the text view has no paint, the width falls back to 118 dp. The popup height is limited
     * to 500 dp.
     */
    fun showTagPopup(view: ImageView?, currentTag: String) {
        val list = this.extra as ArrayList<TagItem>
        val selectedIndex: Int = list.map { it.tag }.indexOf(currentTag)
        if (view == null) {
            return
        }
        // The listener is built before the popup exists, so it gets this holder instead. The
        // holder is filled once show returns.
        val popupRef = Ref.ObjectRef<Any?>()
        val listener = TagPopupListener(this, 5, popupRef)
        val context: Context = this.target as FragmentActivity
        val inflater = LayoutInflater.from(context)
        var popupWidth: Float? = null
        val textView = PopupTextBinding.bind(inflater.inflate(R.layout.item_popup_list_text, null, false)).text
        textView.setTextSize(14.0f)
        val paint: Paint? = textView.paint
        if (paint != null) {
            paint.setTypeface(Typeface.DEFAULT_BOLD)
            var maxTextWidth = 0.0f
            for (item in list) {
                // Multi-line labels are measured one line at a time. For the text "Ab\nLonger
                // line", only the wider second line can raise maxTextWidth.
                for (str: String in item.text.split("\n")) {
                    maxTextWidth = Math.max(maxTextWidth, paint.measureText(str))
                }
            }
            val padding = 42f
            val appContext: MyApplication = AppHolder.appContext
            // The padding is combined with the screen's densityDpi and 160, and the whole-number
            // result is added to the widest text width.
            popupWidth = maxTextWidth + h_2.e(h_2.g(appContext, "context").densityDpi, 160, padding, 0.5f).toInt()
        }
        val popup = QMUIPopups.listPopup(
            context,
            popupWidth?.toInt() ?: DimensionUtil.dpToPx(118, context),
            DimensionUtil.dpToPx(500, context),
            TagListAdapter(this, list, selectedIndex),
            listener
        )
        popup.animStyle(3)
        popup.preferredDirection(1)
        popup.shadow(true)
        val shadowElevation: Int = AppHolder.dpToPxRoundedInt(4)
        popup.shadowElevation(shadowElevation, 0.82f)
        popup.removeBorderWhenShadow(true)
        popup.skinManager(ColorUtil.skinManager(context))
        popup.dismissIfOutsideTouch(true)
        popup.arrow(false)
        popup.bgColor(context.resources.getColor(R.color.message_list_in_bg))
        popup.radius(AppHolder.dpToPxRoundedInt(4))
        // Moves the popup left by half of the same width that was passed to listPopup, so both
        // values stay in step.
        popup.offsetX(-((popupWidth?.toInt()
            ?: DimensionUtil.dpToPx(118, context)) / 2))
        popup.show(view)
        // Assigned after show so the listener's holder refers to the popup that is actually on
        // screen.
        popupRef.element = popup
    }

    /**
     * Dispatches on the hash of tag, and each branch then compares the exact string, so a
     * different tag with the same hash still returns. The three demotion tags leave the when and
     * reach the shared cancel-admin path below it. data must be the room ID and extra the
     * RoomAdmin.
     */
    override fun onMenuClick(obj: Any?, tag: String) {
        val value = obj as Long?
        val hashCode = tag.hashCode()
        val roomAdmin = this.extra as RoomAdmin
        val fragment = this.target as RoomAdminFragment
        when (hashCode) {
            -1269948778 -> {
                // Only "setSuperAdmin" reaches the coroutine path, and only while fragment.isAdded
                // holds; everything else falls through to the cancel-admin path below.
                if (tag != "setSuperAdmin" || !fragment.isAdded) {
                    return
                }
                val setSuperAdmin = tag == "setSuperAdmin"
                val userId = roomAdmin.userId
                val activity = fragment.requireActivity()
                roomAdmin.nickName
                val callback = MultiActionHolder(fragment, 20, tag)
                val roomId = this.data as String
                // A cancelable loading dialog is shown before the coroutine starts. It is handed
                // to the result handler along with the activity, so the result path can act on it.
                val loadingDialog = LoadingDialog()
                loadingDialog.isCancelable = true
                loadingDialog.show(activity.supportFragmentManager, null)
                val resultHandler = SuperAdminResultHandler(activity, loadingDialog, callback, 2)
                CoroutineLauncher.launch(
                    AppCoroutineScope,
                    MainDispatcher.dispatcher,
                    null,
                    { setAdminAction(roomId, userId, setSuperAdmin, resultHandler) },
                    2
                )
                return
            }
            186008612 -> if (tag != "demotedToAdmin") {
                return
            }
            326838015 -> if (tag != "delSuperAdmin") {
                return
            }
            785997316 -> if (tag != "delAdmin") {
                return
            }
            else -> return
        }
        // The confirmation dialog is skipped when the stored cancel_admin_day_str equals today's
        // date formatted as yyyy_MM_dd. In that case the click goes straight to
        // handleClickManageUser, and otherwise the dialog is shown.
        if (fragment.isAdded) {
            // The !! throws if the preference store has not been created yet.
            val store = KeyValueStore.instance!!
            val lastCancelDay = store.getString("cancel_admin_day_str")
            val today = SimpleDateFormat("yyyy_MM_dd", Locale.getDefault()).format(Date())
            val sameDay = lastCancelDay == today
            val roomId = this.data as String
            if (sameDay) {
                fragment.handleClickManageUser(roomAdmin, tag)
                return
            }
            // A null avatar or nickname is replaced with an empty string before it goes into the
            // dialog arguments.
            val userFace = roomAdmin.userFace ?: ""
            val nickName = roomAdmin.nickName ?: ""
            // Invoked only through the dialog's confirm listener, never directly from here.
            val callback = AdminConfirmCallback(fragment, roomId, roomAdmin, tag, 3)
            // The dialog is shown only when fragment.parentFragmentManager.isStateSaved is false; otherwise nothing happens.
            if (fragment.isAdded && !fragment.parentFragmentManager.isStateSaved) {
                val dialog = CancelAdminDialogFragment()
                dialog.onConfirmListener = { callback() }
                val bundle = Bundle()
                bundle.putString("avatar", userFace)
                bundle.putString("nickname", nickName)
                bundle.putString("tag", tag)
                dialog.arguments = bundle
                dialog.show(fragment.parentFragmentManager, null)
                return
            }
        }
    }

    /**
     * Type 12 ignores errors. For other types the loading state is always hidden. Code 50052 shows
     * confirm dialog 0, 50053 or 50182 shows dialog 1, and any other code, null included, shows
     * nothing.
     */
    override fun onError(code: Int?) {
        when (this.type) {
            12 -> {}
            else -> {
                val contactSelectFragment = this.target as ContactSelectFragment
                contactSelectFragment.hideLoading()
                if (code != 50052) {
                    if (code != 50053 && code != 50182) {
                        return
                    }
                    contactSelectFragment.showConfirmDialog(1)
                    return
                }
                contactSelectFragment.showConfirmDialog(0)
            }
        }
    }

    override fun onEvent(name: String, params: Bundle) {
        // Null outside a logEvent call, so events that arrive between calls are ignored.
        val countDownLatch = this.extra as CountDownLatch?
        if (countDownLatch != null && "_ae" == name) {
            countDownLatch.countDown()
        }
    }

    override fun logEvent(name: String, bundle: Bundle?) {
        // Holding the lock on data means only one logEvent call at a time owns the latch in extra.
        // The !! throws on instances whose data was never set, and only the type 19 constructor
        // sets it.
        synchronized(this.data!!) {
            val logger = Logger.getLogger()
            logger.d("Logging event _ae to Firebase Analytics with params $bundle")
            // The latch is created before the bridge call, so an "_ae" callback that arrives
            // during that call is already counted.
            this.extra = CountDownLatch(1)
            (this.target as AnalyticsBridge).m(bundle)
            logger.d("Awaiting app exception callback from Analytics...")
            try {
                // Waits at most 500 ms. A timeout or an interrupt is logged and the method carries
                // on either way.
                if ((this.extra as CountDownLatch).await(500, TimeUnit.MILLISECONDS)) {
                    logger.d("App exception callback received from Analytics listener.")
                } else {
                    logger.w(
                        "Timeout exceeded while awaiting app exception callback from Analytics listener.",
                        null
                    )
                }
            } catch (e: InterruptedException) {
                Log.e(
                    "FirebaseCrashlytics",
                    "Interrupted while awaiting app exception callback from Analytics listener.",
                    null
                )
            }
            // Cleared so that onEvent calls after this point find no latch.
            this.extra = null
        }
    }

    override fun getRoot(): View {
        // Types 0 to 10 pick a layout class for the cast; type 21 takes the root of its tag item
        // binding, and any other type expects a ConstraintLayout.
        return when (this.type) {
            0 -> this.target as LinearLayout
            1 -> this.target as ConstraintLayout
            2 -> this.target as ConstraintLayout
            3 -> this.target as ConstraintLayout
            4 -> this.target as LinearLayout
            5 -> this.target as ConstraintLayout
            6 -> this.target as RelativeLayout
            7 -> this.target as LinearLayout
            8 -> this.target as LinearLayout
            9 -> this.target as FrameLayout
            10 -> this.target as ConstraintLayout
            21 -> (this.target as TagItemBinding).root
            else -> this.target as ConstraintLayout
        }
    }

    /**
     * Type 13 logs the failure with the group ID from target. Type 15 logs and then still runs its
     * task, so the waiting step goes on even after the lookup failed. Other types only log, and
     * their runnable is not run.
     */
    override fun onError(i: Int, str: String?) {
        when (this.type) {
            13 -> {
                val sb = StringBuilder("getGroupMemberList failed! groupID:")
                a_2.o(sb, i, this.target as String, "|code:", "|desc: ")
                ChatLogHelper.logInfo("c", sb.append(str).toString())
                return
            }
            15 -> {
                ChatLogHelper.logInfo("b", "hydrateQuote findMessages failed, code = " + i + ", desc = " + str)
                (this.target as TaskRunner).run()
                return
            }
            else -> {
                ChatLogHelper.logInfo("b", "findMessages failed, code = " + i + ", desc = " + str)
                return
            }
        }
    }

    override fun onSuccess(obj: Any?) {
        when (this.type) {
            13 -> {
                // At most the first 9 members are used. With 12 members count is 9, and with 4
                // members count is 4.
                val memberInfoList = (obj as V2TIMGroupMemberInfoResult).memberInfoList
                val size = memberInfoList.size
                var count = 9
                if (size <= 9) {
                    count = memberInfoList.size
                }
                val arrayList = ArrayList<Any?>()
                for (i2 in 0 until count) {
                    val memberInfo: V2TIMGroupMemberInfo = memberInfoList[i2]
                    if (TextUtils.isEmpty(memberInfo.faceUrl)) {
                        // A member with an empty face URL gets the integer drawable ID instead, so
                        // the list mixes Integers and Strings.
                        arrayList.add(Integer.valueOf(R.drawable.ic_account_circle_grey_1000_96dp))
                    } else {
                        arrayList.add(memberInfo.faceUrl)
                    }
                }
                val chatListInfo = this.data as ChatListInfo
                chatListInfo.iconUrlList = arrayList
                val conversationProvider = (this.extra as ConversationHolder).provider
                val conversationId = chatListInfo.conversationId
                // Runs under the provider's conversation lock. When the adapter is null the icon
                // list is still set on chatListInfo, but no refresh is scheduled.
                synchronized(conversationProvider.conversations) {
                    val manager = conversationProvider.adapter
                    if (manager != null) {
                        if (!TextUtils.isEmpty(conversationId)) {
                            // An empty conversation ID is not added.
                            manager.n.add(conversationId)
                        }
                        val handler = HandlerThreads.getMainHandler() as Handler
                        val refreshTask = manager.o
                        // The pending refresh is removed before being posted again 100 ms later.
                        // Several results that arrive within that window lead to a single run.
                        handler.removeCallbacks(refreshTask)
                        (HandlerThreads.getMainHandler() as Handler).postDelayed(refreshTask, 100L)
                    }
                    return
                }
            }
            15 -> {
                val list = obj as List<*>?
                val target = this.target as TaskRunner
                if (list != null && !list.isEmpty()) {
                    // Each message with an ID is turned into a quote, and both the quote and the
                    // message are stored on the matching item in data. Messages with no quote or
                    // no matching item are skipped.
                    for (v2TIMMessage in list as List<V2TIMMessage?>) {
                        if (v2TIMMessage != null && !TextUtils.isEmpty(v2TIMMessage.msgID)) {
                            val quote = MessageConverter.toQuote(v2TIMMessage) ?: continue
                            val msgID = v2TIMMessage.msgID
                            val items = this.data as ArrayList<MessageItem>
                            val messageItem = b_2.f(msgID, items) ?: continue
                            messageItem.timMessage = v2TIMMessage
                            messageItem.quote = quote
                            // The quote is filled only when the message it quotes is also in data.
                            val quotedItem = b_2.f(quote.originMsgId, items)
                            if (quotedItem != null) {
                                MessageQuote.fill(quote, quotedItem, this.extra as ChatInfo)
                            }
                        }
                    }
                    // The task runs exactly once, whether or not the list had anything in it.
                    target.run()
                } else {
                    target.run()
                }
                return
            }
            else -> {
                val list2 = obj as List<*>?
                val target2 = this.target as Runnable
                if (list2 != null && !list2.isEmpty()) {
                    // Maps each converted message by its item ID, so a later message with the same
                    // ID replaces the earlier one.
                    val hashMap = HashMap<Any?, MessageItem>()
                    for (v2TIMMessage2 in list2 as List<V2TIMMessage?>) {
                        if (v2TIMMessage2 != null && !TextUtils.isEmpty(v2TIMMessage2.msgID)) {
                            val converted = CustomMsgUtils.toMessageItem(v2TIMMessage2)
                            if (converted != null) {
                                hashMap[converted.id] = converted
                            }
                        }
                    }
                    var changed = false
                    // Only items that carry a quote whose original ID was returned get filled.
                    for (messageItem in this.data as ArrayList<MessageItem>) {
                        if (!messageItem.hasQuote()) {
                            continue
                        }
                        val quote = messageItem.quote
                        val quotedItem = hashMap[quote.originMsgId]
                        if (quotedItem != null) {
                            MessageQuote.fill(quote, quotedItem, this.extra as ChatInfo)
                            changed = true
                        }
                    }
                    // With a non-empty result, the runnable runs only when at least one quote was
                    // filled. For example, three returned messages that match no quote cause no
                    // run, but an empty or null result always runs it.
                    if (changed) {
                        target2.run()
                    }
                } else {
                    target2.run()
                }
                return
            }
        }
    }

    /**
     * Type 12 reverses the like state of the moment. liked is read before it is flipped: false
     * with 10 likes gives true with 11, and true with 10 likes gives false with 9.
     */
    override fun onSuccess() {
        when (this.type) {
            12 -> {
                val moment = this.target as UserMomentInfo
                val liked = moment.liked
                val likesCount = moment.likesCount
                moment.likesCount = if (!liked) (likesCount + 1L) else (likesCount - 1L)
                moment.liked = !moment.liked
                (this.data as MomentDetailBinding).userMomentView.updateLikes(moment)
                // The moment is reloaded only when the fragment's view model exists.
                val likeBar = (this.extra as MomentDetailFragment).commentInputViewModel
                if (likeBar != null) {
                    likeBar.loadMoment()
                }
                return
            }
            else -> {
                val contactSelectFragment = this.target as ContactSelectFragment
                contactSelectFragment.hideLoading()
                // The success event is logged only for the store prop send scene, and a null prop
                // type is sent as 0.
                if (contactSelectFragment.contactSelectAction?.kind == ContactSelectScene.STORE_SEND_PROP) {
                    val analyticsEvent = AnalyticsEvent("sto_prop_sent_suc", 7)
                    analyticsEvent.putInt((this.extra as StorePropItem).type ?: 0, "type")
                    Analytics.logEvent(analyticsEvent)
                }
                val activity: Activity? = contactSelectFragment.activity
                if (activity != null) {
                    // The result is set before finish so it reaches the
                    // caller.
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
                return
            }
        }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ActionDispatcher {
            val view: View = inflater.inflate(R.layout.item_mine_popup_list_text, parent, false)
            var missingId = R.id.count_view
            val countView = ViewLookup.findChildViewById(R.id.count_view, view) as VImageView?
            if (countView != null) {
                missingId = R.id.text
                val textView = ViewLookup.findChildViewById(R.id.text, view) as NoSpaceTextView?
                if (textView != null) {
                    return ActionDispatcher(view as LinearLayout, countView, textView, 4)
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
