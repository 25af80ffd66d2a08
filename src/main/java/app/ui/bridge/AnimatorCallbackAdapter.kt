/*
 * Routes many unrelated callback interfaces through one class, using an integer kind to pick the
 * behaviour and an untyped target to hold the object that behaviour acts on. Every override casts
 * target to the type it expects, with no checks. The constructor therefore needs a kind and target
 * that suit the callbacks the instance will actually receive; a mismatch fails with
 * ClassCastException only when the callback fires. Callbacks shared between interfaces
 * (onError(Int?), onSuccess, onActivityResult, toString) branch on kind, while the others assume
 * one fixed target type. The secondary constructors build the target themselves: a read-only list
 * view, a fresh parser buffer, an empty pool deque, or the handler passed in.
 */
package app.ui.bridge

import app.prop.recycler.ActionInvoker
import analytics.Analytics
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.fragmentByWho
import androidx.fragment.app.pollLaunchedRequest
import androidx.fragment.app.W_2
import androidx.media3.common.util.Consumer
import androidx.media3.extractor.text.Subtitle
import androidx.media3.extractor.text.SubtitleParser
import androidx.viewbinding.ViewBinding
import audio.VoiceRecorder
import app.ui.base.BaseActivity
import app.animation.BaseObvaNiaView
import com.bumptech.glide.load.Options as EncodeOptions
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.data.DataRewinder
import com.bumptech.glide.manager.RequestManagerTreeNode
import com.facebook.fresco.animation.bitmap.BitmapFrameCache
import com.facebook.imagepipeline.animated.impl.AnimatedImageCompositor.Callback
import com.google.android.datatransport.runtime.dagger.internal.Factory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.telvilia.chatroom.repository.room.proto.RoomInfo
import com.telvilia.selmeria.module.room.component.share.NorreLorToFriendsDialog
import com.telvilia.net.request.entity.SimpleResultCallback
import com.telvilia.vgo.module.home.inter.DoubleClickListener as OnDoubleClickListener
import com.telvilia.vgo.module.gifthonorwall.sub.common.`ReceivedGiftAdapter$ItemClickListener` as ItemClickListener
import com.telvilia.vgo.module.profiler.widget.photos.grid.PhotosGridAdapterOnItemClick as OnItemClick
import com.telvilia.vgo.module.profiler.widget.photos.manager.PhotoManagerActivity
import com.telvilia.widget.widget.floatingview.MagnetViewListener
import com.telvilia.widget.widget.web.BaseWebActivity
import com.luck.picture.lib.adapter.PictureImageGridAdapter.OnItemClickListener
import com.luck.picture.lib.interfaces.OnCallbackListener
import com.luck.picture.lib.permissions.PermissionResultCallback
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAParser.ParseCompletion
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tim.uikit.component.video.JCameraView
import com.tencent.qcloud.tim.uikit.component.video.listener.TypeListener
import app.room.callbacks.RoomActionHandler
import app.util2.AppUtils
import app.viewmodel.ChangeCountryDialogFragment
import app.ui.binding.ValnoToDialogBinding
import app.ui2.DialogClickOption
import app.ui2.DialogHelper
import app.dispatch.ContextActionLambda
import app.event.Event
import app.common.util.PictureFileUtils
import frames.FrameCacheHolder
import app.selrilio.SelriLioDispatcher
import app.webview.util.AppHelper
import app.log.LogUtil
import app.taltenor.ValnoToDialogFragment
import app.game.match.MatchGameRoomController
import com.luck.picture.lib.utils.DateUtils
import com.luck.picture.lib.permissions.PermissionConfig
import app.picker.PermissionRequester
import picker.SystemPickerFragment
import pool.PoolEntry
import roomstate.RoomState
import sdk.SdkVersion
import selector.BasePictureFragment
import app.chatroom2.ForegroundStopper
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.paging.PositionalDataSource.LoadInitialParams
import app.image.SharedState
import com.opensource.svgaplayer.SVGADrawable as SvgaDrawable
import com.opensource.svgaplayer.SVGAVideoEntity
import ui.ChatLogHelper
import ui.MessageItem
import app.norrelor.StringValueCallback
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.util.ArrayDeque
import java.util.Collections

