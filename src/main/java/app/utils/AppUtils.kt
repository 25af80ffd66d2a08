/*
 * Collects static helpers used across the app that share a small amount of cached state. The
 * Parcel writers emit fields as an int header followed by a payload; beginObjectHeader and
 * finishObjectHeader must be called as a pair around the payload so the size can be written back.
 * Other helpers measure screen, status bar and navigation bar sizes, find the Application through
 * reflection when none was set, apply PopupWindow options through reflection below API 23, handle
 * RSA keys and signatures, gate MP4 animation playback, split large lists into batches and start a
 * coroutine.
 */
package app.utils

import app.ui.dispatch3.AnalyticsEvent
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.core.widget.PopupWindowCompat
import androidx.core.util.Pools
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import animation.BannerBinding
import app.binding.AccountManageBinding
import kotlin.coroutines.Continuation
import com.facebook.FacebookSdk
import com.telvilia.vgo.module.home.eventcenter.EventCenterActivity
import com.telvilia.vgo.module.store.mine.StoreMineActivity
import app.config2.AppConfigHolder
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import app.gift.anim.SelriLioCrossRoomComponent
import app.log.LogUtil
import app.util2.MemoryUtils
import com.facebook.imagepipeline.memory.PoolConfig
import app.statusbar.StatusBarHelper
import analytics.Analytics
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.net.URL
import java.nio.ByteBuffer
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.Ref

public object AppUtils {

    /**
     * Application returned by getApp; filled either by setApplication or by the reflective lookup
     * in getApp.
     */
    @JvmField
    public var application: Application? = null

    /**
     * Cached reflective handle for PopupWindow.setWindowLayoutType; stays null if the lookup
     * failed.
     */
    @JvmField
    public var windowLayoutTypeMethod: Method? = null

    /**
     * Set after the first lookup attempt, even a failed one, so setWindowLayoutType never repeats
     * the reflection.
     */
    @JvmField
    public var windowLayoutTypeChecked: Boolean = false

    /**
     * Cached accessible mOverlapAnchor field used by setOverlapAnchor below API 23; null when the
     * field does not exist.
     */
    @JvmField
    public var overlapAnchorField: Field? = null

    /**
     * Set once the field lookup has been tried, whichever way it ended, so the lookup runs at most
     * once per process.
     */
    @JvmField
    public var overlapAnchorFieldChecked: Boolean = false

    /**
     * Writes a counted array field: the object header, the element count, and then one entry for
     * each element. A null entry is a single 0 int; a non-null entry is a length int followed by
     * the element's own bytes.
     */
    @JvmStatic
    public fun writeParcelableArray(
        parcel: Parcel,
        id: Int,
        values: Array<Parcelable?>?,
        flags: Int
    ) {
        // A null array writes nothing at all, not even a header, so the field is simply absent
        // from the parcel.
        if (values == null) {
            return
        } else {
            val start = beginObjectHeader(parcel, id)
            val size = values.size
            parcel.writeInt(size)

            var index = 0
            while (index < size) {
                val value = values[index]

                // Nulls keep their slot so readers still see exactly size entries.
                if (value == null) {
                    parcel.writeInt(0)
                    index += 1
                    continue
                }

                // Each element is prefixed with its written length.
                val lengthPosition = parcel.dataPosition()
                // The 1 is a placeholder that is overwritten once the element's byte length is
                // known.
                parcel.writeInt(1)
                val valueStart = parcel.dataPosition()
                value.writeToParcel(parcel, flags)
                val valueEnd = parcel.dataPosition()
                // Seek back to overwrite the placeholder, then return to the end. For example, if
                // writeToParcel advances the position from 40 to 56, the int at the length
                // position becomes 16 and writing resumes at 56.
                parcel.setDataPosition(lengthPosition)
                parcel.writeInt((valueEnd - valueStart))
                parcel.setDataPosition(valueEnd)
                index += 1
            }

            // The back-filled size covers the count and every entry written after the header.
            finishObjectHeader(parcel, start)
            return
        }
    }

