/*
 * Packs many unrelated roles into one class: a Gson object constructor, a Fresco cache releaser, a
 * Room DAO, view bindings and several UI result callbacks, with `kind` choosing the branch in the
 * methods that several roles share (onError, onSuccess, getRoot). Each constructor fills `target`
 * and `extra` with the objects one role needs, and every method reads them back through casts.
 * Calling a method of a role other than the one the instance was built for therefore fails with a
 * cast exception. The kind-only constructor prepares the two maps cancelAll reads, the database
 * constructor prepares the insert adapter that insert uses, and the companion factories build
 * bindings whose root is `target`.
 */
package app.dispatch3

import android.database.Cursor
import views.ViewLookup
import android.os.Handler
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapter3.InviteListFragment
import app.ads.RsaMessageId
import app.ui.dispatch3.AnalyticsEvent
import com.google.android.gms.common.GoogleApiAvailability as ApiAvailability
import app.ui.base.BaseActivity as LoadingHost
import app.binding2.CommentInputBinding
import app.binding2.SellaRixBinding
import app.chatroom.roomevent.loadUserEvent
import eventcallbacks.EventSubscribeCallback as MessageCallbackAdapter
import kotlinx.coroutines.launch
import coroutines.AppCoroutineScope
import coroutines.CoroutineLauncher
import dispatch.MainDispatcher
import app.sellarix.PropActionHandler
import app.database.RsaMessageIdInsertionAdapter
import app.relation.DoFollowAction as FollowUserCoroutine
import app.following.fetchRecommendFollowList
import app.following.RelatedRoomListFragment
import app.adapter3.InviteListFragment as GameInviteFragment
import app.log.LogUtil
import app.login.LocalUserRepository
import app.moment.comment.MomentCommentAdapter
import app.moment.topic3.MomentTopicListFragment
import app.moment6.MomentPostFragment
import app.photowall.PhotoWallRawLineComponent
import app.ranking.RankingListFragment
import com.facebook.common.references.CloseableReference as CachedReference
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.sellers.dialog.CoinSellerAdapter
import app.sellers.dialog.SellerLimitDialog
import app.threading.HandlerThreads
import analytics.Analytics
import app.view.ViewUtils
import app.util2.AppUtils
import chatroom.message.ChatRoomMessage
import com.facebook.common.references.ResourceReleaser
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BasePendingResult
import com.google.gson.InstanceCreator
import com.google.gson.internal.ObjectConstructor
import com.telvilia.appbase.common.database.VgoAppDatabase_Impl
import com.telvilia.appbase.module.user.UserFriendRelationModel
import com.telvilia.appbase.repository.friend.proto.FriendUser
import com.telvilia.appbase.repository.moment.proto.MentionedUser
import com.telvilia.appbase.repository.moment.proto.MomentTopicInfo
import com.telvilia.appbase.repository.prop.proto.SysPropItem
import com.telvilia.appbase.repository.rsa.RSAMessageIdDao
import com.telvilia.appbase.repository.wallet.proto.CoinSellerInfo
import com.telvilia.chatroom.repository.game.proto.InviteGameUserInfo
import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.selmeria.module.room.component.msg.menu.RoomMessagePopupMenu
import com.telvilia.net.request.entity.SimpleResultCallback
import com.telvilia.vgo.module.following.recommend.RecommendFollowAdapter
import com.telvilia.vgo.module.moment.tabs.comment.MomentCommentListFragment
import com.telvilia.vgo.module.moment.view.UserMomentView
import com.telvilia.vgo.module.moment.widget.MentionFriendPanelController
import com.telvilia.vgo.module.relation.couple.hut.SellaRixFragment
import com.telvilia.widget.widget.banner.VgoBannerView
import com.telvilia.widget.widget.view.VImageView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout
import java.util.AbstractList
import java.util.Collections
import java.util.WeakHashMap

