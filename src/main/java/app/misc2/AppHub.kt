/*
 * Collects unrelated app entry points and library callbacks in one class whose integer `type`
 * picks the behaviour of the shared callbacks. The companion opens screens such as the gift panel,
 * wallet, contacts, country picker and account verification, and logs an analytics event for
 * several of them. Instance methods serve as IM result callbacks, a Gson object constructor, a
 * Dagger-style provider, an empty media sample stream and a Picasso-based image engine. Both
 * image-loading paths share the `sharedLoader` held in the companion, which is built on first use.
 * `getInstance` hands out a single lazily created hub with type 0.
 */
package app.misc2

import coroutines.CoroutineLauncher
import com.squareup.picasso.Request
import imageloader.LoaderDownloader as DownloaderCache
import imageloader.ImageLoader
import imageloader.VideoRequestHandler as ImageTransformList
import imageloader.ImageRequestBuilder as RequestBuilder
import imageloader.LoaderDispatcher as RequestDispatcher
import imageloader.LoaderStats as StatsCollector
import imageloader.LoaderThreadFactory as ThreadFactoryImpl
import imageloader.LoaderExecutorService as ThreadPoolExecutorWrapper
import callback.SharedHolder as MemoryCache
import androidx.media3.exoplayer.FormatHolder as SampleFormatHolder
import app.ksfile.KsFileDecryptor
import app.webview.util.AppHelper
import app.util2.AppUtils
import app.log.LogUtil
import app.provider.ImLoginHelper
import app.di.ProvisionChecks
import app.im.ImRepairHelper
import com.luck.picture.lib.config.PictureMimeType
import app.intent.IntentFactory
import ui.ChatLogHelper
import androidx.core.os.bundleOf
import com.google.android.datatransport.runtime.time.WallTimeClock
import app.scheduler.JobSchedulerConfig
import app.scheduler.JobSpec
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig
import com.google.android.datatransport.Priority as JobPriority
import analytics.Analytics
import app.ui.dispatch3.AnalyticsEvent
import account.bind.ChangePhoneOrEmailInfoFragment
import com.telvilia.selmeria.module.room.component.gift.RoomGiftPanelFragment
import com.telvilia.vgo.R
import com.telvilia.vgo.module.contact.ContactActivity
import com.telvilia.vgo.module.country.CountrySelectActivity
import com.telvilia.vgo.module.wallet.WalletActivity
import com.telvilia.net.request.entity.SimpleResultCallback
import com.bumptech.glide.load.engine.i_2
import com.facebook.common.disk.DiskTrimmable
import com.facebook.common.disk.DiskTrimmableRegistry
import com.google.android.datatransport.runtime.dagger.internal.Factory as TransportFactory
import com.google.firebase.crashlytics.internal.common.CurrentTimeProvider
import com.google.firebase.messaging.q_2
import com.google.gson.internal.ObjectConstructor
import com.luck.picture.lib.engine.ImageEngine
import com.opensource.svgaplayer.SVGADecryptor
import com.squareup.picasso.Picasso
import com.tencent.imsdk.v2.V2TIMCallback
import crashlytics.persist.VideoRequestBuilder
import dagger.internal.Factory
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.C
import androidx.media3.decoder.DecoderInputBuffer
import androidx.media3.exoplayer.source.SampleStream
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import java.io.File
import java.lang.ref.SoftReference
import java.nio.BufferUnderflowException
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The constructor's `type` is read only by `onError(Int?)`, `onSuccess` and `get`; every other
 * override behaves the same whatever the type.
 */
