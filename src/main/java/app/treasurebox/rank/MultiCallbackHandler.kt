/*
 * One handler type serves many unrelated callback interfaces. The integer kind picks a branch, and
 * the untyped target is cast, in each callback, to the type that callback needs. A target of the
 * wrong type makes that callback throw ClassCastException. The SVGA callbacks branch on kind 1 and
 * the couple-card callbacks on kind 8. The breadcrumb methods share target:
 * registerBreadcrumbHandler writes it and onEvent reads it.
 */
package app.treasurebox.rank

import android.app.Activity
import android.os.Bundle
import android.os.Parcel
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import analytics.Analytics
import signin.internal.RemoteProxy
import app.dialog.choice.ChoiceDialog
import app.dispatch2.TransportRunnable
import app.animated.AnimatedDecoderHelper as GifImageFactory
import com.google.android.gms.common.internal.TelemetryData
import app.gms.ServiceClient
import app.gms.logging.LoggingServiceClient
import app.gms.logging.LoggingServiceProxy
import com.facebook.imagepipeline.image.EncodedImage as EncodedImageData
import app.supplier.FactorySupplier as AnimatedBackendProvider
import app.log.LogUtil
import app.parcel.ParcelUtil
import app.player.PlaybackHost
import com.facebook.common.references.CloseableReference
import app.ui2.a
import app.ui2.e
import app.ui2.k
import app.rtc.ChatRoomMediaController
import app.speech.RecognizedTextTask
import com.opensource.svgaplayer.SVGADrawable as SvgaDrawable
import com.opensource.svgaplayer.SVGAVideoEntity as SvgaVideoItem
import roombinding.FragmentChatRoomBinding as ChatRoomBinding
import app.ui.binding.GameRoomBottomBinding
import com.facebook.imagepipeline.animated.base.AnimatedImage
import com.facebook.common.memory.PooledByteBuffer
import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.decoder.ImageDecoder
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.image.QualityInfo
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
import com.telvilia.appbase.module.media.ExoPlayerManager
import com.telvilia.chatroom.manager.ChatRoomEventListener
import app.rtc.ChatRoomSession as RtcManager
import com.telvilia.selmeria.module.music.view.playlist.MusicPlaylistAdapterOnItemClickListener
import com.telvilia.selmeria.module.room.component.member.`RoomUserListAdapter$OnItemClickListener` as RoomUserItemClickListener
import com.telvilia.selmeria.module.room.component.treasurebox.rank.TreasureBoxRankAdapterOnItemClickListener
import com.telvilia.net.request.entity.SimpleResultCallback
import com.telvilia.vgo.module.contact.FilterButtonProvider
import com.telvilia.vgo.module.home.explore.region.`RegionRoomListAdapter$OnItemClickListener` as RegionRoomItemClickListener
import com.telvilia.vgo.module.home.related.list.`FrequentlyVisitedRoomAdapter$OnItemClickListener` as FrequentlyVisitedItemClickListener
import com.telvilia.vgo.module.moment.menu.OnItemClickListener as BottomMomentMenuItemClick
import com.telvilia.vgo.module.relation.couple.CPListFragment
import com.telvilia.vgo.module.relation.couple.select.CpSelectActivity
import com.telvilia.vgo.module.relation.special.OnDeleteClickListener as SpecialDeleteClickListener
import com.telvilia.widget.widget.menu.BottomMenu
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.tencent.aai.exception.ClientException
import com.tencent.aai.exception.ServerException
import com.tencent.aai.listener.AudioRecognizeResultListener
import com.tencent.aai.model.AudioRecognizeRequest
import com.tencent.aai.model.AudioRecognizeResult
import org.json.JSONException
import org.json.JSONObject
import tech.renlefen.mgp.base.ThreadUtils

