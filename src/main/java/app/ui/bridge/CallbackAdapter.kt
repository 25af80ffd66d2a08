/*
 * Collects many unrelated callback interfaces into one class: the integer kind picks a role, and
 * the single target object holds what that role works on. Most methods simply cast target to the
 * type their role needs, so calling a method that belongs to another role throws
 * ClassCastException. Some constructors build target themselves, such as a one-shot latch, a map
 * of per-key event states, a main-thread Handler or platform audio attributes. The other
 * constructors take target from the caller. The Glide factory methods build loaders and fetchers,
 * the token-state methods share the map under the adapter's lock, and the Handler methods back the
 * delayed-run scheduler.
 */
package app.ui.bridge

import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.W_2
import androidx.lifecycle.viewModelScope
import androidx.work.RunnableScheduler
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.AssetUriLoader
import com.bumptech.glide.load.model.AssetUriLoader.AssetFetcherFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.ResourceLoader
import com.bumptech.glide.load.model.UriLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.UriLoader.LocalUriFetcherFactory
import com.github.gzuliyujiang.oaid.IGetter
import com.github.gzuliyujiang.oaid.IOAID
import com.github.gzuliyujiang.oaid.OAIDException
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.telvilia.appbase.repository.family.proto.FamilyDailyActivityPointResult
import com.telvilia.selmeria.module.obvania.IGestureSwipeCallback
import com.telvilia.selmeria.module.common.SvgaNetView
import com.telvilia.vgo.module.family.detail.credit.OnItemClickListener as FamilyCreditItemClickListener
import com.telvilia.vgo.module.gifthonorwall.sub.activity.`GiftActivityAdapter$OnItemClickListener` as GiftItemClickListener
import com.telvilia.vgo.module.profiler.widget.medals.ExpandableGroupedMedalsAdapterOnMedalActivityFinishedListener as OnMedalActivityFinishedListener
import com.telvilia.vgo.module.store.uniqueid.`PropUniqueIdAdapter$OnItemClickListener` as PropItemClickListener
import com.luck.picture.lib.dialog.AlbumListPopWindow.OnPopupWindowStatusListener
import com.luck.picture.lib.adapter.holder.BasePreviewHolder
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.AnimUtils
import com.luck.picture.lib.widget.TitleBar
import com.luck.picture.lib.interfaces.OnCallbackListener
import com.luck.picture.lib.photoview.OnViewTapListener
import com.opensource.svgaplayer.SVGACallback
import com.tencent.qcloud.tim.uikit.component.video.CameraActivity
import com.tencent.qcloud.tim.uikit.component.video.CameraInterface.FocusCallback
import com.tencent.qcloud.tim.uikit.component.video.CameraInterface.TakePictureCallback
import com.tencent.qcloud.tim.uikit.component.video.JCameraView
import com.tencent.qcloud.tim.uikit.component.video.listener.ClickListener
import com.facebook.appevents.AccessTokenAppIdPair
import app.security.SessionEventsState as CaptchaCallback2
import app.security.PersistedAppEventMap as PendingEventBatch
import com.facebook.appevents.AppEvent
import app.binding2.RoomFunctionBinding
import app.animation.BaseObvaNiaWidget as ObvaNiaComponent
import com.tencent.qcloud.tim.uikit.component.video.state.CameraMachine
import com.tencent.qcloud.tim.uikit.component.video.state.BorrowPictureState
import app.ui.base.BaseActivity
import app.ui.base.CompatHelper
import com.tencent.qcloud.tim.uikit.component.video.state.PreviewState
import coroutines.CoroutineLauncher
import app.family.credit.FamilyCreditDialog as CreditRewardDialog
import app.family.credit.ExchangeRewardAction as RedeemTask
import com.telvilia.appbase.repository.family.proto.ExchangeFamilyPointRewardResult
import family.profile.FamilyCreditFragment
import app.picker.PhotoPreviewFragment as PickerFragment
import app.room.panel.RoomFunctionFragment
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import select.ProcessSelectResultFunction
import select.RegisterSelectFunction
import select.SelectSource
import select.SelectSourceConfig
import app.util2.AppUtils
import androidx.core.os.bundleOf
import app.log.LogUtil
import kotlinx.coroutines.selects.SelectClause1
import top.zibin.luban.OnNewCompressListener
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.CountDownLatch
import java.util.HashMap