class AppHub(val type: Int) :
    ObjectConstructor<Any>, Factory<Any>, DiskTrimmableRegistry, SimpleResultCallback, V2TIMCallback, SVGADecryptor,
    SampleStream, CurrentTimeProvider, ImageEngine, TransportFactory<Any> {

    /**
     * Any hub built from a `q_2` gets type 6, so `get` returns the IM login helper rather than a
     * scheduler config.
     */
    constructor(source: q_2) : this(6)

    companion object {
        fun showGiftPanel(fragment: Fragment, uid: Long? = null, isChat: Boolean = false,
                          giftTab: String? = null, ownerToSelf: Boolean = false,
                          dataToPosGift: String? = null) {

            // A panel that is still strongly reachable blocks a second one; once the soft
            // reference is cleared or the fragment is collected, a new panel can be shown.
            val instanceRef = RoomGiftPanelFragment.instanceRef?.get()
            if (instanceRef != null) {
                return
            }

            val childFragmentManager = fragment.parentFragmentManager
            // Showing a dialog fragment after the manager has saved its state throws in the
            // fragment library, so this case only logs a warning.
            if (!childFragmentManager.isStateSaved) {
                val roomGiftPanelFragment = RoomGiftPanelFragment()
                val b = Bundle()
                // Optional arguments are written only when given, so the panel can tell a missing
                // uid from a real one; `ownerToSelf` is written only when true.
                if (uid != null) {
                    b.putLong("uid", uid)
                }
                b.putBoolean("is_chat", isChat)
                if (giftTab != null) {
                    b.putString("gift_tab", giftTab)
                }
                if (ownerToSelf) {
                    b.putBoolean("ownerToSelf", true)
                }
                if (dataToPosGift != null) {
                    b.putString("data_to_pos_gift", dataToPosGift)
                }
                roomGiftPanelFragment.setArguments(b)
                roomGiftPanelFragment.show(childFragmentManager, "RoomGiftPanelFragment")
                // The reference is stored after `show`, so the next call to this method sees this
                // panel and returns early.
                RoomGiftPanelFragment.instanceRef = SoftReference(roomGiftPanelFragment)
                Analytics.logEvent("r_gift_entry")
                return
            }
            LogUtil.warn("RoomGiftPanelFragment", "createInstanceAndShow. activity has saved state. " +
                    "ignore show dialog fragment")
        }

        private fun onImStatusA(it: Int?) {

        }

        private fun onImStatusB(it: Int?) {

        }

        private fun onImStatusC(status: Int?) {

        }

        fun openWallet(type: Int, context: Context) {
            val intent = IntentFactory.create(context, "context", context, WalletActivity::class.java)
            // Tab indexes of 3 or more fall back to 0: type 4 opens tab 0 and type 2 opens tab 2;
            // negative values pass through unchanged.
            intent.putExtra("PageTabIndex", if (type >= 3) 0 else type)
            context.startActivity(intent)
            Analytics.logEvent("wallet_entry")
        }

        fun openCountrySelect(context: Context, fragment: Fragment, forPhone: Boolean) {
            val intent = Intent(context, CountrySelectActivity::class.java)
            intent.putExtra("forPhone", forPhone)
            // The result comes back to `fragment.onActivityResult` with request code 3, not to the
            // hosting activity.
            fragment.startActivityForResult(intent, 3)
        }

        fun openContacts(position: Int, context: Context) {
            val intent = IntentFactory.create(context, "context", context, ContactActivity::class.java)
            intent.putExtra("index", position)
            context.startActivity(intent)
        }

        // `@Synchronized` keeps two threads from both seeing `instance` as null and each creating
        // a hub.
        @JvmStatic
        @Synchronized
        fun getInstance(): AppHub {
            if (instance == null) {
                instance = AppHub(0)
            }
            return instance!!
        }

        private fun onResumeSync() {
        }

        private fun onPauseSync() {
        }

        private fun onImStatusD(it: Int?) {
        }

        fun parseIdFromPath(request: Request): Int {
            val uri = request.uri
            val path = uri.path ?: throw IllegalStateException("Required value was null.")
            // The leading character of the path is dropped and the rest parsed as a number, so
            // "/42" gives 42; "/a" throws NumberFormatException and an empty path throws on
            // `substring`.
            return path.substring(1).toInt()
        }

        @JvmStatic @JvmOverloads fun showAccountVerifyPage(
            activity: FragmentActivity, type: Int, encryptPhoneOrEmail: String? = null,
            area: String? = null, mobile: String? = null, userId: Long? = null, changBingMobilePeriod: Int = 30) {

            val captchaSmsTypes = ChangePhoneOrEmailInfoFragment.captchaSmsTypes
            val fragment = ChangePhoneOrEmailInfoFragment()
            // Null values are still put into the bundle under their keys; `changBingMobilePeriod`
            // defaults to 30 when not passed.
            fragment.setArguments(bundleOf("type" to type, "encrypt_phone_or_email" to encryptPhoneOrEmail,
                "area" to area, "mobile" to mobile, "userId" to userId, "changBingMobilePeriod" to changBingMobilePeriod))

            val fragmentManager = activity.supportFragmentManager
            val ft = fragmentManager.beginTransaction()
            // enter and exit animations
            ft.setCustomAnimations(com.telvilia.vgo.R.anim.slide_in_from_right, com.telvilia.vgo.R.anim.slide_out_from_left)
            // Adding to the back stack lets the Back key undo the replace and bring back what was
            // in `android.R.id.content`.
            ft.addToBackStack(null)
            ft.replace(android.R.id.content, fragment, null)
            ft.commit()

            // Types 1 and 7 log the same event and are told apart only by the "type" parameter,
            // "2" versus "1"; any type outside 0..7 logs nothing.
            when (type) {
                0 -> Analytics.logEvent("account_verify_phone_show")
                1 -> Analytics.logEvent("account_new_phone_show", "type", "2")
                2 -> Analytics.logEvent("account_bind_email_page_show")
                3 -> Analytics.logEvent("account_unbind_email_page_show")
                4 -> Analytics.logEvent("account_update_password_by_email_enter")
                5 -> Analytics.logEvent("account_change_phone_id_page_show")
                6 -> Analytics.logEvent("account_change_phone_verify_email_show")
                7 -> Analytics.logEvent("account_new_phone_show", "type", "1")
            }
        }

        @JvmField
        var instance: AppHub? = null
        var backupInstance: AppHub? = null
        private var sharedLoader: ImageLoader? = null
        fun logDecryptError(e: Exception) {
            // A buffer underflow gets a fixed message; any other exception is logged with its own
            // message. The stack trace is printed in both cases.
            if (e is BufferUnderflowException) {
                Log.e(
                    "KSFileDecryptor",
                    "BufferUnderflowException. there are fewer than four bytes remaining in this buffer."
                )
            } else {
                Log.e(
                    "KSFileDecryptor",
                    "getDataType failed: ${e.message} "
                )
            }
            e.printStackTrace()
        }
    }

    /**
     * Gives a new empty list on each call, so no two callers share an instance.
     */
    override fun construct(): Any = ArrayList<Any>()

    override fun onError(code: Int, desc: String?) {
        ChatLogHelper.logError("n", "addMessage() markGroupMessageAsRead failed, code = $code, desc = $desc")
    }

    override fun isReady() = true

    // Always reports an end-of-stream buffer.
    override fun readData(formatHolder: SampleFormatHolder, buffer: DecoderInputBuffer, readFlags: Int): Int {
        buffer.setFlags(C.BUFFER_FLAG_END_OF_STREAM)
        return C.RESULT_BUFFER_READ
    }

    override fun maybeThrowError() {

    }

    override fun skipData(positionUs: Long) = 0

    override fun onError(code: Int?) {
        // Only types 20 and 5 do anything; 19, 14, 3 and all other types return silently.
        when (type) {
            20 -> {
                LogUtil.logError("ChatRoomActivity", "checkImLogin failed in room")
                val event = AnalyticsEvent("tech_repair_failed_im_login_in_room", 7)
                // A null code is reported as -1 so the event always carries a "code" value.
                event.putInt(code ?: -1, "code")
                event.report()
                return
            }
            19 -> {
                return
            }
            14 -> {
                return
            }
            5 -> {
                // Code 40011 shows the no-relationship toast. Any other code, null included,
                // yields the share-failure string id, which is not -1, so the share-failure toast
                // is shown.
                if (when (code) {
                        40011 -> {
                            AppUtils.postShortToastRes(R.string.tips_not_relationship)
                            return
                        }
                        else -> R.string.share_send_fail
                    } != -1) {
                    AppUtils.postShortToastRes(R.string.share_send_fail)
                    return
                }
                return
            }
            3 -> {
                return
            }
            else -> return
        }
    }

    override fun onSuccess() {
        // Types 20, 19, 16 and 14 each log or show a toast. Types 5 and 3 return silently. Every
        // other type, including 0 from `getInstance`, starts an IM repair.
        when (type) {
            20 -> {
                LogUtil.info("ChatRoomActivity", "checkImLogin and re login im success in room")
                Analytics.logEvent("tech_repaired_im_login_in_room")
                return
            }
            19 -> {
                AppUtils.postShortToastRes(R.string.success_cancel_blacklist)
                return

            }
            16 -> {
                ChatLogHelper.logInfo("n", "addMessage() markGroupMessageAsRead success")
                return
            }
            14 -> {
                AppUtils.postShortToastRes(R.string.private_chat_unlocked)
                return
            }
            5 -> {
                return
            }
            3 -> {
                return
            }
            else -> {
                val state = ImRepairHelper.state
                ImRepairHelper.repair()
                return
            }
        }
    }

    override fun get(): Any {
        // Type 6 returns the IM login helper after the provision check; every other type builds a
        // new scheduler config on each call.
        return when(type) {
            6 -> {
                val imLoginHelper = ImLoginHelper.getInstance()
                ProvisionChecks.checkProvided(imLoginHelper)
                return imLoginHelper
            }
            else -> {
                // Scheduling delays per priority: initial delay, maximum allowed delay, flags
                val clock = WallTimeClock()
                val priorityConfigs = HashMap<JobPriority, JobSpec>()
                val noFlags = Collections.EMPTY_SET
                if (noFlags == null) {
                    throw NullPointerException("Null flags")
                }
                // The same maximum delay, 86400000L, is used for every priority. VERY_LOW also
                // uses it as its start delay and is the only one limited to `DEVICE_IDLE`.
                priorityConfigs[JobPriority.DEFAULT] = JobSpec(30000L, 86400000L, noFlags)
                if (noFlags == null) {
                    throw NullPointerException("Null flags")
                }
                priorityConfigs[JobPriority.HIGHEST] = JobSpec(1000L, 86400000L, noFlags)
                if (noFlags == null) {
                    throw NullPointerException("Null flags")
                }
                val idleFlags = Collections.unmodifiableSet(HashSet(Arrays.asList(SchedulerConfig.Flag.DEVICE_IDLE)))
                if (idleFlags == null) {
                    throw NullPointerException("Null flags")
                }
                priorityConfigs[JobPriority.VERY_LOW] = JobSpec(86400000L, 86400000L, idleFlags)
                // Throws if the priority enum has more values than the three configured here, so a
                // priority can never be left without a spec.
                if (priorityConfigs.keys.size < JobPriority.values().size) {
                    throw IllegalStateException("Not all priorities have been configured")
                }
                HashMap<Any, Any>()
                JobSchedulerConfig(clock, priorityConfigs)
            }
        }
    }

    /** Disk caches are not trimmed on request here, so registrations are not kept. */
    override fun registerDiskTrimmable(trimmable: DiskTrimmable) {
    }

    override fun unregisterDiskTrimmable(trimmable: DiskTrimmable) {
    }

    /**
     * Wall-clock time, so the value jumps if the device clock is changed.
     */
    override fun getCurrentTimeMillis(): Long = System.currentTimeMillis()

    override fun loadImage(context: Context?, url: String?, view: ImageView?) {
        // The album and grid variants call the same loader with 0 by 0, which means no resize.
        loadImage(context, view, url, 0, 0)
    }

    override fun loadAlbumCover(context: Context?, url: String?, view: ImageView?) {
        loadImage(context, view, url, 0, 0)
    }

    override fun loadGridImage(context: Context?, url: String?, view: ImageView?) {
        loadImage(context, view, url, 0, 0)
    }

    /** Image requests are not tagged by screen, so there is nothing to pause or resume. */
    override fun pauseRequests(context: Context?) {
    }

    override fun resumeRequests(context: Context?) {
    }

    /**
     * Runs the decryptor to completion through the launcher and casts the result; any result that
     * is not a `ByteArray` throws ClassCastException.
     */
    fun decryptBytes(bytes: ByteArray): ByteArray {
        return CoroutineLauncher.runSuspend(KsFileDecryptor(this, bytes, null)) as ByteArray
    }

    override fun loadImage(context: Context?, view: ImageView?, url: String?, reqWidth: Int, reqHeight: Int) {
        // The context check comes first, so an empty URL for a dead context leaves the view
        // untouched rather than setting the placeholder.
        if (!AppHelper.isContextAlive(context)) {
            return
        }

        if (url.isNullOrEmpty()) {
            view?.setImageResource(R.drawable.default_card_image)
            return
        }

        if (context == null) {
            throw IllegalArgumentException("Context must not be null.")
        }
        // A dedicated loader is built on the first call and shared by later calls.
        val picasso = sharedLoader ?: run {
            // The loader keeps only the application context, so an activity that triggers the
            // first load is not held by the shared loader.
            val applicationContext = context.applicationContext
            val downloader = DownloaderCache(applicationContext)
            val cache = MemoryCache(applicationContext, 4)
            // Three core and three maximum threads with a priority queue: at most three downloads
            // run at once, and queued requests are ordered by the queue's priority.
            val executor = ThreadPoolExecutorWrapper(
                3, 3, 0L, TimeUnit.MILLISECONDS, PriorityBlockingQueue(), ThreadFactoryImpl(0), 0
            )
            val transformer = Picasso.RequestTransformer.IDENTITY
            val stats = StatsCollector(cache)
            val dispatcher = RequestDispatcher(applicationContext, executor, ImageLoader.mainHandler, downloader, cache, stats)
            ImageLoader(applicationContext, dispatcher, cache, transformer, null, stats).also { sharedLoader = it }
        }

        // Only URLs with an HTTP scheme are parsed as URIs; anything else is taken as a local file
        // path, e.g. "/sdcard/a.jpg" becomes a file URI.
        val uri = if (PictureMimeType.isHasHttp(url)) {
            Uri.parse(url)
        } else {
            Uri.fromFile(File(url))
        }
        val request = RequestBuilder(picasso, uri)
        // RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888, halving bitmap memory at the
        // cost of alpha.
        val config = Bitmap.Config.RGB_565
        val requestData = request.options
        if (config == null) {
            throw IllegalArgumentException("config == null")
        }
        requestData.config = config
        // Resize applies only when both sizes are positive; 200 by 0 loads the image at full size.
        if (reqWidth > 0 && reqHeight > 0) {
            requestData.resize(reqWidth, reqHeight)
        }
        request.into(view)
    }

    fun loadMediaOrVideo(context: Context, url: String?, view: ImageView?) {
        if (!AppHelper.isContextAlive(context)) return

        if (url.isNullOrEmpty()) {
            view?.setImageResource(R.drawable.default_card_image)
            return
        }

        val request = ImageTransformList(1)
        // Remote and content URIs go through the global loader, so they do not use `sharedLoader`
        // or its executor.
        if (PictureMimeType.isHasHttp(url) || PictureMimeType.isContent(url)) {
            RequestBuilder(ImageLoader.get(), Uri.parse(url)).into(view)
        } else {
            // The extension check ignores case, so "clip.MP4" is treated as video; a new builder
            // with the video handler is made for each such call.
            if (url.lowercase(Locale.getDefault()).endsWith(".mp4")) {
                val transforms = VideoRequestBuilder(context.applicationContext, 10)
                transforms.registerRequestHandler(request)
                // The "video:" prefix routes the request to the registered handler instead of the
                // file loader.
                transforms.create().load("video:$url").into(view)
            } else {
                RequestBuilder(ImageLoader.get(), Uri.fromFile(File(url))).into(view)
            }
        }
    }
}
