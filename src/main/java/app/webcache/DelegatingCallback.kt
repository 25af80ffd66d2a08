/*
 * One object answers callbacks from many libraries and screens, and most of its behavior depends
 * on the single mutable delegate field. The secondary constructors decide what that field holds:
 * nothing, a fill map, an empty list whose kind picks copy-on-write or plain storage, or a dialog
 * Uri built from an action name. A caller must pair an instance with the callbacks that match its
 * delegate, since a callback that reads a different type fails at the cast. Some handlers only
 * forward, while the billing, scroll, picker and camera handlers add their own logic: retry
 * scheduling, time labels, result lists and result intents.
 */
package app.webcache

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.Surface
import android.view.SurfaceHolder
import android.view.View
import android.webkit.WebView

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.arch.core.util.Function
import androidx.fragment.app.Fragment

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.bumptech.glide.load.data.DataRewinder
import com.facebook.internal.ServerProtocol
import com.github.gzuliyujiang.oaid.IGetter
import com.github.gzuliyujiang.oaid.IOAID
import com.google.android.datatransport.runtime.dagger.internal.Factory
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import com.telvilia.appbase.repository.gift.proto.NamedGiftSummary
import com.telvilia.appbase.repository.gift.proto.SysGiftDto
import com.telvilia.selmeria.module.obvania.components.base.`BaseObvaNiaWidget$OnClickListener`
import com.telvilia.selmeria.module.common.SvgaImageViewRes
import app.syvidor.edit.GiftAdapter as RoomGiftGridAdapter
import com.telvilia.net.request.entity.SimpleResultCallback
import com.telvilia.vgo.module.gifthonorwall.sub.naming.`NamingGiftAdapter$ItemClickListener`
import com.telvilia.vgo.module.medal.child.MedalChildAdapterOnItemClickListener
import medalslot.MedalSlotManager as MedalSlotComponent
import com.telvilia.widget.widget.web.BaseWebView
import com.telvilia.widget.widget.web.VgoWebViewCallback
import com.luck.picture.lib.engine.VideoPlayerEngine
import com.luck.picture.lib.interfaces.OnCallbackListener
import com.luck.picture.lib.interfaces.OnRecyclerViewScrollListener
import com.opensource.svgaplayer.SVGACallback
import com.tencent.qcloud.tim.uikit.component.video.CameraActivity
import com.tencent.qcloud.tim.uikit.component.video.JCameraView
import com.tencent.qcloud.tim.uikit.component.video.listener.ClickListener
import com.tencent.qcloud.tim.uikit.component.video.listener.JCameraListener
import com.tencent.qcloud.tim.uikit.component.video.state.State

import app.media.effect.ActivityShareBinding

import java.io.File
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Calendar
import java.util.Date
import java.util.EnumSet
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import app.binding2.SecondaryInputBinding

import top.zibin.luban.OnNewCompressListener

import javax.inject.Provider
import app.ui.binding.CallbackAdapter
import com.tencent.qcloud.tim.uikit.component.video.CameraInterface.FocusCallback
import com.github.gzuliyujiang.oaid.impl.OAIDService
import deviceid.LenovoIdCaller
import app.log.LogUtil as Logger
import androidx.core.os.bundleOf
import app.utils2.ScreenUtils
import app.animation.BaseObvaNiaWidget as RequestCallback
import app.friend.list.FriendListFragment as ChatListFragment
import app.contacts.filter.ContactFilterType as ChatSortOrder
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory
import com.google.android.datatransport.runtime.backends.CreationContextFactory_Factory as BackendContextFactory
import com.luck.picture.lib.PictureSelectorFragment as MediaGridFragment
import com.luck.picture.lib.PictureSelectorSystemFragment as SystemPickerFragment
import com.luck.picture.lib.PictureSelectorPreviewFragment as PreviewFragment
import com.luck.picture.lib.basic.PictureCommonFragment as BasePickerFragment
import picker.*
import com.luck.picture.lib.entity.LocalMedia
import sdk.SdkVersion
import pickerutil.DateFormats
import app.billing.BillingModel
import app.threading.HandlerThreads
import app.log.LogUtil
import app.countdown.NamingGiftFragment
import naming.SendGiftCallback
import app.telrono.NamingGuideDialogFragment as GiftNamingGuideDialog
import chatroom.gift.GiftPanelFragment
import medal.MedalTabFragment as MedalSettingFragment
import enums.EnumValues

