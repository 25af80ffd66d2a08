/*
 * One class acts as many unrelated callbacks and wrappers by storing an integer kind, an owner and
 * a payload. Each interface method casts those two references to whatever type that kind expects
 * before acting, and several constructors fix kind themselves. Callers must therefore pair the
 * right owner and payload types with each kind, since a mismatch surfaces only as a
 * ClassCastException when the callback fires. Network and upload results arrive through onSuccess,
 * onError, onError2, onFailure and onResponse, which dismiss loading states, update adapters or
 * models, and hand work to the main handler or to coroutine launches. Other members adapt the same
 * fields into a ViewBinding root, a Gson object constructor, an image cache size descriptor, a
 * mention listener and a string resource lookup.
 */
package app.dispatch3

import actions.CancelAction
import app.roomadmin.RoomAdminFragment as AdminSettingsFragment
import app.roomadmin.RoomAdminListFetcher
import kotlinx.coroutines.launch
import app.ui2.DialogHelper as AlertHelper
import analytics.Analytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import apply.notice.ApplyCardViewModel as ApplyMessageController
import app.ui.base.BaseActivity
import chatroom.message.ChatRoomMessage as ChatMessage
import com.google.android.gms.common.internal.Preconditions
import codec.CodecContext
import com.facebook.imagepipeline.cache.ValueDescriptor
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.gson.InstanceCreator
import com.google.gson.internal.ObjectConstructor
import com.telvilia.appbase.repository.apply.proto.ApplySysMsg
import com.telvilia.appbase.repository.sydatro.proto.SydatroModel
import com.telvilia.appbase.repository.friend.proto.FriendUser
import com.telvilia.appbase.repository.moment.proto.UserMomentCommentInfo
import com.telvilia.appbase.repository.upload.UploadRepository
import com.telvilia.chatroom.repository.game.proto.InviteGameUserInfo
import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.net.request.entity.SimpleResultCallback
import com.telvilia.vgo.R
import com.telvilia.vgo.module.contact.select.OnSelectContactListener
import com.telvilia.vgo.module.moment.dialog.CommentEditDialogFragment
import com.telvilia.vgo.module.moment.widget.MentionFriendPanelController
import com.telvilia.vgo.module.profiler.widget.photos.grid.PhotosGridWidget
import com.telvilia.vgo.module.relation.couple.view.SpecialRelationCardView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import contact.ContactInfo
import coroutines.AppCoroutineScope
import coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import cover.CoverApplyCallback
import app.binding.AccountManageBinding as CommonDialogBuilder
import dispatch.MainDispatcher
import download.DownloadListener
import app.util4.ErrorHandler
import app.net.error.Failure
import app.adapter3.GameInviteFrdFragment as GameInviteFragment
import app.threading.HandlerThreads
import handlers.SendPropAction
import http.DownloadFailureRunnable
import http.SaveResponseBlock
import java.io.IOException
import java.util.Collections
import java.util.IdentityHashMap
import app.log.LogUtil
import com.telvilia.appbase.repository.moment.proto.MentionedUser as MentionItem
import app.moment4.MomentDetailFragment
import app.common.ActivityDialogAction as ActivityAction
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import app.contactselect.ContactSelectFragment as PropSendFragment
import app.contactselect.ContactSelectAction as PropSendRequest
import publish.MentionHost
import androidx.fragment.app.Fragment
import roomcover.BuyRoomCoverBlock
import cover.ChangeRoomCoverViewModel as RoomCoverViewModel
import scheduler.IoDispatcher
import androidx.room.RoomDatabase
import app.util2.AppUtils
import views.ViewLookup
import app.room.grid.GridListFragment as AristocracyBuyFragment