    /**
     * Uses the same entry layout as writeParcelableArray but always passes 0 as the write flags.
     * Each element is cast to Parcelable, so an element of any other type throws
     * ClassCastException partway through writing.
     */
    @JvmStatic
    public fun writeParcelableList(
        parcel: Parcel,
        id: Int,
        values: List<*>?
    ) {
        if (values == null) {
            return
        } else {
            val start = beginObjectHeader(parcel, id)
            val size = values.size
            parcel.writeInt(size)

            var index = 0
            while (index < size) {
                val value = values[index] as Parcelable?
                if (value == null) {
                    parcel.writeInt(0)
                    index += 1
                    continue
                }

                val lengthPosition = parcel.dataPosition()
                parcel.writeInt(1)
                val valueStart = parcel.dataPosition()
                value.writeToParcel(parcel, 0)
                val valueEnd = parcel.dataPosition()
                parcel.setDataPosition(lengthPosition)
                parcel.writeInt((valueEnd - valueStart))
                parcel.setDataPosition(valueEnd)
                index += 1
            }

            finishObjectHeader(parcel, start)
            return
        }
    }

    // Writes a header with a size placeholder and returns where the payload starts.
    @JvmStatic
    public fun beginObjectHeader(
        parcel: Parcel,
        id: Int
    ): Int {
        // The upper 16 bits are all set where writeHeader would pack a size, which marks that the
        // real size follows in the next int.
        parcel.writeInt(id or 0xFFFF0000.toInt())
        // Size placeholder that finishObjectHeader overwrites at start - 4.
        parcel.writeInt(0)
        return parcel.dataPosition()
    }

    // Back-fills the payload size into the placeholder written by beginObjectHeader.
    @JvmStatic
    public fun finishObjectHeader(
        parcel: Parcel,
        start: Int
    ) {
        // Example: with start at 12 and the payload ending at 44, the int at 8 becomes 32 and the
        // position is returned to 44. Nothing may be written between the two calls that moves the
        // position below start.
        val dataPosition = parcel.dataPosition()
        parcel.setDataPosition((start - 4))
        parcel.writeInt((dataPosition - start))
        parcel.setDataPosition(dataPosition)
    }

    /**
     * Packs a short header into one int: id in the low 16 bits and size in the high 16 bits. For
     * id 3 and size 4 it writes 0x00040003; sizes above 0xFFFF lose their high bits.
     */
    @JvmStatic
    public fun writeHeader(
        parcel: Parcel,
        id: Int,
        size: Int
    ) {
        parcel.writeInt((id or (size shl 0x10)))
    }

    /**
     * Decides whether the device can play MP4 animations by requiring three things together: a
     * minimum API level, a minimum total memory and at least one hardware H.264 decoder. When any
     * of these checks fails, it reports which ones failed before returning false.
     */
    @JvmStatic
    public fun canPlayMp4Animation(): Boolean {
        val remoteConfig = AppConfigHolder.configMap
        // Remote values arrive as strings; a missing or non-numeric value falls back to 26 for the
        // API level and 2048 for memory.
        val minApiLevel =
            ((remoteConfig as Map<*, *>)["mp4_min_android_api_level"] as String?)?.toIntOrNull() ?: 26
        val isAndroidVersionSupported = Build.VERSION.SDK_INT >= minApiLevel

        val minMemoryMb =
            ((remoteConfig as Map<*, *>)["mp4_min_memory_mb"] as String?)?.toIntOrNull() ?: 2048
        val isMemoryEnough = MemoryUtils.getSystemTotalMemory() >= minMemoryMb

        // Software decoders do not count as hardware support.
        val decoderInfos = MediaCodecUtil.getDecoderInfos("video/avc", false, false)
        // Names are lowercased before matching, so a list holding only "c2.android.avc.decoder"
        // and "OMX.google.h264.decoder" yields false, while any other vendor decoder name yields
        // true.
        val isHardwareDecoderSupported = decoderInfos.any {
            val name = it.name.lowercase(Locale.ROOT)
            !name.startsWith("omx.google", false) && !name.startsWith("c2.android", false)
        }

        LogUtil.info(
            "VgoMedia",
            "[b] canPlayExoMp4Animation, isAndroidVersionSupported:" + isAndroidVersionSupported +
                ", isMemoryEnough:" + isMemoryEnough +
                ", isHardwareDecoderSupported:" + isHardwareDecoderSupported
        )

        // Each failed check sets its own flag, so a single event can carry several of pStr0, pStr2
        // and pStr3.
        if (!isAndroidVersionSupported || !isMemoryEnough || !isHardwareDecoderSupported) {
            val event = AnalyticsEvent("mp4_effect_device_limit", 7)
            if (!isAndroidVersionSupported) {
                event.putString("pStr0", "1")
            }
            if (!isMemoryEnough) {
                event.putString("pStr2", "1")
            }
            if (!isHardwareDecoderSupported) {
                event.putString("pStr3", "1")
            }
            event.report()
        }

        return isAndroidVersionSupported && isMemoryEnough && isHardwareDecoderSupported
    }