/**
 * 多接口回调实现类，通过 [kind] 区分用途，[target] 为对应用途所需的对象。
 */
class CallbackAdapter : ModelLoaderFactory<Any, Any>, AssetFetcherFactory<Any>,
    LocalUriFetcherFactory<Any>, IOAID, PropItemClickListener,
    IGestureSwipeCallback, OnPopupWindowStatusListener, OnCallbackListener<Any?>,
    RunnableScheduler, OnViewTapListener,
    ClickListener, FocusCallback, OnSuccessListener<Any?>,
    OnFailureListener, OnCanceledListener, OnMedalActivityFinishedListener,
    FamilyCreditItemClickListener, TakePictureCallback, SVGACallback,
    GiftItemClickListener, OnNewCompressListener {

    /**
     * Selects the role. Only the Int constructor reads it, to decide what target to create, and
     * build(registry) reads it to choose a loader; no other method checks it.
     */
    val kind: Int
    /**
     * The object each role acts on. Its real type depends on kind, and it is never reassigned
     * after construction.
     */
    val target: Any?

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Builds target from kind alone. 20 gives a latch of count one, which the first of onSuccess,
     * onFailure or onCanceled releases; 25 wraps this adapter in W_2; 29 creates the empty map
     * used by the token-state methods. Any other value, for example 0, gives a Handler on the main
     * looper.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            20 -> {
                this.target = CountDownLatch(1)
            }

            25 -> {
                this.target = W_2(this)
            }

            29 -> {
                this.target = HashMap<AccessTokenAppIdPair, CaptchaCallback2>()
            }

            else -> {
                // 创建主线程的异步 Handler
                val mainLooper = Looper.getMainLooper()
                val handler: Handler
                // From API 28 the compat helper builds an asynchronous Handler directly. Below
                // that, the three-argument constructor is reached by reflection, with no callback
                // and true as the async flag.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = androidx.core.os.HandlerCompat.createAsync(mainLooper)
                } else {
                    handler = try {
                        Handler::class.java
                            .getDeclaredConstructor(
                                Looper::class.java,
                                Handler.Callback::class.java,
                                Boolean::class.javaPrimitiveType
                            )
                            .newInstance(mainLooper, null, true)
                    } catch (e: InvocationTargetException) {
                        // The constructor itself threw. Unchecked causes are rethrown unchanged
                        // and checked ones are wrapped, so such a failure does not fall through to
                        // the plain-Handler fallback below.
                        val cause = e.cause
                        if (cause is RuntimeException) {
                            throw cause
                        }
                        if (cause is Error) {
                            throw cause
                        }
                        throw RuntimeException(cause)
                    } catch (e: ReflectiveOperationException) {
                        Log.w(
                            "HandlerCompat",
                            "Unable to invoke Handler(Looper, Callback, boolean) constructor",
                            e
                        )
                        // Any other reflection failure, such as a missing constructor, is logged
                        // as a warning and falls back to an ordinary synchronous Handler on the
                        // main looper.
                        Handler(mainLooper)
                    }
                }
                this.target = handler
            }
        }
    }

    /**
     * Role 16: target is a fragment, and refresh() flushes that fragment's child transactions.
     */
    constructor(fragment: androidx.fragment.app.Fragment) {
        this.kind = 16
        this.target = fragment
    }

    /**
     * Role 11: converts media3 attributes into platform AudioAttributes kept as target. Content
     * type, flags and usage are copied on every API level.
     */
    constructor(attributes: androidx.media3.common.AudioAttributes) {
        this.kind = 11
        val builder = AudioAttributes.Builder()
            .setContentType(attributes.contentType)
            .setFlags(attributes.flags)
            .setUsage(attributes.usage)
        val sdkInt = Build.VERSION.SDK_INT
        // System capture is only allowed from API 29, and spatialization behavior and channel mask
        // only from API 32, so each call is gated by its level; flags are copied from the given
        // attributes.
        if (sdkInt >= 29) {
            CompatHelper.allowSystemCapture(builder)
        }
        if (sdkInt >= 32) {
            builder.setSpatializationBehavior(attributes.spatializationBehavior)
        }
        this.target = builder.build()
    }

    /**
     * Role 9: keeps source as target, and config is not stored. Reading the two function
     * singletons loads their classes; f() and q() later return them.
     */
    constructor(source: SelectSource, config: SelectSourceConfig) {
        this.kind = 9
        RegisterSelectFunction.INSTANCE
        ProcessSelectResultFunction.INSTANCE
        this.target = source
    }

    /**
     * 返回给定键对应的状态；不存在时尝试创建并保存。
     * 无法获取所需信息时返回 null。
     */
    @Synchronized
    fun getOrCreateTokenState(chatRoomListener: AccessTokenAppIdPair): CaptchaCallback2? {
        // Needs the map created for kind 29. The lock is the adapter itself, which every other
        // synchronized method here shares.
        val tokenMap = target as HashMap<AccessTokenAppIdPair, CaptchaCallback2>
        var tokenState = tokenMap[chatRoomListener]
        // On a miss, a new state is built from the application context's attribution identifiers
        // and its anonymous device GUID. If the identifiers are null, nothing is stored and null
        // is returned, so the next call for that key tries again.
        if (tokenState == null) {
            // 获取应用程序上下文作为 Context 对象
            val context: Context = com.facebook.FacebookSdk.getApplicationContext()
            val identifiers = com.facebook.internal.AttributionIdentifiers.getAttributionIdentifiers(context)
            if (identifiers != null) {
                tokenState = CaptchaCallback2(
                    identifiers,
                    com.facebook.appevents.AppEventsLogger.getAnonymousAppDeviceGUID(context)
                )
            }
        }
        if (tokenState == null) {
            return null
        }
        // On a hit this stores the same object again. On a miss it caches the new state, so later
        // calls for the key share it.
        tokenMap[chatRoomListener] = tokenState
        return tokenState
    }

    @Synchronized
    fun getStateKeys(): MutableSet<AccessTokenAppIdPair> {
        // Returns the map's live key view, not a copy. The lock is held only for this call, so a
        // caller that iterates the set later runs outside it.
        return (target as HashMap<AccessTokenAppIdPair, CaptchaCallback2>).keys
    }

    /**
     * Runs the fragment's pending child transactions right away instead of waiting for a later
     * main-loop pass. Needs the kind 16 fragment target.
     */
    fun refresh() {
        (target as androidx.fragment.app.Fragment).childFragmentManager.executePendingTransactions()
    }

    /**
     * Needs a Handler target. With the Handlers built by the Int constructor, the runnable runs on
     * the main thread after delayMillis.
     */
    fun postDelayed2(runnable: Runnable, delayMillis: Long) {
        (target as Handler).postDelayed(runnable, delayMillis)
    }

    /**
     * Reports support only when the provider authority resolves on this device. A null target
     * gives false, and any exception from the package manager also counts as unsupported.
     */
    override fun supported(): Boolean {
        var supported = false
        val context = target as Context?
        if (context != null) {
            try {
                if (context.packageManager.resolveContentProvider("com.meizu.flyme.openidsdk", 0) != null) {
                    supported = true
                }
            } catch (e: Exception) {
                // 忽略异常
            }
        }
        return supported
    }

    /**
     * Kind 0 wraps the AssetManager target and passes this adapter as the asset fetcher factory.
     * Kind 1 maps resource ids onto a Uri-to-ParcelFileDescriptor loader taken from the registry.
     * Every other kind returns a UriLoader whose fetchers come from build(uri), so that kind needs
     * a ContentResolver target.
     */
    override fun build(registry: MultiModelLoaderFactory): ModelLoader<Any, Any> {
        when (kind) {
            0 -> {
                return AssetUriLoader(target as AssetManager, this) as ModelLoader<Any, Any>
            }

            1 -> {
                val loader = registry.build(Uri::class.java, ParcelFileDescriptor::class.java)
                return ResourceLoader(target as Resources, loader) as ModelLoader<Any, Any>
            }

            else -> {
                return UriLoader(this) as ModelLoader<Any, Any>
            }
        }
    }

    /**
     * 非空时交由 FloatingActionButton 处理该 Drawable。
     */
    fun setIcon(drawable: Drawable?) {
        // A null drawable leaves the button's current image unchanged.
        if (drawable != null) {
            (target as FloatingActionButton).setImageDrawable(drawable)
        }
    }

    /**
     * Queries the provider for the oaid column and answers through one getter callback. A
     * non-empty value goes to onOAIDGetComplete; a null cursor, an empty result or a blank value
     * ends in onOAIDGetError through the catch. When target is null, neither callback runs.
     */
    override fun doGet(getter: IGetter) {
        val context = target as Context?
        if (context != null) {
            val uri = Uri.parse("content://com.meizu.flyme.openidsdk/")
            try {
                val providerClient = context.contentResolver
                val cursor = providerClient.query(uri, null, null, arrayOf("oaid"), null)
                cursor.use {
                    it!!
                    it.moveToFirst()
                    val oaid = it.getString(it.getColumnIndex("value"))
                    // An empty string counts as missing, and the exception thrown here is
                    // delivered by the catch below as an error.
                    if (oaid == null || oaid.isEmpty()) {
                        throw OAIDException("OAID query failed")
                    } else {
                        "OAID query success: $oaid"
                        getter.onOAIDGetComplete(oaid)
                    }
                }
            } catch (exception: Exception) {
                getter.onOAIDGetError(exception)
            }
        }
    }

    /**
     * Finishes the CameraActivity held as target.
     */
    override fun a() {
        (target as CameraActivity).finish()
    }

    /**
     * Delegates to hideFocusView, so target must be a JCameraView here.
     */
    override fun b() {
        hideFocusView()
    }

    /**
     * Forwards the swipe to the widget's callback and returns its answer. Without a callback, the
     * swipe is reported as not handled.
     */
    override fun onSwipe(dx: Float, dy: Float): Boolean {
        val callback = (target as ObvaNiaComponent<*>).callback
        if (callback != null) {
            return callback.onSwipe(dx, dy)
        } else {
            return false
        }
    }

    /**
     * Failure and cancellation release the same latch that success does, so a waiter wakes on any
     * outcome without learning which one it was.
     */
    override fun onFailure(exception: Exception) {
        (target as CountDownLatch).countDown()
    }

    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    fun f(): Function3<*, *, *, *> {
        return RegisterSelectFunction.INSTANCE
    }

    fun g(): Any {
        return target as SelectSource
    }

    /**
     * Position 0 only shows a toast. Any other position shows the loading dialog when the host is
     * a BaseActivity, then launches the redeem task for that position in the view model's scope.
     * postValue lets the task's result reach exchangeResultLiveData even from a background thread.
     */
    override fun onItemSelected(position: Int) {
        if (position == 0) {
            AppUtils.postShortToastRes(2131886546)
        } else {
            val fragment = target as FamilyCreditFragment

            val activity = fragment.activity
            (activity as? BaseActivity)?.let {
                it.showLoadingDialog()
            }

            val viewModel = fragment.requireViewModel()
            val callback: (Any?) -> Unit = { viewModel.exchangeResultLiveData.postValue(it as ExchangeFamilyPointRewardResult?) }
            CoroutineLauncher.launch(
                viewModel.viewModelScope,
                null,
                null,
                RedeemTask(
                    position,
                    callback,
                    null
                ),
                3
            )
        }
    }

    override fun i() {
        SvgaNetView.updateStatus(target as SvgaNetView, 5)
    }

    /**
     * Opens the reward dialog for price only when the daily point result and its reward items are
     * loaded. If the fragment is detached or its state is already saved, the method returns
     * without a toast; the toast appears only when the data is missing.
     */
    override fun onItemClick(price: Int) {
        val targetEntity = target as FamilyCreditFragment
        val result = targetEntity.requireViewModel().dailyActivityPointResultLiveData.value as FamilyDailyActivityPointResult?
        if (result != null) {
            val rewardItems = result.rewardItems
            if (rewardItems != null) {
                if (targetEntity.isAdded) {
                    val fragmentManager = targetEntity.parentFragmentManager
                    // Showing a dialog after the fragment manager has saved its state would throw
                    // IllegalStateException, so this case skips the dialog.
                    if (!fragmentManager.isStateSaved) {
                        CreditRewardDialog()
                            .apply {
                                setArguments(
                                    bundleOf(
                                        Pair(
                                            "price",
                                            price
                                        )
                                    )
                                )
                                this.rewardsByPrice = rewardItems
                            }
                            .show(fragmentManager, null)
                    }
                }
                return
            }
        }
        AppUtils.postShortToastRes(2131886508)
    }

    fun k(): Function3<*, *, *, *>? {
        return null
    }

    /**
     * Compression succeeded. The listener receives the source key and the compressed file's path,
     * which is null when file is null.
     */
    override fun onSuccess(source: String?, file: File?) {
        LogUtil.info(
            "PhotoUtils",
            "pickPhoto compress success, source:" + source + ", compressFile:" + file?.absolutePath
        )
        (target as OnKeyValueResultCallbackListener).onCallback(source, file?.absolutePath)
    }

    /**
     * Fetcher behind the UriLoader from build(registry); it streams the uri through the
     * ContentResolver target.
     */
    override fun build(uri: Uri): DataFetcher<Any> {
        return com.bumptech.glide.load.data.StreamLocalUriFetcher(target as ContentResolver, uri) as DataFetcher<Any>
    }

    /**
     * The result must be an IntArray, or the cast throws ClassCastException.
     */
    override fun onCall(result: Any?) {
        PickerFragment.handleResult(target as PickerFragment, result as IntArray)
    }

    /**
     * Compression failed. The failure is logged and the listener receives the source key with a
     * null path, so it hears back on both outcomes.
     */
    override fun onError(source: String?, error: Throwable?) {
        com.bumptech.glide.load.engine.i_2.s(
            "pickPhoto compress failed, source:",
            source,
            ", error:",
            error?.message,
            "PhotoUtils"
        )
        (target as OnKeyValueResultCallbackListener).onCallback(source, null)
    }

    /**
     * Success counts the latch down, just as onFailure and onCanceled do.
     */
    override fun onSuccess(result: Any?) {
        (target as CountDownLatch).countDown()
    }

    /**
     * Builds an asset stream fetcher from the given manager and path; target is not used.
     */
    override fun buildFetcher(manager: AssetManager, fileName: String): DataFetcher<Any> {
        return com.bumptech.glide.load.data.StreamAssetPathFetcher(manager, fileName) as DataFetcher<Any>
    }

    fun q(): Function3<*, *, *, *> {
        return ProcessSelectResultFunction.INSTANCE
    }

    /**
     * Merges a batch of pending events into the per-key states and creates states as needed.
     * Events for a key whose state cannot be created are dropped. Calling the synchronized
     * getOrCreateTokenState from here works because the monitor is reentrant.
     */
    @Synchronized
    fun addAllEvents(pendingEvents: PendingEventBatch) {
        // The crash-shield check decides whether the batch's map is read at all. A throwable
        // raised while reading it goes to the handler instead of propagating.
        val crashing = CrashShieldHandler.isObjectCrashing(pendingEvents)
        var entries: Set<Map.Entry<AccessTokenAppIdPair, List<AppEvent>>>? = null
        if (!crashing) {
            try {
                entries = pendingEvents.appEventMap.entries as Set<Map.Entry<AccessTokenAppIdPair, List<AppEvent>>>
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, pendingEvents)
            }
        }
        for (entry in entries!!) {
            val state = getOrCreateTokenState(entry.key)
            if (state != null) {
                for (event in entry.value) {
                    state.addEvent(event)
                }
            }
        }
    }

    fun removeCallbacks(runnable: Runnable) {
        (target as Handler).removeCallbacks(runnable)
    }

    /**
     * Maps the scheduler contract onto the Handler target. postDelayed2 takes its two arguments in
     * the opposite order.
     */
    override fun scheduleWithDelay(delayInMillis: Long, runnable: Runnable) {
        postDelayed2(runnable, delayInMillis)
    }

    /**
     * Only removes runnables that are still pending on the Handler.
     */
    override fun cancel(runnable: Runnable) {
        removeCallbacks(runnable)
    }

    /**
     * Shows the captured bitmap on the camera view. Vertical shots are stretched to fill the view
     * and other shots are centered; afterwards the machine's state becomes its picture state.
     */
    fun showCapture(bitmap: Bitmap?, isVertical: Boolean) {
        val controller = target as PreviewState
        val cameraView = (controller.machine as CameraMachine).cameraView as JCameraView

        if (isVertical) {
            cameraView.g.scaleType = ImageView.ScaleType.FIT_XY
        } else {
            cameraView.g.scaleType = ImageView.ScaleType.FIT_CENTER
        }
        cameraView.n = bitmap
        cameraView.g.setImageBitmap(bitmap)
        cameraView.g.visibility = View.VISIBLE
        cameraView.i.b()
        cameraView.i.c()
        val machine = controller.machine as CameraMachine
        machine.state = machine.pictureState as BorrowPictureState

        LogUtil.info("PreviewState", "capture")
    }

    /**
     * Turns the action view off. A null binding or a missing view makes this a no-op.
     */
    fun disableAction() {
        val binding = (target as RoomFunctionFragment).binding as RoomFunctionBinding?
        if (binding != null) {
            val textView = binding.actionView
            if (textView != null) {
                textView.isEnabled = false
            }
        }
    }

    /**
     * Turns the action view back on, with the same null checks as disableAction.
     */
    fun enableAction() {
        val binding = (target as RoomFunctionFragment).binding as RoomFunctionBinding?
        if (binding != null) {
            val textView = binding.actionView
            if (textView != null) {
                textView.isEnabled = true
            }
        }
    }

    /**
     * INVISIBLE hides the focus view but, unlike GONE, keeps its layout space.
     */
    fun hideFocusView() {
        (target as JCameraView).j.visibility = View.INVISIBLE
    }

    /**
     * Only looks the key up. Unlike getOrCreateTokenState, it never creates a state and returns
     * null on a miss.
     */
    @Synchronized
    fun getTokenState(accessTokenAppIdPair: AccessTokenAppIdPair): CaptchaCallback2? {
        return (target as HashMap<AccessTokenAppIdPair, CaptchaCallback2>)[accessTokenAppIdPair]
    }

    @Synchronized
    fun getTotalEventCount(): Int {
        // Sums the event counts of all states while holding the lock; an empty map gives 0.
        var sum = 0
        for (state in (target as HashMap<AccessTokenAppIdPair, CaptchaCallback2>).values) {
            sum += state.getEventCount()
        }
        return sum
    }

    /** The album list opened: the title bar's ([target]) arrow turns up. */
    override fun onShowPopupWindow() {
        AnimUtils.rotateArrow((target as TitleBar).imageArrow, true)
    }

    /** The album list closed: the title bar's arrow turns back down. */
    override fun onDismissPopupWindow() {
        AnimUtils.rotateArrow((target as TitleBar).imageArrow, false)
    }

    /** A tap on the previewed photo leaves the preview ([target] hears it as a back press). */
    override fun onViewTap(view: View?, x: Float, y: Float) {
        (target as BasePreviewHolder.OnPreviewEventListener).onBackPressed()
    }

    override fun onStart() {

    }

    override fun teardown() {
    }

    /** Kind 3 (friend system messages): every message is selected, so the select-all box is ticked and delete is on. */
    fun onAllSelected() {
        // Returns early when the fragment's binding is null.
        val binding = (target as app.friend.sysmsg.FriendSysMsgFragment).binding ?: return
        binding.ivSelectAll.isChecked = true
        binding.btnDelete.isEnabled = true
    }

    /** Kind 3: the selection was cleared, so the select-all box is unticked and delete is off. */
    fun onSelectionCleared() {
        // Returns early when the fragment's binding is null, as onAllSelected does.
        val binding = (target as app.friend.sysmsg.FriendSysMsgFragment).binding ?: return
        binding.ivSelectAll.isChecked = false
        binding.btnDelete.isEnabled = false
    }
}