// Shared callback holder; kind selects which behaviour each callback runs.
class MultiActionHolder : ObjectConstructor<Any?>, SimpleResultCallback, UploadRepository.UploadFileCallback,
    ViewBinding, MentionFriendPanelController.MentionFriendListener, OnCompleteListener<Any?>, ValueDescriptor<Any?>, Callback,
    OnSelectContactListener {
    /**
     * Picks the branch in onError, both onSuccess overloads, onError2 and getRoot; the other
     * overrides ignore it and depend only on the casts of owner and payload.
     */
    val kind: Int
    /**
     * Primary object the callbacks act on, such as a fragment, a view, Resources or a URL string;
     * it is fixed at construction and its expected type follows from kind.
     */
    val owner: Any?
    var payload: Any?

    constructor(owner: Any?, kind: Int, payload: Any?) {
        // Stores the triple exactly as given, so matching owner and payload types to kind is
        // entirely the caller's job.
        this.kind = kind
        this.owner = owner
        this.payload = payload
    }

    /**
     * Same result as the first constructor with the arguments reordered; marker only distinguishes
     * the signature and is not stored.
     */
    constructor(payload: Any?, owner: Any?, kind: Int, marker: Boolean) {
        this.kind = kind
        this.payload = payload
        this.owner = owner
    }

    /**
     * Kind 24 keeps the context itself as owner with no payload; every other kind stores the
     * context's Resources and a package name, the pair that getStringByName reads.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            24 -> {
                this.owner = context
                this.payload = null
            }
            else -> {
                // Fails before touching resources if the context is null.
                Preconditions.checkNotNull(context)
                val resources = context.resources
                this.owner = resources
                // The package is taken from the package that owns default_web_client_id, so later
                // getIdentifier calls search that same package.
                this.payload = resources.getResourcePackageName(R.string.default_web_client_id)
            }
        }
    }

    /**
     * Kind 3 pairs the database with an empty set backed by an IdentityHashMap, so elements are
     * compared by reference and two equal but distinct objects are both kept.
     */
    constructor(database: RoomDatabase) {
        this.kind = 3
        this.owner = database
        this.payload = Collections.newSetFromMap(IdentityHashMap<Any?, Boolean>())
    }

    /**
     * Kind 14 keeps the codec context as payload and allocates a 768-element short array as owner.
     */
    constructor(codecContext: CodecContext) {
        this.kind = 14
        this.payload = codecContext
        this.owner = ShortArray(768)
    }

    /**
     * Kind 21 feeds the like toggle in onSuccess's default branch; function receives the comment
     * after it is updated.
     */
    constructor(info: UserMomentCommentInfo, function: Function1<*, *>) {
        this.kind = 21
        this.owner = info
        this.payload = function
    }

    /**
     * Delegates to the Gson InstanceCreator in owner and passes payload as the requested Type; it
     * works only for holders built with that pair.
     */
    override fun construct(): Any? {
        return (this.owner as InstanceCreator<*>).createInstance(this.payload as java.lang.reflect.Type)
    }

    /**
     * Unwraps a memory cache entry and measures the value it references with the descriptor in
     * owner, so the size counted is that of the cached value, not of the entry wrapper.
     */
    override fun getSizeInBytes(value: Any?): Int {
        val entry = value as com.facebook.imagepipeline.cache.CountingMemoryCache.Entry<Any?, Any?>
        val inner = entry.valueRef.get()
        return (this.owner as ValueDescriptor<Any?>).getSizeInBytes(inner)
    }

    /**
     * Each kind clears the loading state its success branch would also clear; kinds 15 and 17, and
     * any kind not listed, ignore the error.
     */
    override fun onError(integer: Int?) {
        when (this.kind) {
            1 -> {
                // Only a BaseActivity host has a loading indicator to dismiss; any other activity,
                // or a null activity from a detached fragment, is left alone.
                val activity = (this.owner as GameInviteFragment).activity
                val loadingActivity = activity as? BaseActivity
                if (loadingActivity != null) {
                    loadingActivity.dismissLoading()
                    return
                }
                return
            }
            11 -> {
                (this.owner as MomentDetailFragment).hideLoading()
                return
            }
            13 -> {
                // The refresh layout in payload is only touched while the fragment's isAdded check
                // passes.
                if ((this.owner as Fragment).isAdded) {
                    (this.payload as SmartRefreshLayout).finishRefresh()
                    return
                }
                return
            }
            18 -> {
                val fragment = this.owner as AristocracyBuyFragment
                if (integer != null) {
                    val activity = fragment.activity
                    // The dialog appears only for code 50082, and only while the fragment is
                    // added, visible and attached; any other code, or a hidden fragment, skips it.
                    if (integer == 50082 && fragment.isAdded && fragment.isVisible && activity != null) {
                        val message = fragment.getString(R.string.open_level_not_enough_msg)
                        AlertHelper.showMessageDialog(activity, message, ActivityAction(activity, 3), true, null)
                    }
                }
                // Runs after the optional dialog, so loading is cleared even when integer is null.
                fragment.dismissLoading()
                return
            }
            15, 17 -> return
            else -> return
        }
    }

    /**
     * Each kind completes its own flow; any kind not listed falls to the like toggle, so its owner
     * must be a UserMomentCommentInfo.
     */
    override fun onSuccess() {
        when (this.kind) {
            1 -> {
                val fragment = this.owner as GameInviteFragment
                val adapter = fragment.userAdapter
                val info = this.payload as InviteGameUserInfo
                // The flag is set before the lookup so the refreshed row shows the invited state;
                // indexOf compares with equals, and -1 means the item is no longer listed, in
                // which case no row is refreshed.
                info.invited = true
                val indexOf = (adapter.data as ArrayList<*>).indexOf(info)
                if (indexOf != -1) {
                    adapter.notifyItemChanged(indexOf)
                }
                val activity = fragment.activity
                val loadingActivity = activity as? BaseActivity
                if (loadingActivity != null) {
                    loadingActivity.dismissLoading()
                }
                Analytics.logEvent("mu_game_invite_frd_suc")
            }
            11 -> {
                val fragment = this.owner as MomentDetailFragment
                fragment.hideLoading()
                AppUtils.postShortToastRes(R.string.delete_success)
                // The deletion result is reported before the activity in payload is finished, and
                // the delete is then tracked as successful.
                fragment.setResultAndFinish(true)
                (this.payload as FragmentActivity).finish()
                MomentDetailFragment.trackMomentDelete(fragment, true)
            }
            13 -> {
                if ((this.owner as Fragment).isAdded) {
                    (this.payload as SmartRefreshLayout).finishRefresh()
                }
            }
            // Kinds 15 and 17 forward the payload to the owner's handler and do no loading
            // cleanup.
            15 -> (this.owner as ApplyMessageController).acceptApply(this.payload as ApplySysMsg)
            17 -> ChatRoomFragment.updateChatMessage(this.owner as ChatRoomFragment, this.payload as ChatMessage)
            18 -> {
                AppUtils.postShortToastRes(R.string.bill_success)
                val fragment = this.owner as AristocracyBuyFragment
                fragment.dismissLoading()
                // Payload may be null; level is then null and the openVIP extra carries null.
                val model = this.payload as SydatroModel?
                val level = model?.level
                val intent = Intent()
                intent.putExtra("openVIP", level)
                val activity: Activity? = fragment.activity
                // The result is set only if the fragment is still attached, and the activity is
                // not finished here.
                activity?.setResult(Activity.RESULT_OK, intent)
            }
            20 -> {
                val viewModel = (this.owner as AdminSettingsFragment).viewModel
                // The refetch runs in the view model's scope, so it is cancelled if that view
                // model is cleared.
                viewModel.viewModelScope.launch { RoomAdminListFetcher(viewModel, null).fetch() }
                val type = this.payload as String?
                if (type == "delSuperAdmin" || type == "demotedToAdmin" ) {
                    // Only the delSuperAdmin and demotedToAdmin types are logged, both as type 1;
                    // any other payload only triggers the refresh.
                    Analytics.logEvent("r_sp_admin_del", "type", "1")
                    return
                }
                return
            }
            else -> {
                // Flips the like state of the shared comment object after the request succeeds.
                val comment = this.owner as UserMomentCommentInfo
                val likesCount: Long
                val delta: Long
                if (!comment.liked) {
                    likesCount = comment.likesCount
                    delta = 1L
                } else {
                    likesCount = comment.likesCount
                    delta = -1L
                }
                // The delta is chosen from the old liked flag, so the count must change before the
                // flag flips; for example, likesCount 4 with liked false becomes 5 and true, and 5
                // with true becomes 4 and false.
                comment.likesCount = likesCount + delta
                comment.liked = !comment.liked
                (this.payload as Function1<UserMomentCommentInfo, Any?>).invoke(comment)
                return
            }
        }
    }

    private fun onIndexChanged(integer: Int?) {
    }

    /**
     * Receives the string result of an upload, which is the uploaded URL in the default branch.
     */
    override fun onSuccess(s: String) {
        when (this.kind) {
            2 -> {
                val loadingActivity = this.owner as BaseActivity?
                loadingActivity?.dismissLoading()
                // The single result is wrapped in a one-element list for payload's handler after
                // loading is dismissed.
                val list = arrayListOf(s)
                (this.payload as androidx.media3.container.k_2).y(list)
                return
            }
            else -> {
                val length = s.length
                val callback = this.owner as CoverApplyCallback
                // An empty URL counts as failure: the callback finishes with null and no buy
                // request starts.
                if (length == 0) {
                    LogUtil.logError("ChangeRoomCoverViewModel", "startUploadAndApply failed. url is empty")
                    callback.onFinished(null)
                    return
                }
                LogUtil.info("ChangeRoomCoverViewModel", "startUploadAndApply upload success, start buy request")
                val scope = AppCoroutineScope.instance
                val defaultDispatcher = Dispatchers.Default
                // The buy block runs on the main dispatcher in the app-wide scope, so it is not
                // tied to a screen's lifecycle; it receives the URL, the view model from payload
                // and the callback from owner.
                CoroutineLauncher.launch(scope, MainDispatcher.dispatcher, null, BuyRoomCoverBlock(s, this.payload as RoomCoverViewModel, callback, null), 2)
                return
            }
        }
    }

    /**
     * Collects the user ids already mentioned in the comment dialog held by payload; the set drops
     * repeats, so each user appears once.
     */
    override val friends: Set<Long> get() {
        val iterable = (this.payload as CommentEditDialogFragment).mentionList as Iterable<MentionItem>
        val collection = iterable.map { item -> item.userId }
        return collection.toSet()
    }

    /**
     * A friend without an id or a nickname is ignored; otherwise the mention goes through the
     * controller of the host in owner.
     */
    override fun onFriendSelected(friend: FriendUser) {
        val id = friend.id
        if (id != null) {
            val longValue: Long = id
            val nickName = friend.nickName
            if (nickName != null) {
                (this.owner as MentionHost).mentionController.applyMention(longValue, nickName)
            }
        }
    }

    /**
     * Each of kinds 4 to 9 casts owner to the concrete view class of its layout, and every other
     * kind expects a PhotosGridWidget; the companion inflate creates kind 7 with a FrameLayout.
     */
    override fun getRoot(): View {
        return when (this.kind) {
            4 -> this.owner as androidx.constraintlayout.widget.ConstraintLayout
            5 -> this.owner as androidx.constraintlayout.widget.ConstraintLayout
            6 -> this.owner as android.widget.LinearLayout
            7 -> this.owner as android.widget.FrameLayout
            8 -> this.owner as androidx.recyclerview.widget.RecyclerView
            9 -> this.owner as android.widget.LinearLayout
            else -> this.owner as PhotosGridWidget
        }
    }

    /**
     * When a tracked task completes, its completion source in owner is removed from the pending
     * map in payload, so finished tasks are not kept there.
     */
    override fun onComplete(task: Task<Any?>) {
        ((this.payload as TaskTracker).pending as MutableMap<Any?, Any?>).remove(this.owner as com.google.android.gms.tasks.TaskCompletionSource<*>?)
    }

    /**
     * Transport failure: owner supplies the download URL for the log, and payload is the listener
     * to notify.
     */
    override fun onFailure(call: Call, e: IOException) {
        val message = "download file failed, msg:" + e.message + ", downloadUrl: " + (this.owner as String?)
        LogUtil.logError("HttpUtils", message)
        val handler: Handler
        // The shared main-looper Handler is created lazily under a class lock, so concurrent
        // OkHttp callback threads create at most one.
        synchronized(HandlerThreads::class.java) {
            if (HandlerThreads.mainHandler == null) {
                HandlerThreads.mainHandler = Handler(Looper.getMainLooper())
            }
            handler = HandlerThreads.mainHandler!!
        }
        val listener = this.payload as DownloadListener
        // The listener is notified on the main thread; the failure runnable gets 1 here and 0 for
        // the HTTP errors in onResponse.
        handler.post(DownloadFailureRunnable(listener, message, 1))
    }

    override fun onResponse(call: Call, response: Response) {
        // A non-2xx response is closed before returning, which releases the connection; its body
        // is never read.
        if (!response.isSuccessful) {
            val message = "Failed to download file. code:" + response.code + ", msg:" + response.message
            response.close()
            LogUtil.logError("HttpUtils", message)
            val handler: Handler
            synchronized(HandlerThreads::class.java) {
                if (HandlerThreads.mainHandler == null) {
                    HandlerThreads.mainHandler = Handler(Looper.getMainLooper())
                }
                handler = HandlerThreads.mainHandler!!
            }
            val listener = this.payload as DownloadListener
            handler.post(DownloadFailureRunnable(listener, message, 0))
            return
        }
        val scope = AppCoroutineScope.instance
        val defaultDispatcher = Dispatchers.Default
        // The open response is passed on rather than closed, so the block launched on the IO
        // dispatcher is responsible for consuming it.
        CoroutineLauncher.launch(scope, IoDispatcher.instance, null, SaveResponseBlock(response, this.payload as DownloadListener, null), 2)
    }

    /**
     * Kind 2 clears loading and forwards the code and message; every other kind toasts the failure
     * and finishes the cover callback with null, the same outcome as an empty URL.
     */
    override fun onError2(i: Int, s: String) {
        when (this.kind) {
            2 -> {
                val loadingActivity = this.owner as BaseActivity?
                if (loadingActivity != null) {
                    loadingActivity.dismissLoading()
                }
                (this.payload as androidx.media3.container.k_2).d(i, s)
                return
            }
            else -> {
                ErrorHandler.toastResult(Failure(i))
                (this.owner as CoverApplyCallback).onFinished(null)
                return
            }
        }
    }

    private fun onProgressChanged(integer: Int?) {
    }

    private fun onCountUpdated(integer: Int?) {
    }

    /**
     * Builds a confirmation dialog for the chosen contact, with the message picked by the ordinal
     * of the request's kind; nothing is shown if the fragment has no context.
     */
    override fun onContactSelected(info: ContactInfo) {
        val fragment = this.owner as PropSendFragment
        val context = fragment.context
        if (context != null) {
            val builder = CommonDialogBuilder(context, 12)
            val request = this.payload as PropSendRequest
            val ordinal = request.kind.ordinal
            // Ordinal 2 uses fixed room-cover texts, ordinal 3 builds a card-specific message, and
            // every other ordinal formats the coin message with the contact's name.
            if (ordinal != 2) {
                var name: String? = info.name
                if (ordinal != 3) {
                    val format = fragment.getString(R.string.sent_you_a_coin)
                    val message: String = String.format(format, *arrayOf<Any?>(name))
                    builder.setMessage(message)
                } else {
                    // Without a prop item, no dialog is shown.
                    val propItem = request.userProp ?: return
                    val cardType = propItem.cardType
                    if (name == null) {
                        name = ""
                    }
                    // For example, cardType 3 picks the super friend-card name, and any type
                    // outside 2 to 5 falls back to the room card name.
                    val cardName: String = when (cardType) {
                        2 -> fragment.getString(R.string.friend_card_renew_name)
                        3 -> fragment.getString(R.string.friend_card_super_name)
                        4 -> fragment.getString(R.string.friend_card_name)
                        5 -> fragment.getString(R.string.room_card_renew_name)
                        else -> fragment.getString(R.string.room_card_name)
                    }
                    val memberFormat = fragment.getString(R.string.friend_card_member)
                    val memberMessage: String = String.format(memberFormat, *arrayOf<Any?>(cardName, name))
                    builder.setMessage(memberMessage)
                }
            } else {
                builder.setMessageResource(R.string.closed_room_cover_des)
                builder.setConfirmTextRes(R.string.activate)
                builder.setTips(context.resources.getString(R.string.activate_room_cover_tips))
            }
            // Both buttons are attached in every branch; confirming runs the send action with the
            // fragment, the request and the chosen contact.
            CommonDialogBuilder.setNegativeButtonDefault(builder, 0, CancelAction(4), 3)
            CommonDialogBuilder.setPositiveButtonDefault(builder, 0, SendPropAction(fragment, request, info, 8), 3)
            builder.show()
        }
    }

    private fun onVisibilityChanged(integer: Int?) {
    }

    /**
     * Looks up a string by name in the package stored at construction; getIdentifier returns 0 for
     * an unknown name, which maps to null rather than an exception.
     */
    fun getStringByName(s: String): String? {
        val packageName = this.payload as String?
        val resources = this.owner as Resources
        val identifier = resources.getIdentifier(s, "string", packageName)
        return if (identifier == 0) null else resources.getString(identifier)
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): MultiActionHolder {
            // Inflates without attaching to parent, so the caller decides where the view is
            // placed.
            val inflate = inflater.inflate(R.layout.special_relationship_card, parent, false)

            // A missing data view fails here, with its resource name in the message, rather than
            // later as a null dereference.
            val data = ViewLookup.findChildViewById(R.id.data, inflate) as SpecialRelationCardView?
            val data2 = data ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                            inflate.resources.getResourceName(R.id.data)
                    )
            )
            // Kind 7 makes getRoot return the inflated FrameLayout, and payload holds the card
            // view.
            return MultiActionHolder(inflate as FrameLayout, 7, data2)
        }
    }
}