/**
 * 多个回调接口的共用实现，[kind] 决定具体行为，[target] 保存该行为所操作的对象。
 */
class AnimatorCallbackAdapter :
    Encoder<Any>,
    ViewBinding,
    OnDoubleClickListener,
    ParseCompletion,
    OnCallbackListener<Any?>,
    ActivityResultCallback<Any?>,
    SubtitleParser,
    DataRewinder<Any>,
    Factory<Any>,
    OnApplyWindowInsetsListener,
    TypeListener,
    SimpleResultCallback,
    PermissionResultCallback,
    SVGACallback,
    OnItemClick,
    MagnetViewListener,
    ItemClickListener,
    Callback,
    com.tencent.qcloud.tim.uikit.component.AudioPlayer.Callback {

    /**
     * Chooses the branch in onError(Int?), onSuccess, onActivityResult and toString. Those
     * branches test only 6, 17, 18, 19 and 25, and any other value falls to the else branch of
     * each.
     */
    @JvmField
    val kind: Int

    /**
     * Because this is a var, it can be replaced after construction. Every override casts it
     * unchecked, so it must hold the type the invoked callback needs. Null only suits callbacks
     * that never read it, such as onDoubleClick or cleanup.
     */
    @JvmField
    var target: Any? = null

    /**
     * General form: the caller supplies both the kind and the matching target.
     */
    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Fixes kind at 10 and keeps a read-only view backed by list. Later changes to list show
     * through target, but writes through target throw UnsupportedOperationException.
     */
    constructor(list: ArrayList<*>) {
        kind = 10
        target = Collections.unmodifiableList(list)
    }

    /**
     * Derives target from kind_: 9 gets null, and 11 gets an empty ParsableByteArray that parse
     * resets on every call. 13 gets an empty ArrayDeque that release fills, and every other value
     * gets a FrameMetricsAggregator.
     */
    constructor(kind_: Int) {
        kind = kind_
        target = when (kind_) {
            9 -> null
            11 -> androidx.media3.common.util.ParsableByteArray()
            13 -> ArrayDeque<PoolEntry>(0)
            else -> androidx.core.app.FrameMetricsAggregator()
        }
    }

    /**
     * Fixes kind at 15 and keeps the handler as target, which is the type onApplyWindowInsets
     * casts it to.
     */
    constructor(handler: RoomActionHandler, params: LoadInitialParams?) {
        kind = 15
        target = handler
    }

    /**
     * Reports the camera permission set as denied to the picture fragment held in target.
     */
    override fun onDenied() {
        val permissions = PermissionConfig.CAMERA
        (target as BasePictureFragment).handlePermissionDenied(permissions)
    }

    override fun onClick() {
        // Posts a one-shot Event pairing the room id with 1 when that room is
        // MatchGameRoomController's current room, and 0 otherwise. For example, roomId "r1" with
        // currentRoomId "r1" posts ("r1", 1). Being postValue, it is delivered later on the main
        // thread.
        SharedState.sharedLiveData.postValue(Event(Pair((target as RoomInfo).roomId, if ((target as RoomInfo).roomId == MatchGameRoomController.currentRoomId) 1 else 0)))
    }

    /**
     * Takes one of two paths. If target's room is the current match room, it shows a dialog on the
     * activity reachable through AppUtils.instanceRef. Otherwise it re-enters the room kept in
     * RoomState, stops keeping the app in the foreground and logs a close click.
     */
    override fun onRemove() {
        if ((target as RoomInfo).roomId == MatchGameRoomController.currentRoomId) {
            val pageContextRef = AppUtils.instanceRef
            val activity = if (pageContextRef != null) pageContextRef.get() as Activity? else null
            // With no live activity or no game info, it returns without showing anything.
            if (activity == null || MatchGameRoomController.matchState.gameInfo == null) {
                return
            }
            val roomId = MatchGameRoomController.currentRoomId
            // A null or empty current id gets a plain message dialog instead of the timeout
            // dialog.
            if (roomId == null || roomId.length == 0) {
                DialogHelper.showMessageDialog(activity, activity.resources.getString(2131886935), ActionInvoker(14), true, null)
                return
            }
            // Only a FragmentActivity gets the match timeout dialog; any other activity falls back
            // to a message dialog with a different string resource.
            if (activity is androidx.fragment.app.FragmentActivity) {
                MatchGameRoomController.showMatchTimeoutDialog(activity) { ActionInvoker(12).invoke() }
            } else {
                DialogHelper.showMessageDialog(activity, activity.resources.getString(2131886956), ActionInvoker(13), true, null)
            }
            return
        }
        val store = RoomState.roomStore
        val roomId = store.session.roomId
        // With no session room id, nothing happens, including the analytics event.
        if (roomId != null) {
            SelriLioDispatcher.enterRoomWithDefaults(store, roomId, 0, 6)
            ForegroundStopper.run { AppUtils.appContext.stopKeepAppForeground() }
            Analytics.logEvent("h_r_close_click")
        }
    }

    /**
     * Reads frame i from the holder's cache, which must be a BitmapFrameCache or the cast throws.
     */
    override fun getCachedBitmap(i: Int) = ((target as FrameCacheHolder).cache as BitmapFrameCache).getCachedFrame(i)

    override fun cancel() {
        // Needs a JCameraView target; the forwarded values are read from that view at the moment
        // cancel runs.
        val jCameraView = target as JCameraView
        jCameraView.a.J(jCameraView.f.holder, jCameraView.m)
    }

    /**
     * Does nothing, for every kind.
     */
    override fun onDoubleClick() {}

    /**
     * Once camera permission is granted, it creates a destination for the photo and launches the
     * system camera with request code 909. The photo's location is stored in config.cameraPath
     * before launch.
     */
    override fun onGranted() {
        val fragment = target as BasePictureFragment
        // Skips all work when the fragment's activity is finishing or destroyed.
        if (!AppHelper.isActivityFinishedOrDestroyed(fragment.activity)) {
            fragment.prepareCamera()

            val intent = Intent("android.media.action.IMAGE_CAPTURE")
            // resolveActivity is null when no installed app handles image capture; then no media
            // row or file is created and nothing launches.
            if (intent.resolveActivity(fragment.requireActivity().packageManager) != null) {
                fragment.getAppContext()
                val context = fragment.getAppContext()
                val config = fragment.config
                // Prefixes the configured file name with the current milliseconds, so "pic.jpg"
                // becomes something like "12345_pic.jpg". An empty setting leaves s empty.
                val s = if (TextUtils.isEmpty(config.outPutCameraImageFileName)) "" else "${System.currentTimeMillis()}_${config.outPutCameraImageFileName}"
                val uri: Uri?
                if (SdkVersion.isQ() && TextUtils.isEmpty(config.outPutCameraDir)) {
                    val mimeType = config.cameraImageFormatForQ
                    val applicationContext = context.applicationContext
                    val uris = arrayOf<Uri?>(null)
                    val externalStorageState = Environment.getExternalStorageState()
                    val dateTaken = com.luck.picture.lib.utils.ValueOf.toString(System.currentTimeMillis())
                    val values = ContentValues(3)
                    // An empty s, or an s with no dot, gets a generated IMG_ name. Otherwise the
                    // text from the last dot on is removed, so "12345_pic.jpg" gives "12345_pic".
                    if (TextUtils.isEmpty(s)) {
                        values.put("_display_name", DateUtils.getCreateFileName("IMG_"))
                    } else if (s.lastIndexOf(".") == -1) {
                        values.put("_display_name", DateUtils.getCreateFileName("IMG_"))
                    } else {
                        values.put("_display_name", s.replace(Regex(s.substring(s.lastIndexOf("."))), ""))
                    }
                    // An empty format, or one starting with "video", falls back to image/jpeg,
                    // since the row goes into the image collection.
                    values.put("mime_type", if (TextUtils.isEmpty(mimeType) || mimeType.startsWith("video")) "image/jpeg" else mimeType)
                    if (SdkVersion.isQ()) {
                        values.put("datetaken", dateTaken)
                        // Places the photo under DCIM/Camera in shared storage, with its capture
                        // time as datetaken.
                        values.put("relative_path", "DCIM/Camera")
                    }
                    // Uses the external image collection only while external storage is mounted,
                    // and the internal one otherwise.
                    if (externalStorageState == "mounted") {
                        uris[0] = applicationContext.contentResolver
                            .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    } else {
                        uris[0] = applicationContext.contentResolver
                            .insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values)
                    }
                    uri = uris[0]
                    // A failed insert leaves cameraPath empty and uri null, so the camera is not
                    // started.
                    config.cameraPath = uri?.toString() ?: ""
                } else {
                    val file = PictureFileUtils.createOutputFile(context, 1, s, config.cameraImageFormat, config.outPutCameraDir)
                    // On this path, cameraPath holds a plain file path rather than a content Uri
                    // string.
                    config.cameraPath = file.absolutePath
                    uri = PictureFileUtils.getFileUri(context, file)
                }
                if (uri != null) {
                    // EXTRA_OUTPUT tells the camera app to write the full image to uri instead of
                    // returning only a thumbnail.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    fragment.startActivityForResult(intent, 909)
                }
            }
        }
    }

    override fun confirm() {
        (target as JCameraView).a.f()
    }

    /**
     * Handles a failed request by kind. 17 passes the code to the share dialog's callback, 19
     * shows a toast chosen by code, and 25 hides the photo manager's loading state. Any other kind
     * treats target as a ValnoToDialogFragment.
     */
    override fun onError(code: Int?) {
        when (kind) {
            17 -> {
                (target as NorreLorToFriendsDialog).resultCallback?.onError(code)
            }
            19 -> {
                // Any code not listed, including null, shows the else resource.
                when (code) {
                    30006 -> AppUtils.postShortToastRes(2131886657)
                    30032 -> AppUtils.postShortToastRes(2131886663)
                    30097 -> AppUtils.postShortToastRes(2131886650)
                    else -> AppUtils.postShortToastRes(2131887787)
                }
            }
            25 -> {
                val activity = target as PhotoManagerActivity
                // Leaves the activity's UI alone once it is finishing or destroyed.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.dismissLoading()
                }
            }
            else -> {
                val fragment = target as ValnoToDialogFragment
                (fragment.activity as? BaseActivity)?.dismissLoading()
                // Re-enables the create button only while the fragment's binding still exists.
                val binding = fragment.binding as ValnoToDialogBinding?
                if (binding != null) {
                    binding.btnCreate.isEnabled = true
                }
                // Each listed code picks its own dialog or toast. Codes 50152 and 50161 need a
                // Context for a dialog, so a detached fragment shows a toast with the same text
                // instead.
                when (code) {
                    50152 -> {
                        val context = fragment.context
                        if (context != null) {
                            DialogHelper.showMessageDialog(context, context.getString(2131887995), ContextActionLambda(context, 16), true, null)
                        } else {
                            AppUtils.postShortToastRes(2131887995)
                        }
                    }
                    50161 -> {
                        val context = fragment.context
                        if (context != null) {
                            DialogHelper.showMessageDialogFromRes(context, 2131888008, DialogClickOption(0), false, ActionInvoker(21))
                        } else {
                            AppUtils.postShortToastRes(2131888008)
                        }
                    }
                    40103 -> AppUtils.postShortToastRes(2131887998)
                    50367 -> {
                        AppUtils.postShortToastRes(2131887996)
                        Analytics.logEvent("lucky_bag_send_count_limit_tips")
                    }
                    10017 -> AppUtils.postShortToastRes(2131887997)
                    else -> if (code != null) {
                        AppUtils.postShortToastRes(2131886509)
                    }
                }
            }
        }
    }

    override fun get(): Any {
        // Builds a new SchemaManagerFactory on every call, from the Context produced by the
        // Factory in target, the current schemaVersion and a fixed name string.
        val context = (target as Factory<*>).get() as Context
        val schemaVersion: Int = com.google.android.datatransport.runtime.scheduling.persistence.SchemaManagerFactory.schemaVersion
        return com.google.android.datatransport.runtime.scheduling.persistence.SchemaManagerFactory(schemaVersion, context, "com.google.android.datatransport.events")
    }

    /**
     * Parses MP4-packed WebVTT. Each top-level box starts with a 4-byte size and a 4-byte type.
     * Boxes with the matching type are split into child boxes, and their settings and payload
     * children become one Cue; other top-level boxes are skipped whole.
     */
    override fun parse(data: ByteArray, i: Int, i1: Int, options: SubtitleParser.OutputOptions, consumer: Consumer<androidx.media3.extractor.text.CuesWithTiming>) {
        val buffer = target as androidx.media3.common.util.ParsableByteArray
        // Caps the readable range at i + i1, so i1 is the length of the region starting at offset
        // i and bytes beyond it are never read.
        buffer.reset(data, i + i1)
        buffer.setPosition(i)
        val list = ArrayList<androidx.media3.common.text.Cue>()
        // Each pass consumes one whole top-level box, so two 20-byte boxes take two passes. A
        // trailing fragment shorter than 8 bytes fails checkArgument with IllegalArgumentException
        // instead of being ignored.
        while (buffer.bytesLeft() > 0) {
            androidx.media3.common.util.Assertions.checkArgument(buffer.bytesLeft() >= 8, "Incomplete Mp4Webvtt Top Level box header found.")
            val boxSize = buffer.readInt()
            // This second readInt() reads the box type, so the header is fully consumed here; it must
            // not be replaced with boxSize.
            if (buffer.readInt() == 1987343459) {
                // boxSize includes its own 8-byte header, so a 40-byte box leaves 32 bytes of
                // child boxes.
                var remaining: Int = boxSize - 8
                var text: CharSequence? = null
                var builder: androidx.media3.common.text.Cue.Builder? = null
                // Each child subtracts its 8-byte header and then its payload from remaining,
                // until remaining reaches zero or below.
                while (remaining > 0) {
                    androidx.media3.common.util.Assertions.checkArgument(remaining >= 8, "Incomplete vtt cue box header found.")
                    val cueBoxSize: Int = buffer.readInt()
                    val cueBoxType: Int = buffer.readInt()
                    remaining -= 8
                    val payloadSize = cueBoxSize - 8
                    // The String is built straight from the backing array at the current position
                    // and does not move it, which is why skipBytes(payloadSize) follows.
                    val payload = String(buffer.data, buffer.position, payloadSize, StandardCharsets.UTF_8)
                    buffer.skipBytes(payloadSize)
                    remaining -= payloadSize
                    // A later settings child replaces the builder and a later payload child
                    // replaces the text, so only the last of each counts. Children of other types
                    // are read and then dropped.
                    if (cueBoxType == 1937011815) {
                        val cueInfo = androidx.media3.extractor.text.webvtt.WebvttCues.cueSettings(payload)
                        builder = cueInfo
                    } else if (cueBoxType == 1885436268) {
                        // Trims leading and trailing characters up to and including space before
                        // parsing the payload as cue text.
                        text = androidx.media3.extractor.text.webvtt.WebvttCues.cueText(null, payload.trim { it <= ' ' }, Collections.emptyList())
                    }
                }
                // A cue box with no payload child still produces a cue, with empty text.
                if (text == null) {
                    text = ""
                }
                val cue = if (builder != null) {
                    // A builder from the settings line holds no bitmap, so only the text is set.
                    builder.setText(text)
                    builder.build()
                } else {
                    androidx.media3.extractor.text.webvtt.WebvttCueParser.newCueForText(text)
                }
                list.add(cue)
            } else {
                buffer.skipBytes(boxSize - 8)
            }
        }
        // Hands every cue of this call to the consumer as one batch, once per parse call, even
        // when the list is empty.
        consumer.accept(androidx.media3.extractor.text.CuesWithTiming(list, -9223372036854775807L, -9223372036854775807L))
    }

    override fun i() {
        // Logs a finish message and, if the W_2 target holds an ActionCallback, calls its
        // onFinished.
        LogUtil.info("GiftSvgaPlayComponent", "onFinished")
        val w = target as W_2
        val listener = w.e as app.action.ActionCallback?
        if (listener != null) {
            listener.onFinished()
        }
    }

    /**
     * Copies the whole InputStream o into file in 65536-byte chunks. It returns true when read
     * reports end of stream and false on any IOException; a failed copy can leave the file partly
     * written.
     */
    override fun encode(o: Any, file: File, options: EncodeOptions): Boolean {
        val inputStream = o as InputStream
        val arrayPool = target as com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
        // The buffer is borrowed from the pool in target and put back in the finally block on
        // every path, success or failure.
        val byteArray: ByteArray = arrayPool.get(65536, ByteArray::class.java)
        var outputStream: OutputStream? = null

        try {
            outputStream = FileOutputStream(file)
            while (true) {
                val read = inputStream.read(byteArray)
                if (read != -1) {
                    outputStream.write(byteArray, 0, read)
                } else {
                    outputStream.close()
                    return true
                }
            }
        } catch (e: IOException) {
            // Logs the failure only when the StreamEncoder tag is enabled at debug level.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
            return false
        } finally {
            try {
                outputStream?.close()
            } catch (e: IOException) {
                // 忽略
            }
            arrayPool.put(byteArray)
        }
    }

    /**
     * Once the SVGA entity is decoded, it shows the entity and starts the fade sequence only if
     * the SVGA view exists and the widget is active.
     */
    override fun k(videoItem: SVGAVideoEntity) {
        LogUtil.info("BaseObvaNiaWidget", "playSvgaGiftBannerAssets decode success")
        val baseObvaNiaView = target as BaseObvaNiaView<*>
        if (baseObvaNiaView.svgaView != null && baseObvaNiaView.isActive) {
            val svgaDrawable = SvgaDrawable(videoItem)
            baseObvaNiaView.svgaView!!.setImageDrawable(svgaDrawable)
            baseObvaNiaView.svgaView!!.e()
            baseObvaNiaView.visibility = View.VISIBLE
            baseObvaNiaView.contentView?.visibility = 0
            BaseObvaNiaView.playFadeSequence(baseObvaNiaView, baseObvaNiaView)
        } else {
            // An inactive widget or missing view reports a cancel to the listener, with a new
            // ObjectAnimator standing in for the animator argument.
            baseObvaNiaView.componentAnimListener?.onAnimationCancel(ObjectAnimator())
        }
    }


    /**
     * Intermediate composited frames are ignored.
     */
    override fun onIntermediateResult(frameNumber: Int, bitmap: Bitmap) {
    }


    override fun onCall(o: Any?) {
        // Passes the result array, which may be null, to PermissionRequester.handleResult with the
        // requester held in target.
        val array = o as IntArray?
        PermissionRequester.handleResult(target as PermissionRequester, array)
    }


    override fun getRoot(): View {
        // Needs a FrameLayout target, which is itself the binding's root.
        return target as FrameLayout
    }


    /**
     * Kind 6 treats the result as a list of picked Uris for a SystemPickerFragment. Every other
     * kind treats it as an ActivityResult for the FragmentManager in target.
     */
    override fun onActivityResult(`object`: Any?) {
        when (kind) {
            6 -> {
                val mediaList = `object` as List<*>?
                val fragment: BasePictureFragment = target as SystemPickerFragment
                // A null or empty list goes to onEmptyResult and dispatches no selection.
                if (mediaList == null || mediaList.size == 0) {
                    fragment.onEmptyResult()
                } else {
                    for (index in 0 until mediaList.size) {
                        val media = fragment.buildMedia((mediaList[index] as Uri).toString())
                        // Below Q the path is replaced with the resolved real path. From Q on, the
                        // Uri string stays as the path.
                        media.path = if (SdkVersion.isQ()) media.path else media.realPath
                        fragment.config.selectedResult.add(media)
                    }
                    // Dispatches once, after all items are added, so the fragment receives the
                    // whole selection in one call.
                    fragment.dispatchSelectResult()
                }
            }
            else -> {
                val activityResult = `object` as androidx.activity.result.ActivityResult
                val manager = target as FragmentManager
                // Removes one pending launch request and matches the result to its fragment by the
                // stored who string. With no request, or no fragment for that who, the result is
                // dropped with a warning.
                val request = manager.pollLaunchedRequest()
                if (request == null) {
                    Log.w("FragmentManager", "No IntentSenders were started for $this")
                } else {
                    val who = request.who
                    val fragment = manager.fragmentByWho(who)
                    if (fragment == null) {
                        Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment $who")
                    } else {
                        fragment.onActivityResult(request.requestCode, activityResult.resultCode, activityResult.data)
                    }
                }
            }
        }
    }

    override fun onError(throwable: Throwable?) {
        // A decode failure reports the animation as ended, not cancelled, unlike the inactive-view
        // case in k.
        Log.i("BaseObvaNiaWidget", "playSvga decodeFromAssets error: ${throwable?.message}")
        val componentAnimListener = (target as BaseObvaNiaView<*>).componentAnimListener
        componentAnimListener?.onAnimationEnd(ObjectAnimator())
    }


    /**
     * Handles success by kind. 17 calls the page's shareSuccess script and then the dialog's
     * callback, and 19 toasts, runs the dismiss callback and closes the country dialog. 25 reloads
     * pictures for the view model's user, and others toast and close the ValnoTo dialog.
     */
    override fun onSuccess() {
        when (kind) {
            17 -> {
                val pageContextRef = AppUtils.instanceRef
                var baseWebActivity: BaseWebActivity? = null
                val activity = if (pageContextRef != null) pageContextRef.get() as Activity? else null
                if (activity is BaseWebActivity) {
                    baseWebActivity = activity
                }
                if (baseWebActivity != null) {
                    // The script runs only when the current activity is a BaseWebActivity with a
                    // WebView; the dialog callback below runs either way.
                    baseWebActivity.findWebView()?.evaluateJavascript("javascript:shareSuccess()", StringValueCallback())
                }
                val norreLorToFriendsDialog = target as NorreLorToFriendsDialog
                norreLorToFriendsDialog.resultCallback?.onSuccess()
            }
            19 -> {
                AppUtils.postShortToastRes(2131886651)
                val changeCountryDialogFragment = target as ChangeCountryDialogFragment
                changeCountryDialogFragment.onDismissCallback?.invoke()
                changeCountryDialogFragment.dismiss()
            }
            25 -> {
                val photoManagerActivity = target as PhotoManagerActivity
                if (!photoManagerActivity.isFinishing && !photoManagerActivity.isDestroyed) {
                    photoManagerActivity.dismissLoading()
                }
                // The reload runs even when the activity is finishing, unlike the loading
                // dismissal just above.
                photoManagerActivity.viewModel.loadPictures(photoManagerActivity.viewModel.userId)
            }
            else -> {
                val valnoToDialogFragment = target as ValnoToDialogFragment
                (valnoToDialogFragment.activity as? BaseActivity)?.dismissLoading()
                AppUtils.postShortToastRes(2131886510)
                val dialog: Dialog? = valnoToDialogFragment.dialog
                if (dialog is BottomSheetDialog) {
                    val hideable = dialog.behavior.isHideable
                }
                valnoToDialogFragment.dismiss()
            }
        }
    }

    override fun parseToLegacySubtitle(bs: ByteArray, i: Int, i1: Int): Subtitle {
        // Defers to the interface's default implementation.
        return super.parseToLegacySubtitle(bs, i, i1)
    }

    /**
     * Handles the end of a voice recording. It measures the file with a MediaPlayer, reports one
     * status to the input handler, and sends the file as a sound message when allowed.
     */
    override fun q(success: Boolean) {
        val inputLayout = (target as com.tencent.qcloud.tim.uikit.modules.chat.layout.input.VoiceRecordCompletion).inputLayout
        val recorder = VoiceRecorder.instance
        var duration = 0
        // With no recorded path, duration stays 0.
        if (!TextUtils.isEmpty(recorder.path)) {
            var measured = 0
            var player: MediaPlayer? = null
            try {
                player = MediaPlayer()
                player.setDataSource(recorder.path)
                player.prepare()
                measured = player.duration
                // Recordings shorter than VoiceRecorder.minDuration count as 0, and longer ones
                // get durationOffset added. For example, 1500 ms with an offset of 200 becomes
                // 1700.
                if (measured < VoiceRecorder.minDuration) {
                    measured = 0
                } else {
                    measured += VoiceRecorder.durationOffset
                }
            } catch (e: Exception) {
                ChatLogHelper.logException("getDuration failed", e)
            } finally {
                // The player is released on every path, including when setDataSource or prepare
                // throws, and then measured stays 0.
                player?.release()
            }
            if (measured >= 0) {
                duration = measured
            }
        }

        ChatLogHelper.logInfo("InputLayout", "recordComplete duration:$duration")

        val inputHandler = inputLayout.r
        if (inputHandler != null) {
            // The checks run in order and stop at the first match: failure or zero length, then
            // inputLayout.y, then under 1000 ms. For example, a successful 800 ms recording with
            // inputLayout.y false reports 4 and sends nothing.
            if (!success || duration == 0) {
                inputHandler.b(5)
                return
            }
            if (inputLayout.y) {
                inputHandler.b(3)
                return
            }
            if (duration < 1000) {
                inputHandler.b(4)
                return
            }
            inputHandler.b(2)
        }
        // Reached only when no check returned early or there is no input handler. Without a
        // handler, even a zero-length recording is sent whenever success is true.
        val messageHandler = inputLayout.s
        if (messageHandler != null && success) {
            val filePath = VoiceRecorder.instance.path
            val item = MessageItem()
            // Integer division turns milliseconds into whole seconds, so 1700 becomes 1.
            val message: V2TIMMessage = V2TIMManager.getMessageManager().createSoundMessage(filePath, duration / 1000)
            item.dataPath = filePath
            item.isSelf = true
            item.timMessage = message
            item.extra = "[Voice]"
            // The timestamp is in whole seconds, matching the unit of the duration passed above.
            item.timestamp = System.currentTimeMillis() / 1000L
            item.fromUser = V2TIMManager.getInstance().loginUser
            item.msgType = 48
            messageHandler.b(item)
        }
    }

    /**
     * Does nothing; rewindAndGet repositions the buffer itself.
     */
    override fun reset() {
    }

    override fun rewindAndGet(): Any {
        // Moves the ByteBuffer in target back to position 0 and returns that same buffer, leaving
        // its limit unchanged.
        return (target as ByteBuffer).apply { (this as Buffer).position(0) }
    }

    /**
     * Synchronized on this adapter, because ArrayDeque itself does not synchronize. Clearing data
     * and result first stops the pooled entry from keeping references.
     */
    @Synchronized
    fun release(entry: PoolEntry) {
        entry.data = null
        entry.result = null
        (target as ArrayDeque<PoolEntry>).offer(entry)
    }

    override fun toString(): String {
        // Kind 18 appends the target as fragment to the default text; every other kind uses the
        // default alone.
        return if (kind == 18) {
            "${super.toString()}{fragment=$target}"
        } else {
            super.toString()
        }
    }

    /**
     * Does nothing.
     */
    override fun cleanup() {}

    /** Cues of MP4-wrapped WebVTT are merged with those already shown (kind 11). */
    override fun getCueReplacementBehavior(): Int = androidx.media3.common.Format.CUE_REPLACEMENT_BEHAVIOR_MERGE

    /**
     * Copies the bottom system window inset into the sheet behavior's insetBottom and recomputes
     * its peek height. The same insets are returned unconsumed.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val handler = target as RoomActionHandler
        val bottom = insets.systemWindowInsets.bottom
        val behavior = handler.payload as BottomSheetBehavior<*>
        behavior.insetBottom = bottom
        behavior.updatePeekHeight()
        return insets
    }

}
