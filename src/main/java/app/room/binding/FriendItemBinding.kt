/*
 * Packs many unrelated roles into one class: five untyped slots whose meaning is set by viewType,
 * which each constructor fixes. The roles are view bindings (getRoot and the companion bind
 * helpers), a font-request description (toString for viewType 12), a topic-operation queue stored
 * in SharedPreferences (viewType 14), a chat-room header component that wires view models and
 * LiveData observers (viewType 15), a Factory that builds a TransportScheduler, an image-pick
 * result listener that starts uploads, a StackFrame builder, and a locked list removal. Each
 * method casts the slots to the types its own role expects, so the instance must come from the
 * matching constructor or helper. Calling a method meant for another role casts a slot of the
 * wrong type and throws ClassCastException.
 */
package app.room.binding

import app.result.LazyFactory
import app.adapter.UiActionHandler
import app.view.ViewUtils
import views.ViewLookup
import com.tonyodev.fetch2core.Extras as ExtrasMap
import app.dispatch3.MultiActionHolder
import app.chatroom.listeners.ChatRoomBaseViewModel
import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.widget.widget.view.VImageView
import common.StackFrame
import coroutines.AppCoroutineScope
import coroutines.CoroutineLauncher
import app.room.binding.RoomHeaderInfoBinding as ItemRelationBinding
import com.facebook.drawee.components.DeferredReleaser
import dispatch.MainDispatcher
import app.calculator.FragmentLazyFactory
import dordavo.VipEventHandler
import app.listeners.RoomClickHandler
import app.listeners.RoomHeaderBinder
import app.log.LogUtil
import com.luck.picture.lib.entity.LocalMedia
import app.calculator.ObserverFunctionAdapter
import app.config2.DispatchRunnable
import scheduling.TransportScheduler
import app.chatroom.seat.StorePropsViewModel
import roomstate.RoomState
import tasks.BlacklistKeeper
import app.ui.base.BaseActivity
import app.keymap.UploadManager
import app.web.share.ImageUploadJob
import app.web.share.LifecycleResumeJob
import app.web.share.WebViewCallbackImpl

import android.content.SharedPreferences
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.media3.container.k_2
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.google.android.datatransport.runtime.backends.BackendRegistry
import com.google.android.datatransport.runtime.dagger.internal.Factory
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.material.tabs.TabLayout
import com.luck.picture.lib.interfaces.OnResultCallbackListener

import java.util.ArrayDeque
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor

import javax.inject.Provider