    /**
     * Zero passes; a negative value throws with a message such as "timeout (-1) must be >= 0".
     */
    @JvmStatic
    public fun checkNonNegative(
        value: Long,
        name: String
    ) {
        if (value < 0) {
            val builder = StringBuilder()
            builder.append(name)
            builder.append(" (")
            builder.append(value)
            builder.append(") must be >= 0")
            throw IllegalArgumentException(builder.toString())
        }
    }

    /**
     * Builds a thread-safe pool whose capacity equals maxNumThreads and fills it completely with
     * 16384-byte heap buffers, so the first acquires never need to allocate. A capacity of 0 makes
     * the androidx pool constructor throw IllegalArgumentException.
     */
    @JvmStatic
    public fun createBufferPool(poolFactory: AccountManageBinding): Pools.Pool<ByteBuffer> {
        val poolSize = (poolFactory.first as PoolConfig).flexByteArrayPoolParams.maxNumThreads
        val pool = Pools.SynchronizedPool<ByteBuffer>(poolSize)
        for (index in 0 until poolSize) {
            val buffer = ByteBuffer.allocate(16384)
            pool.release(buffer)
        }

        return pool
    }

    /**
     * Hands requestList to batcher in chunks of at most 500 items. Every chunk is built first and
     * the batcher is then called for each one in order. Lists of 500 or fewer, including an empty
     * list, are passed through whole in a single call.
     */
    @JvmStatic
    public fun submitInBatches(
        batcher: (List<Any?>) -> Unit,
        requestList: List<Any?>
    ) {
        // Example: 1200 items produce [0,500) and [500,1000), then the leftover [1000,1200).
        // Exactly 1000 items produce [0,500) and [500,1000) with no leftover chunk.
        if (requestList.size > 500) {
            val batches = ArrayList<List<Any?>>()
            var start = 0
            do {
                val end = start + 500
                // Chunks are subList views, so requestList must not be structurally changed until
                // every batcher call has returned.
                batches.add(requestList.subList(start, end))

                // Only keep slicing full chunks while more than 500 items remain; the last 1 to
                // 500 items are added as one final chunk.
                if (requestList.size - end > 500) {
                    start = end
                    continue
                }

                if (requestList.size > end) {
                    batches.add(requestList.subList(end, requestList.size))
                }

                val batchIterator = batches.iterator()
                while (batchIterator.hasNext()) {
                    batcher(batchIterator.next())
                }

                return
            } while (true)
        }

        batcher(requestList)
    }