// Multi-purpose callback: `kind` selects which role this instance plays,
// `target` and `extra` hold the objects that role works on.
class CallbackAdapter : ObjectConstructor<Any?>, SimpleResultCallback, RSAMessageIdDao, ViewBinding, IUIKitCallBack,
    VgoBannerView.ScrollPageListener<Any?>, UserFriendRelationModel.AddFrdCallback, MentionFriendPanelController.MentionFriendListener, RecommendFollowAdapter.Callback, ResourceReleaser<Any?>, RoomMessagePopupMenu.OnMenuClickListener {

    /**
     * Role selector; fixed at construction and read by onError, onSuccess and getRoot to pick a
     * branch.
     */
    @JvmField
    val kind: Int

    /**
     * Main object of the role (fragment, dialog, database, root view, map), cast to the role's
     * type at each use.
     */
    @JvmField
    var target: Any? = null

    /**
     * Second object of the role (binding, child view, message, refresh layout, insert adapter,
     * map); which type it holds depends on `kind`.
     */
    @JvmField
    var extra: Any? = null

    /**
     * [extra] under the name the chat message menu uses: the message for kind 24 (read by
     * ClipboardAction), the shown popup window for kind 25 (MsgLongClickListener).
     */
    var delegate: Any?
        get() = extra
        set(value) {
            extra = value
        }

    /**
     * Sets only `kind`; `target` and `extra` stay null until assigned from outside, for example
     * through `delegate`.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Argument order is target, kind, extra; the constructor below takes extra first and is told
     * apart by its trailing Boolean.
     */
    constructor(target: Any?, kind: Int, extra: Any?) {
        this.kind = kind
        this.target = target
        this.extra = extra
    }

    constructor(extra: Any?, target: Any?, kind: Int, flag: Boolean) {
        this.kind = kind
        this.extra = extra
        this.target = target
    }

    /**
     * Kind 23 gets a SparseIntArray and the Play services availability instance. Every other kind
     * gets two synchronized WeakHashMaps, the layout cancelAll expects in `target` and `extra`.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            23 -> {
                val availability = ApiAvailability.getInstance()
                target = SparseIntArray()
                extra = availability
            }
            else -> {
                target = Collections.synchronizedMap(WeakHashMap<Any, Any>())
                extra = Collections.synchronizedMap(WeakHashMap<Any, Any>())
            }
        }
    }

    /**
     * DAO role: the database is kept for queries and transactions, and its insertion adapter is
     * built once here so insert can reuse it.
     */
    constructor(database: VgoAppDatabase_Impl) {
        kind = 2
        target = database
        extra = RsaMessageIdInsertionAdapter(database, 15)
    }

    companion object {

        /**
         * Inflates the layout with no parent and requires its child TextView. If that child is
         * missing, it throws a NullPointerException naming the resource. Otherwise it returns a
         * kind 8 binding, for which getRoot casts `target` to LinearLayout.
         */
        @JvmStatic
        fun inflate(layoutInflater: LayoutInflater): CallbackAdapter {
            val view = layoutInflater.inflate(2131558990, null, false)
            val textView = ViewLookup.findChildViewById(2131364746, view) as TextView?
            if (textView == null) {
                val resourceName = view.resources.getResourceName(2131364746)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            return CallbackAdapter(view as LinearLayout, 8, textView)
        }

        /**
         * Same check for an existing view: the child VImageView must be present, and the result is
         * kind 6, whose getRoot returns the ConstraintLayout in `target`.
         */
        @JvmStatic
        fun bind(view: View): CallbackAdapter {
            val imageView = ViewLookup.findChildViewById(2131365485, view) as VImageView?
            if (imageView == null) {
                val resourceName = view.resources.getResourceName(2131365485)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            return CallbackAdapter(view as ConstraintLayout, 6, imageView)
        }
    }

    /**
     * Delegates to the Gson InstanceCreator in `target`, passing the Type held in `extra`.
     */
    override fun construct(): Any? {
        return (target as InstanceCreator<*>).createInstance(extra as java.lang.reflect.Type)
    }

    /**
     * Releases one client's hold on a counting-cache entry. Under the cache lock, it lowers the
     * entry's client count, asks whether the entry may join the exclusives, and takes the
     * reference to close.
     */
    override fun release(value: Any) {
        val cache = extra as com.facebook.imagepipeline.cache.CacheReleaseBookkeeping
        val entry = target as com.facebook.imagepipeline.cache.CountingMemoryCache.Entry<Any, Any?>
        val shouldNotify: Boolean
        val reference: CachedReference<*>?
        synchronized(cache) {
            cache.decreaseClientCount(entry)
            shouldNotify = cache.maybeAddToExclusives(entry)
            reference = cache.referenceToClose(entry)
        }
        // The reference comes back from cache.referenceToClose while the lock is held; closing happens here once,
        // after the lock is released.
        CachedReference.closeSafely(reference)
        // The observer is told about the exclusivity change only when cache.maybeAddToExclusives reported it for this
        // entry.
        val notifiedEntry = if (shouldNotify) entry else null
        // The observer hears only of a change to exclusive (true), keyed by the entry's key, and
        // only when it has an observer.
        if (notifiedEntry != null) {
            val observer = notifiedEntry.observer
            observer?.onExclusivityChanged(notifiedEntry.key, true)
        }
        // Cache parameters are refreshed and eviction runs last, outside the lock, so the entry
        // just released can already be considered for eviction.
        cache.maybeUpdateCacheParams()
        cache.maybeEvictEntries()
    }

    /**
     * Looks up one stored message id. It binds the single parameter, reads through a cursor and
     * maps only the first row, so duplicates beyond it are ignored and no match yields null.
     */
    override fun findByMessageId(id: String): RsaMessageId? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM RSAMessageId WHERE id = ?", 1)
        if (id == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, id)
        }
        val database: RoomDatabase = target as VgoAppDatabase_Impl
        // Room's guard against running this blocking call from inside a suspending transaction.
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = androidx.room.util.query(database, query, false)
        val result: RsaMessageId?
        try {
            // Throws if the result set has no "id" column, instead of reading a wrong index.
            val idColumn = androidx.room.util.getColumnIndexOrThrow(cursor, "id")
            result = if (cursor.moveToFirst()) {
                RsaMessageId(cursor.getString(idColumn))
            } else {
                null
            }
        } finally {
            // Runs even when reading throws, so the cursor is closed and the pooled query returned
            // either way.
            cursor.close()
            query.release()
        }
        return result
    }

    /**
     * Wraps the single insert in a transaction. setTransactionSuccessful is reached only if insert
     * returns normally, so a throwing insert is rolled back by endTransaction.
     */
    override fun insert(rsaMessageId: RsaMessageId) {
        val database: RoomDatabase = target as VgoAppDatabase_Impl
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            (extra as RsaMessageIdInsertionAdapter).insert(rsaMessageId)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Sets up the prop buttons after an item is picked. They are shown only when the viewed user
     * is the signed-in user; for anyone else both are hidden. For the owner with a null item, the
     * buttons are left as they were.
     */
    override fun onItemSelected(result: Any?) {
        val item = result as SysPropItem?
        val fragment = target as SellaRixFragment
        val isMine = fragment.viewModel.userId == LocalUserRepository.getCurrentUid()
        val binding = extra as SellaRixBinding
        if (isMine) {
            if (item != null) {
                binding.tvRenew.visibility = View.VISIBLE
                // The trailing number picks the handler's action, and the renew handler takes the
                // item before the fragment while the use/cancel handlers take the fragment first.
                ViewUtils.setOnSafeClickListener(binding.tvRenew, PropActionHandler(item, fragment, 3))
                val tvUseOrCancel = binding.tvUseOrCancel
                // Expired items keep the renew button but hide use/cancel; an in-use item gets
                // action 4, any other item action 5, each with its own label.
                if (item.expire) {
                    tvUseOrCancel.visibility = View.GONE
                    return
                }
                if (item.inUse) {
                    tvUseOrCancel.visibility = View.VISIBLE
                    tvUseOrCancel.setText(2131886576)
                    ViewUtils.setOnSafeClickListener(tvUseOrCancel, PropActionHandler(fragment, item, 4))
                    return
                }
                tvUseOrCancel.visibility = View.VISIBLE
                tvUseOrCancel.setText(2131888460)
                ViewUtils.setOnSafeClickListener(tvUseOrCancel, PropActionHandler(fragment, item, 5))
            }
            return
        }
        binding.tvRenew.visibility = View.GONE
        binding.tvUseOrCancel.visibility = View.GONE
    }

    /**
     * Reports the click, then launches the follow request for userId on the app scope's main
     * dispatcher. The PhotoWallRawLineComponent built from the position, fragment and list is
     * passed along as the completion callback.
     */
    override fun onFollowChanged(position: Int, userId: Long) {
        AnalyticsEvent("home_follow_recommend_click", 7).report()
        val fragment = target as RelatedRoomListFragment
        fragment.viewModel
        val onFollowed = PhotoWallRawLineComponent(position, 21, fragment, extra as RecyclerView)
        CoroutineLauncher.launch(
            AppCoroutineScope,
            MainDispatcher.dispatcher, null, FollowUserCoroutine(userId, null, onFollowed, null), 2
        )
    }

    /**
     * Ids from the mentioned users in the post's `imageUris` list; a null list gives an empty set,
     * and repeated users collapse into one id.
     */
    override val friends: Set<Long>
        get() {
        val value = (extra as MomentPostFragment).viewModel.imageUris.value as List<*>?
        if (value != null) {
            return (value as Iterable<MentionedUser>).map { it.userId }.toSet()
        }
        return emptySet()
    }

    /**
     * Failure path keyed by `kind`: each branch undoes the loading or refresh state its role
     * started. Any kind not listed falls to the last branch, which casts `extra` to
     * MomentTopicListFragment.
     */
    override fun onError(integer: Int?) {
        when (kind) {
            1 -> {
                val activity = (target as GameInviteFragment).activity
                (activity as? LoadingHost)?.dismissLoading()
            }
            // The refresh layout is finished only while the fragment is still added, so a detached
            // fragment's views are not touched.
            11 -> if ((target as RankingListFragment).isAdded) {
                (extra as SmartRefreshLayout).finishRefresh()
            }
            13 -> if ((target as InviteListFragment).isAdded) {
                (extra as SmartRefreshLayout).finishRefresh()
            }
            16 -> (target as SellerLimitDialog).hideLoading()
            17 -> {
                // Only these two codes are handled, and any other code or null is ignored. The
                // toast picks its text by code, then the message's user event is reloaded with a
                // callback bound to the chat fragment.
                if (integer != null && integer == 50378 || integer != null && integer == 50365) {
                    AppUtils.postShortToastRes(if (integer == null || integer != 50378) 2131887879 else 2131887881)
                    val message = extra as ChatRoomMessage
                    val callback = MessageCallbackAdapter(target as ChatRoomFragment, message)
                    AppCoroutineScope.launch(MainDispatcher.dispatcher) { loadUserEvent(message, callback) }
                }
            }
            21 -> (extra as MomentCommentListFragment).hideLoading()
            else -> (extra as MomentTopicListFragment).hideLoading()
        }
    }

    /**
     * Asks the fragment's view model to fetch the recommended follow list again.
     */
    override fun onRetry() {
        val viewModel = (target as RelatedRoomListFragment).viewModel
        viewModel.fetchRecommendFollowList()
    }

    /**
     * The mention is inserted only when the friend has both an id and a nickname; otherwise the
     * selection is dropped.
     */
    override fun onFriendSelected(friend: FriendUser) {
        val id = friend.id
        if (id != null) {
            val nickName = friend.nickName
            if (nickName != null) {
                (target as CommentInputBinding).inputView.applyMention(id, nickName)
            }
        }
    }

    /**
     * After the check, hides loading and marks the chosen seller as a friend. Only the first
     * seller whose userId matches is replaced with a copy having myFriend = true, and the list is
     * handed back to the adapter. With no match, nothing is redrawn.
     */
    override fun onCaptchaResult(flag: Byte) {
        val dialog = target as SellerLimitDialog
        dialog.hideLoading()
        val userId = (extra as CoinSellerInfo).userId
        val sellers = dialog.sellers
        val index = sellers.indexOfFirst { it.userId == userId }
        if (index >= 0) {
            sellers[index] = sellers[index].copy(myFriend = true)
            dialog.adapter.setItems(sellers)
        }
    }

    /**
     * Fails the pending entries recorded in the two maps built by the kind-only constructor. With
     * all = false, only entries whose Boolean value is true are failed. For {A: true, B: false},
     * only A is touched; with all = true, both are.
     */
    fun cancelAll(all: Boolean, status: Status) {
        // Copy both maps under their locks, then complete the entries outside them.
        val pendingResults: HashMap<Any?, Any?>
        synchronized(target as Map<*, *>) {
            pendingResults = HashMap<Any?, Any?>(target as Map<*, *>)
        }
        val taskSources: HashMap<Any?, Any?>
        synchronized(extra as Map<*, *>) {
            taskSources = HashMap<Any?, Any?>(extra as Map<*, *>)
        }
        // Pending results are forced to fail with the status unless they already hold a result.
        for ((key, value) in pendingResults) {
            if (!all && !(value as Boolean)) {
                continue
            }
            (key as BasePendingResult<*>).forceFailureUnlessReady(status)
        }
        // Task sources get an ApiException wrapping the same status; trySetException does nothing
        // for a task that is already complete.
        for ((key, value) in taskSources) {
            if (!all && !(value as Boolean)) {
                continue
            }
            (key as com.google.android.gms.tasks.TaskCompletionSource<*>).trySetException(ApiException(status))
        }
    }

    /**
     * Kinds 4, 5, 6 and 9 are rooted in a ConstraintLayout, 7 in a UserMomentView and 8 in a
     * LinearLayout. Every other kind treats `target` as a TextView.
     */
    override fun getRoot(): View {
        when (kind) {
            4, 5, 6, 9 -> {
                return target as ConstraintLayout
            }
            7 -> {
                return target as UserMomentView
            }
            8 -> {
                return target as LinearLayout
            }
        }
        return target as TextView
    }

    /**
     * Logs the failure, then hands the code and message to the layout's `b` if it is set.
     */
    override fun onError(code: Int, message: String?) {
        LogUtil.error("ConversationManagerKit", "load message failed")
        (extra as ConversationLayout).b?.onError(code, message)
    }

    /**
     * Stores the provider's conversations in the adapter's `h`, links the provider to that adapter
     * and sets `m`. It then reschedules `o` on the main handler before forwarding the data to the
     * layout's `b`.
     */
    override fun onSuccess(data: Any?) {
        val result = data as conversations.ConversationProvider
        val conversationManager = target as com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter
        conversationManager.h = result.conversations
        result.setAdapter(conversationManager)
        conversationManager.m = true
        // Debounce the refresh task on the main thread handler.
        val handler = HandlerThreads.getMainHandler() as Handler
        // Removing before posting means two successes within 100 ms leave one pending run of `o`,
        // not two.
        val refreshTask = conversationManager.o
        handler.removeCallbacks(refreshTask)
        (HandlerThreads.getMainHandler() as Handler).postDelayed(refreshTask, 100L)
        (extra as ConversationLayout).b?.onSuccess(data)
    }

    /**
     * Success path keyed by `kind`, the counterpart of onError: each branch applies the result,
     * then clears the loading or refresh state.
     */
    override fun onSuccess() {
        when (kind) {
            1 -> {
                val fragment = target as GameInviteFragment
                val inviteAdapter = fragment.adapter
                val info = extra as InviteGameUserInfo
                info.invited = true
                // The invited user is found by equality in the adapter's items, and only that row
                // is redrawn; if it is absent, no row is.
                val index = (inviteAdapter.items as ArrayList<*>).indexOf(info)
                if (index != -1) {
                    inviteAdapter.notifyItemChanged(index)
                }
                val activity = fragment.activity
                (activity as? LoadingHost)?.dismissLoading()
                Analytics.logEvent("mu_game_invite_suc")
            }
            11 -> if ((target as RankingListFragment).isAdded) {
                (extra as SmartRefreshLayout).finishRefresh()
                AppUtils.postShortToastRes(2131887694)
            }
            13 -> if ((target as InviteListFragment).isAdded) {
                (extra as SmartRefreshLayout).finishRefresh()
                AppUtils.postShortToastRes(2131886510)
            }
            17 -> ChatRoomFragment.updateChatMessage(target as ChatRoomFragment, extra as ChatRoomMessage)
            // The comment adapter is marked dirty and redrawn in full before loading is hidden.
            21 -> {
                (target as MomentCommentAdapter).apply { dirty = true; notifyDataSetChanged() }
                (extra as MomentCommentListFragment).hideLoading()
            }
            else -> {
                // Toggles the follow state and moves both counters with it. For example, followed
                // = false, hotValue 10 and followCount 3 become true, 11 and 4; from true they
                // drop by one instead.
                val topic = target as MomentTopicInfo
                topic.followed = !topic.followed
                val followed = topic.followed
                val hotValue = topic.hotValue
                topic.hotValue = if (followed) hotValue + 1L else hotValue - 1L
                val followedNow = topic.followed
                val followCount = topic.followCount
                topic.followCount = if (followedNow) followCount + 1L else followCount - 1L
                val fragment = extra as MomentTopicListFragment
                // The row is refreshed only when the adapter currently holds a paged list; loading
                // is dismissed in both cases.
                val currentList: AbstractList<*>? = fragment.adapter.pagedList
                if (currentList != null) {
                    val index = currentList.indexOf(topic)
                    fragment.adapter.notifyItemChanged(index)
                }
                fragment.dismissLoading()
            }
        }
    }
}