// viewType selects which of the combined roles this instance serves; the slots hold that role's state
class FriendItemBinding(@JvmField val viewType: Int) :
    ViewBinding,
    Factory<Any>,
    OnResultCallbackListener<LocalMedia> {
    /**
     * Slot meanings differ by viewType. For view bindings this slot holds the root view that
     * getRoot returns.
     */
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null
    @JvmField
    var tertiary: Any? = null
    @JvmField
    var quaternary: Any? = null
    @JvmField
    var quinary: Any? = null

    /**
     * Stores the five values in slot order under the given viewType. The companion bind helpers
     * use this, for example with viewType 8 for the room header.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        viewType: Int
    ) : this(viewType) {
        primary = first
        secondary = second
        tertiary = third
        quaternary = fourth
        quinary = fifth
    }

    /**
     * Uses viewType 3. The uri parameter is not placed in any slot, so the clazz value lands in
     * quaternary and the extras land in quinary.
     */
    constructor(
        url: String,
        result: LinkedHashMap<*, *>?,
        file: String,
        uri: Uri?,
        clazz: String?,
        extras: ExtrasMap
    ) : this(3) {
        primary = url
        secondary = result
        tertiary = file
        quaternary = clazz
        quinary = extras
    }

    /**
     * Uses viewType 0, the state removeItem relies on. Primary is a plain lock object, tertiary
     * and quaternary are fresh lists, secondary is a Handler on the main looper, and quinary is a
     * BlacklistKeeper built with kind 19 and this instance.
     */
    constructor() : this(0) {
        primary = Any()
        tertiary = ArrayList<Any?>()
        quaternary = ArrayList<Any?>()
        secondary = Handler(Looper.getMainLooper())
        quinary = BlacklistKeeper(19, this)
    }

    /**
     * Casts primary to the container class its viewType was built with. For example, 8
     * (bindLayout) and 20 (bindTabLayout) give a ConstraintLayout, and 27 gives a FrameLayout. Any
     * type not listed falls through to ConstraintLayout.
     */
    override fun getRoot(): View =
        when (viewType) {
            5 -> {
                primary as FrameLayout
            }

            6, 7, 8, 9, 10, 11, 18 -> (primary as ConstraintLayout)
            2 -> {
                primary as LinearLayout
            }

            19 -> {
                primary as LinearLayout
            }

            20, 21, 22, 23 -> (primary as ConstraintLayout)
            24 -> {
                primary as LinearLayout
            }

            25, 26 -> (primary as ConstraintLayout)
            27 -> {
                primary as FrameLayout
            }

            else -> (primary as ConstraintLayout)
        }

    /**
     * Uses viewType 12, the font-request role that toString formats. Quinary joins the three
     * strings with dashes: "a", "b", "q" gives "a-b-q", and a null query gives "a-b-null" through
     * Kotlin string concatenation.
     */
    constructor(
        providerAuthority: String,
        providerPackage: String,
        query: String?,
        certificates: List<*>
    ) : this(12) {
        primary = providerAuthority
        secondary = providerPackage
        tertiary = query
        quaternary = certificates
        quinary = providerAuthority + "-" + providerPackage + "-" + query
    }

    /**
     * Uses viewType 14. The preferences key is fixed to "topic_operation_queue" and the separator
     * to a comma. The deque starts empty; createQueue fills it from the saved string.
     */
    constructor(
        preferences: SharedPreferences,
        scheduledExecutor: ScheduledThreadPoolExecutor
    ) : this(14) {
        primary = preferences
        quaternary = ArrayDeque<Any?>()
        secondary = "topic_operation_queue"
        tertiary = ","
        quinary = scheduledExecutor
    }

    constructor(
        fragment: ChatRoomFragment,
        vsHeaderInfo: ViewStub
    ) : this(15) {
        // Sets up the header-info role (viewType 15). Secondary must be assigned before
        // getRoomViewModel is called further down, because that method reads the lazy from
        // secondary.
        primary = fragment

        val roomViewModel = ChatRoomBaseViewModel::class
        secondary =
            LazyFactory.createViewModelLazy(
                fragment,
                roomViewModel,
                FragmentLazyFactory(fragment, 22),
                FragmentLazyFactory(fragment, 23)
            )

        val storePropsViewModel = StorePropsViewModel::class
        val storePropsLazy =
            LazyFactory.createViewModelLazy(
                fragment,
                storePropsViewModel,
                FragmentLazyFactory(fragment, 24),
                FragmentLazyFactory(fragment, 25)
            )
        tertiary = storePropsLazy

        // The primary constructor leaves quaternary null, so the ViewStub is always inflated here.
        // The stub's layout is bound as the header binding, which ivShare later exposes.
        if (quaternary == null) {
            quaternary = ItemRelationBinding.bind(vsHeaderInfo.inflate())
        }
        val header = quaternary as ItemRelationBinding?

        if (header != null) {
            val root = header.root
            ViewUtils.setOnSafeClickListener(root, RoomClickHandler(this, 0))

            val followHeader = quaternary as ItemRelationBinding?
            if (followHeader != null) {
                // Touching the lazies here creates both view models. When the room view model has
                // no user id, the store-props loader is left without one.
                val roomId = getRoomViewModel().userId()
                if (roomId != null) {
                    val longValue = roomId.toLong()
                    (storePropsLazy.value as StorePropsViewModel).loader.initUserId(longValue)
                }

                val storeProps = (storePropsLazy.value as StorePropsViewModel).resultLiveData

                val flRoomFollow = followHeader.flRoomFollow

                ViewUtils.setOnSafeClickListener(
                    flRoomFollow,
                    UiActionHandler(storeProps, this, followHeader, 23)
                )

                // All three observers are tied to the fragment's view lifecycle owner. LiveData
                // therefore stops delivering to them once the fragment's view is destroyed.
                val viewLifecycleOwner = fragment.viewLifecycleOwner
                val clickHandler = RoomClickHandler(this, 2)
                storeProps
                    .observe(
                        viewLifecycleOwner,
                        ObserverFunctionAdapter(
                            26,
                            clickHandler
                        )
                    )
            }

            // Admin changes and room-info changes each drive a RoomHeaderBinder. The two are built
            // with this instance and the header passed in opposite argument order.
            val roomKickOutData =
                RoomState.roomStore.roomState.adminLiveData

            roomKickOutData.observe(
                fragment.viewLifecycleOwner,
                ObserverFunctionAdapter(
                    26,
                    RoomHeaderBinder(this, header)
                )
            )

            getRoomViewModel().roomInfoLive
                .observe(
                    fragment.viewLifecycleOwner,
                    ObserverFunctionAdapter(
                        26,
                        RoomHeaderBinder(header, this)
                    )
                )
        }
    }

    /**
     * For viewType 12, builds a FontRequest description. Each inner certificate list is printed in
     * brackets, with every byte array Base64-encoded using flag 0 (DEFAULT) and wrapped in quotes.
     * Every other viewType uses Any.toString.
     */
    override fun toString(): String =
        when (viewType) {
            12 -> {
                val builder: StringBuilder = StringBuilder()
                builder.append("FontRequest {mProviderAuthority: " + primary as String + ", mProviderPackage: " + secondary as String + ", mQuery: " + tertiary as String? + ", mCertificates:")
                var i = 0
                val count = (quaternary as List<*>).size

                while (i < count) {
                    builder.append(" [")
                    val certificates = (quaternary as List<*>).get(i) as List<*>
                    var index = 0

                    while (index < certificates.size) {
                        builder.append(" \"")
                        builder.append(Base64.encodeToString(certificates.get(index) as ByteArray, 0))
                        builder.append("\"")
                        ++index
                    }

                    builder.append(" ]")
                    i++
                }

                builder.append("}")
                builder.append("mCertificatesArray: 0")
                builder.toString()
            }

            else -> super.toString()
        }

    /**
     * Each call fetches one value from each of the five providers and builds a new
     * TransportScheduler. The slot order must be executor, backend registry, work scheduler, event
     * store, then synchronization guard.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): Any {
        return TransportScheduler(
            (primary as Provider<Executor>).get(),
            (secondary as Provider<BackendRegistry>).get(),
            (tertiary as Provider<WorkScheduler>).get(),
            (quaternary as Provider<EventStore>).get(),
            (quinary as Provider<SynchronizationGuard>).get()
        )
    }

    /**
     * Uses viewType 27, so getRoot returns the FrameLayout kept in primary.
     */
    constructor(
        autoResetButton: FrameLayout,
        preferences: ImageButton,
        appdataStorage: ImageView,
        storage: LinearLayout,
        recyclerView: RecyclerView,
        textView: TextView
    ) : this(27) {
        primary = autoResetButton
        secondary = preferences
        tertiary = appdataStorage
        quaternary = storage
        quinary = textView
    }

    /**
     * The first access creates the ChatRoomBaseViewModel through the lazy stored by the viewType
     * 15 constructor. Later calls return the same instance.
     */
    @Suppress("UNCHECKED_CAST")
    fun getRoomViewModel(): ChatRoomBaseViewModel {
        return (secondary as ViewModelLazy<ChatRoomBaseViewModel>).value
    }

    // The room header's parts (viewType 15), as RoomHeaderBinder reads them: the chat-room
    // fragment and the lazy store-props view model.
    val fragment: Any?
        get() = primary

    val storePropsLazy: Any?
        get() = tertiary

    // The topic-operation queue's parts (viewType 14), under the names its writer reads them
    // (DispatchRunnable kind 13): the stored items, the preferences and key they are saved under,
    // and the separator that follows each item.
    val queue: Any?
        get() = quaternary

    val sharedPreferences: Any?
        get() = primary

    val key: Any?
        get() = secondary

    val separator: Any?
        get() = tertiary

    /**
     * Locks on the deque itself, the same lock removeFromQueue and createQueue take. Returns the
     * head without removing it, or null when the queue is empty.
     */
    @Suppress("UNCHECKED_CAST")
    fun peekNext(): String? {
        synchronized(quaternary as ArrayDeque<*>) {
            return (quaternary as ArrayDeque<String>).peek()
        }
    }

    /**
     * ArrayDeque.remove drops only the first equal element. The writer, DispatchRunnable kind 13,
     * is queued on the executor only when something was removed, so a miss leaves the preferences
     * untouched.
     */
    fun removeFromQueue(next: Any?): Boolean {
        synchronized(quaternary as ArrayDeque<*>) {
            val removed = (quaternary as ArrayDeque<*>).remove(next)
            if (removed) {
                (quinary as ScheduledThreadPoolExecutor).execute(DispatchRunnable(13, this))
            }
            return removed
        }
    }

    /**
     * Logs the cancelled pick, then hands the same VipEventHandler(true, 5) to a_2.d that onResult
     * hands over on its way out.
     */
    override fun onCancel() {
        LogUtil.info("WebViewCallbackImpl", "user canceled pick photo")
        LogUtil.debug("UserEnvUtils", "reNewUserEnvByPermissionChanged start ensure")
        com.google.common.util.concurrent.a_2.d(VipEventHandler(true, 5))
    }

    /**
     * Tertiary is the only slot allowed to be null. Each missing required slot adds its name: with
     * secondary and quinary both null, the message is "Missing required properties: symbol
     * importance".
     */
    fun buildRecord(): StackFrame {
        var missing = ""
        if (primary == null) {
            missing += " pc"
        }
        if (secondary == null) {
            missing += " symbol"
        }
        if (quaternary == null) {
            missing += " offset"
        }
        if (quinary == null) {
            missing += " importance"
        }
        if (!missing.isEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        return StackFrame(
            primary as Long?,
            secondary as String?,
            tertiary as String?,
            quaternary as Long?,
            quinary as Int?
        )
    }

    /**
     * Primary holds the business-set index as text: "12" parses to 12, and any text that is not a
     * number falls back to 5. Secondary holds the image limit, tertiary the callback, quaternary
     * the activity, and quinary the WebViewCallbackImpl.
     */
    override fun onResult(result: ArrayList<LocalMedia>?) {
        LogUtil.debug("WebViewCallbackImpl", "image pick result size:" + result?.size)
        if (result != null && result.size > 0) {
            val businessSetIndex =
                try {
                    (primary as String).toInt()
                } catch (nfe: NumberFormatException) {
                    5
                }

            val callback = tertiary as k_2
            val activity = quaternary as BaseActivity?

            val maxImageCount = secondary as Int?
            if (maxImageCount != null && maxImageCount > 0 && result.size > 1) {
                if (activity != null) {
                    CoroutineLauncher.launch(
                        activity.lifecycleScope,
                        null,
                        null,
                        LifecycleResumeJob(activity, null),
                        3
                    )
                }

                CoroutineLauncher.launch(
                    AppCoroutineScope,
                    MainDispatcher.dispatcher,
                    null,
                    ImageUploadJob(
                        result,
                        quinary as WebViewCallbackImpl,
                        businessSetIndex,
                        quaternary as BaseActivity?,
                        callback,
                        null
                    ),
                    2
                )
            } else {
                // Only the first picked item is used on this path.
                val first = result.get(0)

                // Takes the compressed path first, then the cropped one, then the original; a null
                // chosen path is reported below with 120011.
                val str =
                    (if (first.isCompressed) {
                        first.compressPath
                    } else if (first.isCut) {
                        first.cutPath
                    } else {
                        first.realPath
                    })

                // A first item whose size exceeds 52,428,800 (50 × 1024 × 1024) is rejected
                // with 120013 before its path is checked.
                if (result.get(0).size > 50 * 1024 * 1024L) {
                    // This early return skips the trailing hand-off to a_2.d that every other path
                    // reaches.
                    callback.d(120013, "")
                    return
                }

                if (str.isNullOrEmpty()) {
                    LogUtil.logError(
                        "WebViewCallbackImpl",
                        "pickAndUploadImage get path null or empty"
                    )
                    callback.d(120011, "")
                } else {
                    // The lifecycle-resume job is launched on the activity's lifecycle scope only
                    // when an activity is held. The upload itself runs either way, reporting
                    // through MultiActionHolder kind 2 with the callback.
                    if (activity != null) {
                        CoroutineLauncher.launch(
                            activity.lifecycleScope,
                            null,
                            null,
                            LifecycleResumeJob(activity, null),
                            3
                        )
                    }

                    UploadManager.uploadFile(
                        str,
                        businessSetIndex,
                        MultiActionHolder(activity, 2, callback),
                        null
                    )
                }
            }
        }

        // Reached after a null result, an empty result, and every upload path except the
        // oversized-file return.
        LogUtil.debug("UserEnvUtils", "reNewUserEnvByPermissionChanged start ensure")
        com.google.common.util.concurrent.a_2.d(
            VipEventHandler(
                true,
                5
            )
        )
    }

    /**
     * Meant for the viewType 0 instance, where primary is the lock object and tertiary the list. A
     * null primary throws at the non-null assertion before anything is removed.
     */
    fun removeItem(delayedTask: DeferredReleaser.Releasable?) {
        synchronized(primary!!) {
            (tertiary as ArrayList<*>).remove(delayedTask)
        }
    }

    /*
     * The slots under the names the room screen gives them: for the header binding (viewType 8)
     * the memo, menu and share icons and the header-info stub; for the header-info component
     * (viewType 15) ivShare is the inflated header and vsRoomHeaderInfo the screen's callback.
     */
    var ivMemo: Any?
        get() = secondary
        set(value) { secondary = value }
    var ivMenu: Any?
        get() = tertiary
        set(value) { tertiary = value }
    var ivShare: Any?
        get() = quaternary
        set(value) { quaternary = value }
    var vsRoomHeaderInfo: Any?
        get() = quinary
        set(value) { quinary = value }

    companion object {
        /** Binds the room header (viewType 8); see [bindLayout]. */
        @JvmStatic
        fun bind(view: View): FriendItemBinding = bindLayout(view)

        @JvmField
        var cachedInstance: FriendItemBinding? = null

        /**
         * Looks up the four children in order, and id always holds the one looked up last. When
         * one is missing, the exception names that view: if the first two images exist but the
         * third does not, its resource name is reported. The four views fill secondary through
         * quinary under viewType 8.
         */
        @JvmStatic
        fun bindLayout(view: View): FriendItemBinding {
            var id = 2131362913

            val firstImage = ViewLookup.findChildViewById(id, view) as ImageView?
            id = 2131362913

            if (firstImage != null) {
                id = 2131363125

                val secondImage = ViewLookup.findChildViewById(id, view) as ImageView?
                id = 2131363125

                if (secondImage != null) {
                    id = 2131363252

                    val thirdImage = ViewLookup.findChildViewById(id, view) as ImageView?
                    id = 2131363252

                    if (thirdImage != null) {
                        id = 2131365534

                        val stub = ViewLookup.findChildViewById(id, view) as ViewStub?
                        id = 2131365534

                        if (stub != null) {
                            return FriendItemBinding(
                                view as ConstraintLayout,
                                firstImage,
                                secondImage,
                                thirdImage,
                                stub,
                                8
                            )
                        }
                    }
                }
            }

            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        @JvmStatic
        fun bindTabLayout(view: View): FriendItemBinding {
            var id = 2131362764
            val tabLayout = ViewLookup.findChildViewById(id, view) as TabLayout?
            id = 2131362764

            if (tabLayout != null) {
                id = 2131363140
                val firstImage = ViewLookup.findChildViewById(id, view) as ImageView?
                id = 2131363140

                if (firstImage != null) {
                    id = 2131363239
                    val secondImage = ViewLookup.findChildViewById(id, view) as ImageView?
                    id = 2131363239

                    if (secondImage != null) {
                        id = 2131363277
                        val vImage = ViewLookup.findChildViewById(id, view) as VImageView?
                        id = 2131363277

                        if (vImage != null) {
                            return FriendItemBinding(
                                view as ConstraintLayout,
                                tabLayout,
                                firstImage,
                                secondImage,
                                vImage,
                                20
                            )
                        }
                    }
                }
            }

            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun createQueue(
            preferences: SharedPreferences,
            scheduledExecutor: ScheduledThreadPoolExecutor
        ): FriendItemBinding {
            // The deque is already empty here. Clearing it under the lock still leaves it holding
            // exactly the saved items afterward.
            val queue = FriendItemBinding(preferences, scheduledExecutor)
            synchronized(queue.quaternary as ArrayDeque<*>) {
                (queue.quaternary as ArrayDeque<*>).clear()
                val topicOperations =
                    (queue.primary as SharedPreferences).getString(queue.secondary as String, "")
                // A missing key reads as "" and yields an empty queue. A saved string without the
                // separator, such as "sub1", also yields an empty queue.
                if (TextUtils.isEmpty(topicOperations)) {
                    return queue
                }
                if (!topicOperations!!.contains(queue.tertiary as String)) {
                    return queue
                }
                // separator is applied as a regex, keeping trailing empty items
                val topicOperationsArray: Array<String?> =
                    topicOperations.split(Regex(queue.tertiary as String)).toTypedArray<String?>()
                if (topicOperationsArray.size == 0) {
                    Log.e(
                        "FirebaseMessaging",
                        "Corrupted queue. Please check the queue contents and item separator provided"
                    )
                }

                // Empty pieces are skipped. "sub1,sub2," splits into "sub1", "sub2" and "", so
                // only the first two are queued, in their saved order.
                for (topicOperation in topicOperationsArray) {
                    if (!TextUtils.isEmpty(topicOperation)) {
                        (queue.quaternary as ArrayDeque<String?>).add(topicOperation)
                    }
                }
                return queue
            }
        }
    }
}