    /**
     * Adds 0.5 before truncating, which rounds non-negative results: 10dp at density 2.75 is 27.5,
     * which becomes 28.
     */
    @JvmStatic
    public fun dpToPx(
        context: Context,
        dp: Float
    ): Int {
        return (dp * context.applicationContext.resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * Finds the framework's ActivityThread object by trying its static field first and then its
     * static currentActivityThread method. Each failure is logged, and null is returned only when
     * both attempts fail.
     */
    @JvmStatic
    public fun getActivityThread(): Any? {
        val activityThread = try {
            val field = Class.forName("android.app.ActivityThread").getDeclaredField("sCurrentActivityThread")
            field.isAccessible = true
            field.get(null)
        } catch (e: Exception) {
            val builder = StringBuilder()
            builder.append("getActivityThreadInActivityThreadStaticField: ")
            builder.append(e.message)
            Log.e("UtilsActivityLifecycle", builder.toString())
            null
        }

        if (activityThread != null) {
            return activityThread
        }

        return try {
            val method = Class.forName("android.app.ActivityThread").getMethod("currentActivityThread")
            method.invoke(null)
        } catch (e: Exception) {
            val builder = StringBuilder()
            builder.append("getActivityThreadInActivityThreadStaticMethod: ")
            builder.append(e.message)
            Log.e("UtilsActivityLifecycle", builder.toString())
            null
        }
    }

    /**
     * A null argument is logged and ignored, so an already stored application is kept. Any
     * non-null argument becomes the stored application.
     */
    @JvmStatic
    public fun setApplication(app: Application?) {
        if (app == null) {
            Log.e("Utils", "app is null.")
            return
        }

        val current = AppUtils.application
        if (current == null) {
            AppUtils.application = app
            return
        }

        if (current == app) {
            return
        }

        AppUtils.application = app
    }

    /**
     * Accepts PEM text or bare Base64, strips the PEM markers and newlines, and decodes the rest
     * as an X.509 RSA public key. Malformed input throws instead of returning null.
     */
    @JvmStatic
    public fun parsePublicKey(key: String): PublicKey {
        val keyBytes = Base64.decode(
            key.replace("\n", "")
                .replace("-----BEGIN PUBLIC KEY-----", "")
                .replace("-----END PUBLIC KEY-----", ""), Base64.DEFAULT
        )
        return KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(keyBytes))
    }

    /**
     * Asks the Facebook SDK executor to run a RoomSwitchRequest against the SDK's OpenID keys
     * endpoint. The calling thread then blocks on the shared lock and condition.
     */
    @JvmStatic
    public fun fetchPublicKey(kid: String): String? {
        val url = URL("https", "www." + FacebookSdk.getFacebookDomain(), "/.well-known/oauth/openid/keys/")
        val lock = ReentrantLock()
        val condition = lock.newCondition()
        val keyRef = Ref.ObjectRef<Any?>()
        FacebookSdk.getExecutor().execute(RoomSwitchRequest(url, keyRef, kid, lock, condition))
        lock.lock()
        try {
            // The wait ends either when the condition is signalled or after 5000 ms; in both cases
            // the lock is released.
            condition.await(5000L, TimeUnit.MILLISECONDS)
        } finally {
            lock.unlock()
        }
        // Whatever was stored in keyRef by this point is returned, so a timeout with nothing
        // stored gives null.
        return keyRef.element as String?
    }

    /**
     * getRealSize reports the full display, including areas covered by system bars, in pixels.
     */
    @JvmStatic
    public fun getRealScreenHeight(
        context: Context
    ): Int {
        val windowManager = (context.applicationContext.getSystemService("window") as WindowManager)
        val point = Point()
        windowManager.defaultDisplay.getRealSize(point)
        return point.y
    }

    @JvmStatic
    public fun getRealScreenWidth(
        context: Context
    ): Int {
        val windowManager = (context.applicationContext.getSystemService("window") as WindowManager)
        val point = Point()
        windowManager.defaultDisplay.getRealSize(point)
        return point.x
    }

    /**
     * Subtracts the status bar height from the real screen height, and also the navigation bar
     * height when hasNavigationBar reports one. A context that is not an Activity therefore only
     * loses the status bar.
     */
    @JvmStatic
    public fun getContentHeight(context: Context): Int {
        val realScreenHeight = getRealScreenHeight(context)
        val hasNavigationBarValue = if (hasNavigationBar(context)) {
            getStatusBarHeight(context) + run {
                var isPortrait = 1
                // 1 is Configuration.ORIENTATION_PORTRAIT; any other orientation, including
                // undefined, uses the landscape dimension.
                if (context.resources.configuration.orientation != isPortrait) {
                    isPortrait = 0
                }

                if (hasNavigationBar(context)) {
                    val name = if (isPortrait != 0) "navigation_bar_height" else "navigation_bar_height_landscape"

                    try {
                        val identifier = Resources.getSystem().getIdentifier(name, "dimen", "android")
                        if (identifier > 0) {
                            val contextSize = context.resources.getDimensionPixelSize(identifier)
                            val systemSize = Resources.getSystem().getDimensionPixelSize(identifier)

                            // When the context resources report a larger size than the system
                            // resources, the context value is rescaled by the ratio of the two
                            // densities and rounded half away from zero. Example: 126 px at
                            // context density 3.0 with system density 2.75 gives 115.5, which
                            // rounds to 116.
                            if (systemSize < contextSize) {
                                val density = context.resources.displayMetrics.density
                                val scaled = contextSize * Resources.getSystem().displayMetrics.density / density
                                val rounded = if (scaled >= 0f)
                                    scaled + 0.5f
                                else
                                    scaled - 0.5f

                                rounded.toInt()
                            } else {
                                systemSize
                            }
                        } else {
                            0
                        }
                    } catch (e: Resources.NotFoundException) {
                        0
                    }
                } else {
                    0
                }
            }
        } else {
            getStatusBarHeight(context)
        }

        return realScreenHeight - hasNavigationBarValue
    }

	/**
	 * Reads the framework status_bar_height dimension and applies the same density rescaling as
	 * getContentHeight. A missing resource or a zero result falls back to 26dp.
	 */
	@JvmStatic
	public fun getStatusBarHeight(context: Context): Int {
		val system = Resources.getSystem()
		val identifier = system.getIdentifier("status_bar_height", "dimen", "android")
		val statusBarHeight = if (identifier > 0) {
			try {
				val contextSize = context.resources.getDimensionPixelSize(identifier)
				val systemSize = system.getDimensionPixelSize(identifier)

				if (systemSize < contextSize) {
					val density = context.resources.displayMetrics.density
					val scaled = contextSize * system.displayMetrics.density / density
					val rounded = if (scaled >= 0f)
						scaled + 0.5f
					else
						scaled - 0.5f

					rounded.toInt()
				} else {
					systemSize
				}
			} catch (ex: Exception) {
				// If the context lookup throws, the raw system value is used without rescaling.
				val statusBars = Resources.getSystem()
				statusBars.getDimensionPixelSize(statusBars.getIdentifier("status_bar_height", "dimen", "android"))
			}
		} else {
			0
		}

		// A height of 0 is never returned; for example, at density 3.0 the fallback is 78 px.
		return if (statusBarHeight == 0) {
			dpToPx(context, 26f)
		} else {
			statusBarHeight
		}
	}

    /**
     * Starting an activity this way from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK on
     * the intent, which is not set here.
     */
    @JvmStatic
    public fun openStoreMine(
        propsType: Int,
        context: Context
    ) {
        val intent = Intent(context, StoreMineActivity::class.java)
        intent.putExtra("propsType", propsType)
        context.startActivity(intent)
    }

    /**
     * Opens the event center and then logs banner_center_show with the given source. The
     * banner_type extra is added only when bannerType is non-null, so the receiver must tolerate
     * its absence.
     */
    @JvmStatic
    public fun openEventCenter(
        context: Context,
        source: Int,
        bannerType: Int?
    ) {
        val intent = Intent(context, EventCenterActivity::class.java)
        if (bannerType != null) {
            intent.putExtra("banner_type", bannerType)
        }

        context.startActivity(intent)

        val event = AnalyticsEvent("banner_center_show", 7)
        event.putInt(source, "source")
        Analytics.logEvent(event)
    }

    /**
     * Returns the stored application if one is set; otherwise it asks
     * ActivityThread.getApplication through reflection and stores the result. Reflection errors
     * are only printed, and if no application was found it throws NullPointerException.
     */
    @JvmStatic
    public fun getApp(): Application {
        val current = application
        if (current != null) {
            return current
        }

        var app: Application? = null
        try {
            val activityThreadClass = Class.forName("android.app.ActivityThread")
            val activityThread = getActivityThread()

            if (activityThread != null) {
                val result = activityThreadClass.getMethod("getApplication").invoke(activityThread)
                if (result != null) {
                    app = result as Application
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A null result is ignored by setApplication, which leaves application null and triggers
        // the throw below.
        setApplication(app)

        if (application == null) {
            throw NullPointerException("reflect failed.")
        }

        Log.i("Utils", "reflect app success.")
        return application!!
    }

    /**
     * Lazily creates the shared component using a check, then a lock on the class, then a second
     * check, so concurrent first callers create only one instance.
     */
    @JvmStatic
    public fun getInstance(): SelriLioCrossRoomComponent {
        if (SelriLioCrossRoomComponent.instance == null) {
            synchronized(SelriLioCrossRoomComponent::class.java) {
                if (SelriLioCrossRoomComponent.instance == null) {
                    SelriLioCrossRoomComponent.instance = SelriLioCrossRoomComponent()
                }
            }
        }

        return SelriLioCrossRoomComponent.instance!!
    }

    /**
     * Reports whether a visible navigation bar is present. It looks for a direct decor view child
     * whose resource entry name is navigationBarBackground. Any context that is not an Activity
     * returns false.
     */
    @JvmStatic
    public fun hasNavigationBar(context: Context): Boolean {
		if (context !is Activity) {
            return false
        }

        val activity = context
        val decorView = activity.window.decorView as ViewGroup
        val childCount = decorView.childCount

        var found = false
        var index = 0

        while (index < childCount) {
            val child = decorView.getChildAt(index)
            val identifier = child.id

			// A child without an id cannot be the navigation bar background.
			if (identifier != View.NO_ID) {
				// Ids whose names cannot be resolved are treated as an empty name and skipped.
				val identifierName = try {
                    activity.resources.getResourceEntryName(identifier)
                } catch (e: Exception) {
                    ""
                }

                if ("navigationBarBackground" == identifierName && child.visibility == View.VISIBLE) {
                    found = true
                    break
                }
            }

            ++index
        }

		if (found) {
            val unknown = "unknown"

            // Brand and manufacturer are lowercased, and both fall back to "unknown" when empty or
            // unreadable.
            val brand = try {
                val value = Build.BRAND
                if (!TextUtils.isEmpty(value)) {
                    value.lowercase(Locale.getDefault())
                } else {
                    unknown
                }
            } catch (th: Throwable) {
                unknown
            }

            val manufacturer = try {
                val value = Build.MANUFACTURER

                if (!TextUtils.isEmpty(value)) {
                    value.lowercase(Locale.getDefault())
                } else {
                    unknown
                }
            } catch (th: Throwable) {
                unknown
            }

            // Only the first entry of StatusBarHelper.knownBrands takes part in this check.
            val knownBrand = StatusBarHelper.knownBrands[0]

			// On these devices before API 29 a system setting controls whether the bar is hidden.
			if ((brand.contains(knownBrand) || manufacturer.contains(knownBrand)) && Build.VERSION.SDK_INT < 29) {
				try {
                    // A setting value of 0 means present. If the setting cannot be read, the
                    // decision falls through to the system UI flag check below.
                    return Settings.Global.getInt(activity.contentResolver, "navigationbar_hide_bar_enabled") == 0
                } catch (ignored: Exception) {
                }
            }

            // The bar counts as present only while the hide-navigation flag
            // is clear.
            found = (decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0
        }

        return found
    }

    /**
     * From API 23 the call is delegated to PopupWindowCompat. Below that, the private
     * mOverlapAnchor field is written through reflection, and the field is looked up only once per
     * process.
     */
    @JvmStatic
    public fun setOverlapAnchor(
        popupWindow: PopupWindow,
        overlapAnchor: Boolean
    ) {
        if (Build.VERSION.SDK_INT >= 23) {
            PopupWindowCompat.setOverlapAnchor(popupWindow, overlapAnchor)
        } else {
            if (!overlapAnchorFieldChecked) {
                try {
                    val field = PopupWindow::class.java.getDeclaredField("mOverlapAnchor")
                    AppUtils.overlapAnchorField = field
                    field.isAccessible = true
                } catch (e: NoSuchFieldException) {
                    Log.i(
                        "PopupWindowCompatApi21",
                        "Could not fetch mOverlapAnchor field from PopupWindow",
                        e
                    )
                }

                // Marked even when the field was not found; later calls then skip the write
                // quietly, because overlapAnchorField stays null.
                overlapAnchorFieldChecked = true
            }

            val field = overlapAnchorField
            if (field != null) {
                try {
                    field.set(popupWindow, overlapAnchor)
                } catch (e: IllegalAccessException) {
                    Log.i(
                        "PopupWindowCompatApi21",
                        "Could not set overlap anchor field in PopupWindow",
                        e
                    )
                }
            }
        }
    }

    /**
     * Follows the same pattern as setOverlapAnchor but reflects on the private
     * setWindowLayoutType(int) method. Every lookup or invoke failure is swallowed without
     * logging.
     */
    @JvmStatic
    public fun setWindowLayoutType(
        popupWindow: PopupWindow,
        layoutType: Int
    ) {
        if (Build.VERSION.SDK_INT >= 23) {
            PopupWindowCompat.setWindowLayoutType(popupWindow, layoutType)
        } else {
            if (!windowLayoutTypeChecked) {
                try {
                    val method =
                        PopupWindow::class.java.getDeclaredMethod(
                            "setWindowLayoutType",
                            *arrayOf(Int::class.javaPrimitiveType)
                        )
                    windowLayoutTypeMethod = method
                    method.isAccessible = true
                } catch (e: Exception) {
                }
                windowLayoutTypeChecked = true
            }
            // A failed lookup makes every call below API 23 a no-op.
            val method = windowLayoutTypeMethod ?: return
            try {
                method.invoke(popupWindow, layoutType)
                return
            } catch (e: Exception) {
                return
            }
        }
    }

    /**
     * Starts a suspend lambda with a receiver. The lambda is passed as a Function2 because such
     * lambdas take the receiver and a continuation. The coroutine is created on completion's
     * context, wrapped by its interceptor, and resumed with Unit so the body begins running.
     */
    @JvmStatic
    public fun startCoroutine(
        function: Function2<*, *, *>,
        receiver: Any?,
        completion: Continuation<Any?>
    ) {
        try {
            @Suppress("UNCHECKED_CAST")
            val continuation = (function as suspend Any?.() -> Any?)
                .createCoroutineUnintercepted(receiver, completion).intercepted()
            // With a dispatching interceptor the body may run later on another thread; otherwise
            // it runs right here until its first suspension.
            continuation.resumeWith(Result.success(Unit))
        } catch (th: Throwable) {
            // If creation or the first resume throws, completion first receives the failure and
            // the throwable is then rethrown to the caller.
            completion.resumeWith(Result.failure(th))
            throw th
        }
    }

    /**
     * Checks a SHA256withRSA signature over the UTF-8 bytes of data, where the signature is
     * URL-safe Base64.
     */
    @JvmStatic
    public fun verifySignature(
        publicKey: PublicKey,
        data: String,
        signature: String
    ): Boolean {
        return try {
            val verifier = Signature.getInstance("SHA256withRSA")
            verifier.initVerify(publicKey)
            verifier.update(data.toByteArray(Charsets.UTF_8))
            verifier.verify(Base64.decode(signature, Base64.URL_SAFE))
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Like the other single-value writers below, a null value writes nothing. Otherwise the value
     * is written as a sized object between beginObjectHeader and finishObjectHeader.
     */
    @JvmStatic
    public fun writeBundle(
        parcel: Parcel,
        id: Int,
        bundle: Bundle?
    ) {
        if (bundle == null) {
            return
        } else {
            val start = beginObjectHeader(parcel, id)
            parcel.writeBundle(bundle)
            finishObjectHeader(parcel, start)
        }
    }

    /**
     * The binder is written with writeStrongBinder inside the same header and size frame.
     */
    @JvmStatic
    public fun writeBinder(
        parcel: Parcel,
        id: Int,
        binder: IBinder?
    ) {
        if (binder == null) {
            return
        } else {
            val start = beginObjectHeader(parcel, id)
            parcel.writeStrongBinder(binder)
            finishObjectHeader(parcel, start)
        }
    }

    /**
     * The object's writeToParcel output, using the given flags, becomes the framed payload.
     */
    @JvmStatic
    public fun writeParcelable(
        parcel: Parcel,
        id: Int,
        parcelable: Parcelable?,
        flags: Int
    ) {
        if (parcelable == null) {
            return
        } else {
            val start = beginObjectHeader(parcel, id)
            parcelable.writeToParcel(parcel, flags)
            finishObjectHeader(parcel, start)
        }
    }

    /**
     * The payload is whatever Parcel.writeString produces for the value.
     */
    @JvmStatic
    public fun writeString(
        parcel: Parcel,
        id: Int,
        value: String?
    ) {
        if (value == null) {
            return
        } else {
            val start = beginObjectHeader(parcel, id)
            parcel.writeString(value)
            finishObjectHeader(parcel, start)
        }
    }

}