/**
 * Callback adapter implementing many listener interfaces; each method casts
 * [delegate] to the type it works on.
 */
open class DelegatingCallback(
    @JvmField
    var delegate: Any?
) : VgoWebViewCallback, IOAID, SimpleResultCallback, `BaseObvaNiaWidget$OnClickListener`,
    OnRecyclerViewScrollListener, OnCallbackListener<Any?>, ActivityResultCallback<Any?>,
    Function<Any?, Any?>, RoomGiftGridAdapter.OnItemClickListener, DataRewinder<Any?>,
    OnCompleteListener<Any?>, JCameraListener, ClickListener, Factory<Any?>,
    MedalSlotComponent.OnMedalSlotChangedListener, MedalChildAdapterOnItemClickListener,
    State, SVGACallback, Flow<Any?>, BillingClientStateListener,
    OnNewCompressListener, `NamingGiftAdapter$ItemClickListener`, ObjectConstructor<Any?>,
    com.yy.yyeva.inter.IEvaFetchResource {

    /**
     * Leaves delegate null, so supported returns false and doGet does nothing, while methods that
     * cast to a non-null type throw.
     */
    constructor() : this(null)

    /** Kind 22: the dynamic fill (images and texts by key) of a YYEVA gift animation. */
    constructor(kind: Int, fill: Map<*, *>) : this(fill)

    /** Kind 26 holds a [CopyOnWriteArrayList], every other kind an [ArrayList]. */
    constructor(kind: Int) : this(
        when (kind) {
            // removeListener casts to copy-on-write storage, so only kind 26 instances can use it;
            // an ArrayList delegate fails that cast.
            26 -> CopyOnWriteArrayList<Any?>()
            else -> ArrayList<Any?>()
        }
    )

    /** Holds the dialog [Uri] built for [action]. */
    constructor(action: String, bundle: Bundle?) : this(null) {
        // A null bundle is replaced with an empty one, so both URI builders below get a non-null
        // parameter bundle.
        var params = bundle
        if (params == null) {
            params = Bundle()
        }
        // Each ordinal from EnumValues.ordinals(2) maps to an action name: 1 gives context_choose,
        // 2 gives join_tournament, and any other value throws NullPointerException.
        val kinds = EnumValues.ordinals(2)
        val list = ArrayList<String>(kinds.size)
        for (kind in kinds) {
            val name: String
            if (kind != 1) {
                if (kind != 2) {
                    throw NullPointerException()
                }
                name = "join_tournament"
            } else {
                name = "context_choose"
            }
            list.add(name)
        }
        val uri: Uri
        // Listed actions use the fixed authority with path /dialog/<action>, so join_tournament
        // gives /dialog/join_tournament; any other action, such as share, gets the SDK's dialog
        // authority and a path prefixed by the Graph API version.
        if (list.contains(action)) {
            uri = com.facebook.internal.Utility.buildUri(String.format("%s", *arrayOf<Any?>("fb.gg")), "/dialog/$action", params)
        } else {
            uri = com.facebook.internal.Utility.buildUri(ServerProtocol.getDialogAuthority(), com.facebook.FacebookSdk.getGraphApiVersion() + "/dialog/" + action, params)
        }
        // The built Uri replaces the null passed to the primary constructor, so this instance
        // carries only that Uri.
        delegate = uri
    }

    override fun C(holder: SurfaceHolder?, screenProp: Float) {
    }

    override fun supported(): Boolean {
        var supported = false
        // A null delegate leaves supported false without touching the package manager.
        val context = delegate as Context?
        if (context != null) {
            // getPackageInfo throws for a missing package; the catch turns that, and any other
            // failure, into false, so true means only that the named package was found.
            try {
                if (context.packageManager.getPackageInfo("com.zui.deviceidservice", 0) != null) {
                    supported = true
                }
            } catch (e: Exception) {
            }
        }
        return supported
    }

    override fun doGet(getter: IGetter) {
        val context = delegate as Context?
        if (context != null) {
            // An explicit component name targets the service class inside that package;
            // OAIDService.bind receives this intent, the getter and a new caller object.
            val intent = Intent()
            intent.setClassName("com.zui.deviceidservice", "com.zui.deviceidservice.DeviceidService")
            OAIDService.bind(context, intent, getter, LenovoIdCaller())
        }
    }

    override fun J(holder: SurfaceHolder?, screenProp: Float) {
        val machine = delegate as ActivityShareBinding
        (machine.cameraView as JCameraView).c(2)
        // After the camera view call, the binding's current state is reset to its default state,
        // as f and h also do.
        machine.currentState = machine.defaultState as CallbackAdapter
    }

    override fun K(type: Int, zoom: Float) {
        Logger.debug("f", "zoom")
    }

    override fun construct(): Any? {
        // delegate is the Gson Type being built; e.g. EnumSet<Color> passes both checks and yields
        // an empty EnumSet of Color, while a raw EnumSet or EnumSet<T> throws JsonIOException.
        val type = delegate as Type
        if (type !is ParameterizedType) {
            throw JsonIOException("Invalid EnumSet type: " + type.toString())
        }
        val elementType = type.actualTypeArguments[0]
        if (elementType !is Class<*>) {
            throw JsonIOException("Invalid EnumSet type: " + type.toString())
        }
        // noneOf needs the enum Class, and the unchecked cast only satisfies its generic bound;
        // the returned set starts empty.
        @Suppress("UNCHECKED_CAST")
        return EnumSet.noneOf(elementType as Class<Nothing>)
    }

    override fun M() {
    }

    override fun N(x: Float, y: Float, callback: FocusCallback?) {
    }

    override fun a() {
        // The camera view's field d is read once into a local, so the null check and the call use
        // the same value.
        val listener = (delegate as JCameraView).d
        if (listener != null) {
            listener.a()
        }
    }

    override fun apply(input: Any?): Any? {
        // input is ignored; the host's registry is returned when the host is an
        // ActivityResultRegistryOwner, else the activity's, and requireActivity throws when the
        // fragment is not attached.
        val fragment = delegate as Fragment
        val host = fragment.host
        if (host is ActivityResultRegistryOwner) {
            return (host as ActivityResultRegistryOwner).activityResultRegistry
        }
        return fragment.requireActivity().activityResultRegistry
    }

    /**
     * All four click arguments pass unchanged to the delegate's onBannerClick.
     */
    override fun onClick(code: Int?, msg: String?, statType: String, statCode: String) {
        (delegate as RequestCallback<*>).onBannerClick(code, msg, statType, statCode)
    }

    override fun c(bitmap: Bitmap) {
        // Saves the captured bitmap and passes the resulting path to CameraActivity.b when that
        // static field is set; the activity finishes either way.
        val path = ScreenUtils.saveBitmapToFile(bitmap)
        val callback = CameraActivity.b
        if (callback != null) {
            callback.onSuccess(path)
        }
        (delegate as CameraActivity).finish()
    }

    override fun cleanup() {
        (delegate as com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream).release()
    }

    override fun e(videoPath: String?, bitmap: Bitmap, duration: Long) {
        val imagePath = ScreenUtils.saveBitmapToFile(bitmap)
        // The result Intent carries the bitmap's width and height, the duration, the saved image
        // path and the video path under these keys; it reaches CameraActivity.b only when that
        // field is set, and the activity finishes regardless.
        val intent = Intent()
        intent.putExtra("image_width", bitmap.width)
        intent.putExtra("image_height", bitmap.height)
        intent.putExtra("video_time", duration)
        intent.putExtra("camera_image_path", imagePath)
        intent.putExtra("camera_video_path", videoPath)
        bitmap.width
        val callback = CameraActivity.b
        if (callback != null) {
            callback.onSuccess(intent)
        }
        (delegate as CameraActivity).finish()
    }

    override fun f() {
        val machine = delegate as ActivityShareBinding
        (machine.cameraView as JCameraView).a(2)
        machine.currentState = machine.defaultState as CallbackAdapter
    }

    /**
     * The clicked position is not used; only the loading indicator is hidden.
     */
    override fun onItemClick(position: Int?) {
        (delegate as ChatListFragment).hideLoading()
    }

    override fun get(): Any? {
        // Each call builds a new object from the provider's Context plus the event and uptime
        // clocks, so results are not shared between calls.
        val context = (delegate as Provider<*>).get() as Context
        val wallClock = TimeModule_EventClockFactory.eventClock()
        val uptimeClock = TimeModule_UptimeClockFactory.uptimeClock()
        return BackendContextFactory.newInstance(context, wallClock, uptimeClock) as Any?
    }

    override fun h(holder: SurfaceHolder?, screenProp: Float) {
        // Starts the preview on the given holder with screenProp through the shared
        // CameraInterface instance, before the state resets to default.
        com.tencent.qcloud.tim.uikit.component.video.CameraInterface.getInstance().doStartPreview(holder, screenProp)
        val machine = delegate as ActivityShareBinding
        machine.currentState = machine.defaultState as CallbackAdapter
    }

    override fun i() {
        SvgaImageViewRes.updateStatus(delegate as SvgaImageViewRes, 4)
    }

    /**
     * Re-emits each value of the wrapped flow into collector in order, suspending until the
     * wrapped flow completes.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        (delegate as Flow<*>).collect { value -> collector.emit(value) }
    }

    override fun onScrollStateChanged(state: Int) {
        // State 1 fades the time label in over 150 ms only when the time axis is on, the adapter
        // has items and the label is fully transparent, and alphaBy(1) from 0 ends fully opaque;
        // state 0 fades it out over 250 ms under the same axis and item checks; other states do
        // nothing.
        val fragment = delegate as MediaGridFragment
        if (state == 1) {
            if (fragment.config.isDisplayTimeAxis && fragment.adapter.data.size > 0 && fragment.timeLabel.alpha == 0.0f) {
                fragment.timeLabel.animate().setDuration(150L).alphaBy(1.0f).start()
                return
            }
        } else if (state == 0 && fragment.config.isDisplayTimeAxis && fragment.adapter.data.size > 0) {
            fragment.timeLabel.animate().setDuration(250L).alpha(0.0f).start()
        }
    }

    override fun onSuccess(source: String?, file: File?) {
        // Forwards the compressed file's absolute path under source; a null file forwards null,
        // the same value onError sends.
        LogUtil.info(
            "PhotoUtils",
            "pickImageCustom compress success, source:" + source + ", compressFile:" + file?.absolutePath
        )
        (delegate as com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener).onCallback(source, file?.absolutePath)
    }

    override fun m(source: String?) {
    }

    override fun onCall(data: Any?) {
        val positions = data as IntArray
        // data must be an IntArray; any other type throws ClassCastException before PickerAccess
        // sees it.
        PickerAccess.applyResult(delegate as PreviewFragment, positions)
    }

    override fun onError(source: String?, error: Throwable?) {
        // After logging, the key-value callback is still answered with a null path, so the waiting
        // side receives a result for source.
        com.bumptech.glide.load.engine.i_2.s(
            "pickImageCustom compress failed, source:", source, ", error:",
            error?.message, "PhotoUtils"
        )
        (delegate as com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener).onCallback(source, null)
    }

    override fun onActivityResult(result: Any?) {
        // A null or empty result list means nothing was picked, so the fragment backs out with
        // onBackFinish instead of dispatching.
        val uris = result as List<*>?
        val fragment: BasePickerFragment = delegate as SystemPickerFragment
        if (uris != null && uris.size != 0) {
            for (i in 0 until uris.size) {
                val media: LocalMedia = fragment.buildMedia((uris[i] as Uri).toString())
                // When SdkVersion.isQ() is true the built path is kept, otherwise realPath
                // replaces it; every item is appended to selectedResult before dispatchResult runs
                // once.
                media.path = if (SdkVersion.isQ()) media.path else media.realPath
                fragment.config.selectedResult.add(media)
            }
            fragment.dispatchResult()
            return
        }
        fragment.onBackFinish()
    }

    override fun onBillingServiceDisconnected() {
        // Disconnection is only logged; no reconnect or retry is scheduled here.
        LogUtil.logError("BillingModel", "onBillingServiceDisconnected")
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Response code 0 queries products and purchases and clears the retry state; codes 2 and 3
        // are logged and stored in lastResult with no retry; every other code schedules a retry.
        val responseCode = billingResult.responseCode
        val model = delegate as BillingModel
        if (responseCode != 0) {
            if (responseCode != 2 && responseCode != 3) {
                LogUtil.logError(
                    "BillingModel",
                    "onBillingSetupFinished. response error. responseCode:" + billingResult.responseCode
                            + ", msg:" + billingResult.debugMessage
                )
                // Worked delays: attempts 1 to 3 wait 5000 ms, attempt 4 waits 20000 ms and
                // attempt 5 waits 25000 ms.
                val retries = model.retryCount + 1
                model.retryCount = retries
                // Retry delay grows linearly once more than three attempts have failed
                val delay = if (retries > 3) 5000L * retries else 5000L
                val handler = HandlerThreads.getMainHandler()
                val task = model.refreshTask
                // Removing any queued refreshTask first keeps a single pending retry on the main
                // handler, however many failures arrive.
                handler.removeCallbacks(task)
                HandlerThreads.getMainHandler().postDelayed(task, delay)
                model.lastResult = billingResult
                return
            }
            LogUtil.logError(
                "BillingModel",
                "onBillingSetupFinished. response error. responseCode:" + billingResult.responseCode
                        + ", msg:" + billingResult.debugMessage
            )
            model.lastResult = billingResult
            return
        }
        LogUtil.info("BillingModel", "onBillingSetupFinished. response ok. start queryProductDetails.")
        model.queryProductDetails()
        model.queryPurchases()
        // Resetting retryCount means the next failure starts again at the 5000 ms delay.
        model.retryCount = 0
        model.lastResult = null
    }

    /**
     * Counts the latch down whatever the task's outcome, releasing a thread waiting on it; the
     * task's result is not read.
     */
    override fun onComplete(task: Task<Any?>) {
        (delegate as CountDownLatch).countDown()
    }

    override fun onSuccess() {
        // Reloads the friend filter with the current filterType and sets date-ascending sorting;
        // performClick on firstTab also runs that tab's click listener, and loading is hidden
        // last.
        val fragment = delegate as ChatListFragment
        fragment.viewModel.filterFriends(fragment.filterType, true)
        fragment.setSortType(ChatSortOrder.ALL_CHAT_DATE_ASC)
        val binding = fragment.binding as SecondaryInputBinding?
        if (binding != null) {
            binding.firstTab.performClick()
        }
        fragment.hideLoading()
    }

    /** The chat list request failed: the list stays as it is. */
    override fun onError(code: Int?) {
    }

    override fun p(surface: Surface?, screenProp: Float) {
    }

    override fun onScrolled(dx: Int, dy: Int) {
        // The label follows the first visible item; position -1, an index past the data or a
        // non-positive dateAddedTime leaves the text unchanged.
        val fragment = delegate as MediaGridFragment
        if (fragment.config.isDisplayTimeAxis) {
            val firstVisiblePosition = fragment.recyclerView.firstVisiblePosition
            if (firstVisiblePosition != -1) {
                val items = fragment.adapter.data
                if (items.size > firstVisiblePosition && (items[firstVisiblePosition] as LocalMedia).dateAddedTime > 0L) {
                    val view = fragment.timeLabel
                    val context = fragment.context
                    var time = (items[firstVisiblePosition] as LocalMedia).dateAddedTime
                    // Values of ten digits or fewer are in seconds
                    if (time.toString().length <= 10) {
                        // E.g. 123456789 (nine digits) becomes 123456789000 ms, while a 13-digit
                        // millisecond value is left as it is.
                        time *= 1000L
                    }
                    val calendar = Calendar.getInstance()
                    // Items added in the current week get one
                    // fixed label, older items a same-day label or the formatted date.
                    val currentWeek = calendar.get(Calendar.WEEK_OF_YEAR)
                    calendar.time = Date(time)
                    val text: String
                    // The seven-day bound keeps an item with the same week number from an earlier
                    // year out of the current-week label.
                    if (calendar.get(3) == currentWeek && Math.abs(System.currentTimeMillis() - time) < 7L * 24L * 60L * 60L * 1000L) {
                        text = context!!.getString(2131887619)
                    } else {
                        val date = Date(time)
                        val format = DateFormats.dateFormat
                        // The same-day test compares the two dates as strings from
                        // DateFormats.dateFormat; when they differ, the formatted item date is
                        // shown.
                        text = if (format.format(date) == format.format(Date())) context!!.getString(2131887618)
                        else format.format(time)
                    }
                    view.text = text
                }
            }
        }
    }

    override fun onNamingGiftClick(gift: NamedGiftSummary) {
        // The gift reaches the dialog in its arguments under the key gift, and sendGiftCallback
        // becomes its resultCallback.
        val fragment = delegate as NamingGiftFragment
        val fragmentManager = fragment.parentFragmentManager
        val sendGiftCallback = SendGiftCallback(fragment, 4)
        val dialog = GiftNamingGuideDialog()
        dialog.resultCallback = sendGiftCallback
        dialog.setArguments(bundleOf(Pair("gift", gift)))
        // The dialog is only shown while the fragment manager reports false from isStateSaved, so no dialog
        // is shown otherwise.
        if (!fragmentManager.isStateSaved) {
            dialog.show(fragmentManager, "GiftNamingGuideDialog")
        }
    }

    @Throws(IOException::class)
    override fun rewindAndGet(): Any {
        // reset returns the stream to its mark, and then the same stream object is returned; a
        // failed reset surfaces as IOException.
        val stream = delegate as com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
        stream.reset()
        return stream
    }

    /**
     * Selection goes through the panel's view model, with source unchanged and the flag true.
     */
    override fun onGiftClick(gift: SysGiftDto, source: String?) {
        (delegate as GiftPanelFragment).giftViewModel.selectGift(gift, source, true)
    }

    override fun u(time: Long, isShort: Boolean) {
    }

    override fun handleJsCall(type: String, paramsMap: LinkedHashMap<String, String>, view: WebView): Boolean {
        // Returns false when the web view has no callback, reporting the JavaScript call as not
        // handled.
        val vgoWebViewCallback = (delegate as BaseWebView).vgoWebViewCallback
        if (vgoWebViewCallback != null) {
            return vgoWebViewCallback.handleJsCall(type, paramsMap, view)
        }
        return false
    }

    /** A medal slot list changed (called by the slot lists): same as [onMedalSlotChanged]. */
    fun updateMedalSlotVisibility() = onMedalSlotChanged()

    override fun onMedalSlotChanged() {
        // The hint becomes VISIBLE when either the personal or the room slot component reports a
        // change, and INVISIBLE, keeping its layout space, when neither does; a null hint is
        // skipped.
        val fragment = delegate as MedalSettingFragment
        if (!fragment.personalMedalSlotComponent.isChanged) {
            if (!fragment.roomMedalSlotComponent.isChanged) {
                val changedHint = fragment.changedHint
                if (changedHint != null) {
                    changedHint.visibility = View.INVISIBLE
                }
                return
            }
        }
        val changedHint = fragment.changedHint
        if (changedHint != null) {
            changedHint.visibility = View.VISIBLE
        }
    }

    /** Removes [listener], or every listener when it is null. */
    fun removeListener(listener: Any?) {
        @Suppress("UNCHECKED_CAST")
        val listeners = delegate as CopyOnWriteArrayList<Any?>
        if (listener != null) {
            listeners.remove(listener)
            return
        }
        listeners.clear()
    }

    override fun onStart() {
    }
}