class MultiCallbackHandler : TreasureBoxRankAdapterOnItemClickListener,
    SVGAParser.ParseCompletion, ImageDecoder,
    ExoPlayerManager.OnPlayListener, RoomUserItemClickListener,
    ViewBinding, RtcManager.RtcEventListener,
    RegionRoomItemClickListener,
    SimpleResultCallback,
    MusicPlaylistAdapterOnItemClickListener,
    BottomMenu.MenuClickListener,
    app.dialog.TagClickListener,
    FrequentlyVisitedItemClickListener,
    AudioRecognizeResultListener,
    FilterButtonProvider,
    AnalyticsEventReceiver,
    BreadcrumbSource, RemoteCall<Any, Any>,
    SpecialDeleteClickListener {
    /**
     * The target is stored unchecked; its type must match whichever callback will later be
     * invoked.
     */
    constructor(
        kind: Int,
        target: Any?
    ) {
        this.kind = kind
        this.target = target
    }

    /**
     * This sets kind 17 and leaves target null until something, such as registerBreadcrumbHandler,
     * assigns it.
     */
    constructor(
    ) {
        kind = 17
    }

    val kind: Int
    @JvmField
    var target: Any? = null

    /** The object this handler acts for (the playlist page, for the music list's rows). */
    val owner: Any?
        get() = target

    /** The speech recognizer whose results this handler receives (kind of the ASR listener). */
    val listener: Any?
        get() = target

    /**
     * The target must be a LinearLayout for this binding's root.
     */
    override fun getRoot(): View = target as LinearLayout

    /**
     * Builds a parcel with the interface token, then a presence marker (0 for no TelemetryData; 1
     * followed by the data), and sends transaction code 1 with flag 1 (IBinder.FLAG_ONEWAY), so
     * there is no reply parcel. The parcel is recycled in finally. If transact throws, setResult
     * is never reached and the exception propagates.
     */
    override fun accept(client: Any, completionSource: Any) {
        val serviceClient: ServiceClient = client as LoggingServiceClient
        val taskCompletionSource = completionSource as TaskCompletionSource<Void>
        val proxy: RemoteProxy = serviceClient.getRemoteService() as LoggingServiceProxy
        val parcel: Parcel = Parcel.obtain()
        parcel.writeInterfaceToken(proxy.descriptor)
        val flag = ParcelUtil.flag
        val data = target as TelemetryData?
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, 0)
        }

        try {
            proxy.binder.transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        taskCompletionSource.setResult(null)
    }

    override fun onPrepared() {

    }


    /**
     * Kind 1 reports the SVGA URL decode failure under the game-room bottom tag. Every other kind
     * reports the recharge-reward asset failure under the chat-room tag. A null e passes a null
     * message.
     */
    override fun onError(e: Throwable?) {

        when (kind) {
            1 -> {
                androidx.privacysandbox.ads.adservices.java.internal.a_2.t(
                    "playSvga decodeFromURL error:", e?.message, "GameRoomBottomFragment"
                )
            }
            else -> {
                androidx.privacysandbox.ads.adservices.java.internal.a_2.t(
                    "decode SvgaAssets 'recharge_reward_icon.data'.error:", e?.message, "ChatRoomFragment"
                )
            }
        }
    }

    /**
     * Wraps the parsed entity in a drawable, sets it on the SVGA view and calls e() on that view.
     * Kind 1 takes the view from GameRoomBottomBinding's content, and any other kind takes it from
     * ChatRoomBinding's sidebar container.
     */
    override fun k(videoItem: SvgaVideoItem) {
        when (kind) {
            1 -> {
                LogUtil.debug("GameRoomBottomFragment", "playSvga decodeFromURL success")
                val drawable = SvgaDrawable(videoItem)
                val svga: SVGAImageView = (target as GameRoomBottomBinding).content.svgaView as SVGAImageView
                svga.setImageDrawable(drawable)
                svga.e()
            }
            else -> {
                val drawable = SvgaDrawable(videoItem)
                val svga: SVGAImageView = (target as ChatRoomBinding).containerSidebar.svgaIconRechargedReward
                svga.setImageDrawable(drawable)
                svga.e()
            }
        }

    }

    /**
     * The target must be a PlaybackHost; the stop event is passed on to it.
     */
    override fun onStop() {
        (target as PlaybackHost).onPlaybackStopped()
    }

    override fun decode(
        encodedImage: EncodedImageData,
        length: Int,
        qualityInfo: QualityInfo,
        options: ImageDecodeOptions
    ): CloseableImage {

        // The factory's field e is filled once, with a GifImageFactory built from a provider of
        // kind 18 and the factory's a and k fields. Later calls reuse it.
        val animatedFactoryV2Impl = target as AnimatedFactoryV2Impl
        if (animatedFactoryV2Impl.e == null) {
            val backendProvider = AnimatedBackendProvider(18, animatedFactoryV2Impl)
            animatedFactoryV2Impl.e =
                GifImageFactory(
                    backendProvider,
                    animatedFactoryV2Impl.a,
                    animatedFactoryV2Impl.k
                )
        }
        val bitmapConfig = options.bitmapConfig
        // A null static gifDecoder means no GIF decoding is possible, and this throws
        // UnsupportedOperationException.
        val gifDecoder = GifImageFactory.gifDecoder
            ?: throw UnsupportedOperationException("To encode animated gif please add the dependency to the animated-gif module")
        // Clones the image's buffer reference so the bytes stay valid while decoding. The !!
        // throws NullPointerException when no valid reference exists. The clone is closed in
        // finally, even if decoding throws.
        val ref = CloseableReference.cloneOrNull(encodedImage.byteBufferRef)!!
        try {
            val buffer = ref.get() as PooledByteBuffer
            // A buffer backed by a ByteBuffer is decoded from it directly; otherwise the buffer's
            // native pointer and size are used.
            val image: AnimatedImage = if (buffer.byteBuffer != null) {
                gifDecoder.decodeFromByteBuffer(buffer.byteBuffer!!, options)
            } else {
                gifDecoder.decodeFromNativeMemory(buffer.nativePtr, buffer.size(), options)
            }
            return GifImageFactory.createImage(encodedImage.source, options, image)
        } finally {
            ref.close()
        }
    }

    override fun onPause() {

    }

    override fun onResume() {

    }

    override val controller: Any?
        get() = target

    /**
     * The target must be a ChatRoomMediaController. The log reads like "[<channel>]
     * onUserOnlineStateChanged uid:42 isOnline:true".
     */
    override fun onUserOnlineStateChanged(uid: Int, isOnline: Boolean) {
        val controller = target as ChatRoomMediaController

        LogUtil.info("ChatRoomBase",
            StringBuilder("[").append(controller.currentChannelId).append("] onUserOnlineStateChanged uid:").append(uid).append(" isOnline:").append(isOnline)
                .toString()
        )

        val listeners = controller.listeners as ArrayList<ChatRoomEventListener>
        if (isOnline) {
            for (listener in listeners) {
                uid.toString()
                listener.javaClass
            }
        } else {
            for (listener in listeners) {
                uid.toString()
                listener.javaClass
            }
        }
    }

    override fun onSuccess(request: AudioRecognizeRequest?, result: String?) {

    }

    override fun onFailure(
        request: AudioRecognizeRequest?,
        clientException: ClientException?,
        serverException: ServerException?,
        message: String?
    ) {
        // The failure details are posted to the UI thread with ThreadUtils.postUITask and are not
        // handled inside the callback.
        ThreadUtils.postUITask(TransportRunnable(this, clientException, serverException, message, 12))
    }

    override fun onSegmentSuccess(
        audioRecognizeRequest: AudioRecognizeRequest?,
        result: AudioRecognizeResult?,
        s: Int
    ) {
        // Only non-null text is forwarded, and an empty string still counts. Segment results use
        // RecognizedTextTask kind 1, while slice results below use kind 0.
        if (result?.text != null) {
            val text = result.text

            ThreadUtils.postUITask(RecognizedTextTask(this, text, 1))
        }
    }

    override fun onSliceSuccess(
        audioRecognizeRequest: AudioRecognizeRequest?,
        result: AudioRecognizeResult?,
        i: Int
    ) {
        if (result?.text != null) {
            val text = result.text
            ThreadUtils.postUITask(RecognizedTextTask(this, text, 0))
        }
    }

    /**
     * Kind 8 reloads the couple list. Otherwise the target is a CpSelectActivity, and setResult
     * comes before finish so that RESULT_OK reaches the caller.
     */
    override fun onSuccess() {

        when (kind) {
            8 -> {
                (target as CPListFragment).viewModel.load(false)
            }
            else -> {
                val cpSelectActivity = target as CpSelectActivity
                cpSelectActivity.dismissLoading()
                Analytics.logEvent("rel_use_couple_card_select_cp_suc")
                cpSelectActivity.setResult(Activity.RESULT_OK)
                cpSelectActivity.finish()
            }
        }
    }

    /**
     * On failure, kind 8 still reloads the list. Any other kind only hides the loading indicator
     * and leaves the activity open with no result.
     */
    override fun onError(count: Int?) {
        when (kind) {
            8 -> {
                (target as CPListFragment).viewModel.load(false)
            }
            else -> {
                (target as CpSelectActivity).dismissLoading()
            }
        }
    }

    override fun onTagClicked(view: Any?, tag: String) {
        // The cast runs first, so a view that is not a TextView throws even when the tag has no
        // entry. An unknown tag gives null, and nothing is called.
        val mTextView = view as TextView
        val mParams = (target as ChoiceDialog).items as LinkedHashMap<String, Any?>
        val item = mParams[tag] as BottomMomentMenuItemClick?
        item?.onItemClick(mTextView)
    }

    /** The menu form of the tag click: the tapped item and its tag, handled as [onTagClicked]. */
    override fun onMenuClick(extra: Any?, tag: String) = onTagClicked(extra, tag)

    /**
     * Replaces whatever target held. Passing null makes later onEvent calls do nothing.
     */
    override fun registerBreadcrumbHandler(handler: BreadcrumbHandler?) {
        target = handler
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    /**
     * Each event becomes a breadcrumb "$A$:" plus JSON, for example name "login" with method=email
     * gives $A$:{"name":"login","parameters":{"method":"email"}}. A JSONException is logged, and
     * the event is dropped.
     */
    override fun onEvent(name: String, params: Bundle) {
        val handler = target as BreadcrumbHandler?
        if (handler != null) {
            try {
                handler.handleBreadcrumb("\$A\$:" + buildEventParams(name, params))
            } catch (e: JSONException) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun buildEventParams(name: String, params: Bundle): String {
            val eventObj = JSONObject()
            val paramsObj = JSONObject()
            for (key in params.keySet()) {
                // Bundle values are put as they are. A NaN or infinite double makes put throw
                // JSONException, which onEvent catches.
                paramsObj.put(key, params[key])
            }
            eventObj.put("name", name)
            eventObj.put("parameters", paramsObj)
            return eventObj.toString()
        }
    }
}
