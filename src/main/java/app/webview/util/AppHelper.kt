/*
 * AppHelper is an abstract class whose companion holds static helpers for the app's Android,
 * Facebook Graph, Firebase and Glide code. It lazily builds one shared ForegroundStopper, builds
 * library-version components and an app-indexing GraphRequest, and closes a WebView's dialog or
 * host activity. It also loads nine-patch view backgrounds from a bitmap cache or through Glide,
 * and reads a button drawable by cached reflection below API 23. Shared mutable state lives in the
 * companion fields: the singleton and the two reflection-cache fields. Several helpers build on
 * each other: the lifecycle checks reuse isActivityFinishedOrDestroyed, and doubleToMantissaBits
 * relies on isNormalDouble; instance members are only abstract string and list accessors that
 * subclasses supply.
 */
package app.webview.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.CompoundButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.ui.base.ResultCallback
import com.bumptech.glide.Glide
import com.facebook.AccessToken
import com.facebook.imagepipeline.systrace.FrescoSystrace
import com.facebook.FailureLoggingGraphCallback
import com.facebook.GraphRequest
import com.google.firebase.components.Component
import com.google.firebase.platforminfo.LibraryVersionComponent
import androidx.core.widget.CompoundButtonCompat
import app.drawable.DrawableHelper as CoupleHutNavigator
import com.facebook.GraphResponse
import app.log.LogUtil
import ninepatch.CoupleRelationAdapter
import app.image.NinePatchBitmapCache
import app.media3.RedirectResolver
import session.FeatureFlags
import shape.ShapeData
import com.bumptech.glide.request.FutureTarget
import app.chatroom2.ForegroundStopper
import app.callback.LibraryVersion
import java.io.Closeable
import java.lang.reflect.Field
import java.util.Locale

abstract class AppHelper {
    companion object {
        @Volatile
        @JvmField
        var instance: ForegroundStopper? = null

        /**
         * Set true after the first reflective lookup in getCompoundButtonDrawable, whether or not
         * it succeeded, so a failed lookup is not repeated.
         */
        @JvmField
        var buttonDrawableFieldResolved = false

        /**
         * Holds the accessible mButtonDrawable field once found; it is reset to null after an
         * IllegalAccessException so later calls skip reflection.
         */
        @JvmField
        var buttonDrawableField: Field? = null

        @JvmStatic
        fun getInstance(): FrescoSystrace.Systrace {
            // The null check is repeated inside the lock, so racing callers all share the
            // single ForegroundStopper that is built and published first.
            val helper = instance
            // Fast path: once an instance exists, callers return it without taking the lock.
            if (helper == null) {
                synchronized(AppHelper::class.java) {
                    val current = instance
                    if (current != null) {
                        return current
                    }
                    val newInstance = ForegroundStopper(3)
                    instance = newInstance
                    return newInstance
                }
            }
            return helper
        }

        /**
         * Unlike buildComponent, the version string is not given here but produced by the
         * extractor from the app Context.
         */
        @JvmStatic
        fun buildVersionComponent(
            name: String,
            extractor: LibraryVersionComponent.VersionExtractor<Context>,
        ): Component<*> {
            // A set component; the context dependency is added only for the extractor-based one.
            return LibraryVersionComponent.fromContext(name, extractor)
        }

        @JvmStatic
        fun logParserEvent(message: String) {
            // Intentionally empty.
        }

        @JvmStatic
        fun buildComponent(
            name: String,
            version: String,
        ): Component<*> {
            // The name and version are fixed at build time, unlike the extractor variant, which
            // computes its value from the context.
            return LibraryVersionComponent.create(name, version)
        }

        @JvmStatic
        fun buildAppIndexingRequest(
            tree: String?,
            accessToken: AccessToken?,
            appId: String?,
        ): GraphRequest? {
            // A null tree yields no request at all, rather than a request missing the tree
            // parameter.
            if (tree == null) {
                return null
            }
            val graphTag = GraphRequest::class.java.simpleName
            val locale = Locale.US
            val args = arrayOf<Any?>(appId)
            // The value returned here becomes the graph path of the POST request built on the next
            // line.
            var path = com.bumptech.glide.load.engine.i_2.l(args, args.size, locale, "%s/app_indexing", "format(locale, format, *args)")
            val request = GraphRequest.newPostRequest(accessToken, path, null, null)
            // Any parameters already on the new request are kept, or an empty Bundle is used; the
            // bundle is written back to the request at the end, so every putString below reaches
            // it.
            var parameters = request.parameters ?: Bundle()
            parameters.putString("tree", tree)
            // The path variable is reused here as the key name for the app version parameter.
            path = "app_version"
            val context = com.facebook.FacebookSdk.getApplicationContext()
            // When the package lookup throws NameNotFoundException, an empty version string is
            // sent instead of the request failing.
            var versionName: String? = try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (_: PackageManager.NameNotFoundException) {
                ""
            }
            parameters.putString(path, versionName)
            parameters.putString("platform", "android")
            parameters.putString("request_type", "app_indexing")
            parameters.putString("device_session_id", FeatureFlags.deviceSessionId())
            request.parameters = parameters
            request.callback = FailureLoggingGraphCallback(2)
            return request
        }

        @JvmStatic
        fun closeHostActivity(view: WebView): Boolean {
            // A tag of type DialogFragment takes precedence. Its dismiss() is called instead of finishing the
            // activity, and the call counts as handled.
            if (view.tag is DialogFragment) {
                val container = view.tag as DialogFragment
                container.dismiss()
                return true
            }
            // Only a context that is itself an Activity is closed; unlike isContextAlive, a
            // ContextWrapper around an Activity is not unwrapped and the call returns false.
            val viewContext = view.context
            if (viewContext !is Activity) {
                LogUtil.warn("VgoWebView", "[Client] closeActivity failed. view context is not a activity")
                return false
            }
            // An activity that is already finishing or destroyed is reported as not handled, and
            // finish() is not called on it again.
            if (viewContext.isFinishing || viewContext.isDestroyed) {
                return false
            }
            viewContext.finish()
            LogUtil.info("VgoWebView", "[Client] handle close activity completed")
            return true
        }

        @JvmStatic
        fun logParserMessage(message: String) {
            // Intentionally empty.
        }

        @JvmStatic
        fun closeWithSuppressed(closeable: Closeable?, cause: Throwable?) {
            // A null closeable is a no-op, whatever the cause.
            if (closeable == null) {
                return
            }
            // With no pending cause, an exception thrown by close() propagates to the caller
            // unchanged.
            if (cause == null) {
                closeable.close()
                return
            }
            // With a pending cause, a failure in close() is attached to the cause as a suppressed
            // exception and swallowed, so the cause stays the primary error; the cause itself is
            // not thrown here.
            try {
                closeable.close()
            } catch (suppressed: Throwable) {
                cause.addSuppressed(suppressed)
            }
        }

        @JvmStatic
        fun applyNinePatchBackground(
            view: View,
            imageUrl: String?,
            modeId: Int?,
        ) {
            var adaptedResult: NinePatchDrawable? = null
            // A null or empty URL clears the tag and sets the fixed background resource, returning
            // before modeId is checked.
            if (imageUrl.isNullOrEmpty()) {
                view.tag = null
                view.setBackgroundResource(0x7F0801C7)
                return
            }
            // Only modeId 1 loads an image; null or any other value returns with the background
            // and tag left as they were.
            if (modeId == null) {
                return
            }
            if (modeId != 1) {
                return
            }
            val cache = NinePatchBitmapCache.instance
            // The tag is set to the URL before either the cache path or the Glide path runs, so it
            // holds the URL in both cases.
            view.tag = imageUrl
            // A bitmap cached under the URL is turned into a nine-patch; if the cache misses or
            // createNinePatch gives null, the code falls through to a Glide load.
            val cachedBitmap = CoupleHutNavigator.bitmapCache()[imageUrl] as Bitmap?
            if (cachedBitmap != null) {
                val resources = view.context.resources
                adaptedResult = CoupleHutNavigator.createNinePatch(resources, cachedBitmap, imageUrl)
            }
            // A cache hit sets the background synchronously and no network load starts.
            if (adaptedResult != null) {
                view.background = adaptedResult
                return
            }
            // The Glide load goes through RedirectResolver.rewriteImageUrl, while the tag and cache key
            // keep the unresolved imageUrl.
            val glideRequest = Glide.with(view.context)
                .asBitmap()
                .load(RedirectResolver.rewriteImageUrl(imageUrl))
                .addListener(CoupleRelationAdapter(view, imageUrl))
            // submit() starts the load on Glide's threads and returns at once; nothing waits on
            // the target, so any loaded bitmap reaches the view only through the
            // CoupleRelationAdapter listener given the view and URL.
            val loading: FutureTarget<Bitmap> = glideRequest.submit()
        }

        @JvmStatic
        fun getThemeResourceId(
            attr: Int,
            context: Context,
        ): Int {
            // The attribute is read from the platform style Animation_Activity, not from the
            // context's current theme; getResourceId returns -1 when that style does not define
            // attr.
            val a = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attr))
            val resId = a.getResourceId(0, -1)
            // The TypedArray is recycled once the id has been copied out, so it must not be read
            // after this line.
            a.recycle()
            return resId
        }

        @JvmStatic
        fun getCompoundButtonDrawable(button: CompoundButton): Drawable? {
            // From API 23 the drawable is read through CompoundButtonCompat, so the cached field is
            // never touched there.
            if (Build.VERSION.SDK_INT >= 23) {
                return CompoundButtonCompat.getButtonDrawable(button)
            }

            // Older platforms only expose the drawable through a private field.
            if (!AppHelper.buttonDrawableFieldResolved) {
                try {
                    val field = CompoundButton::class.java.getDeclaredField("mButtonDrawable")
                    AppHelper.buttonDrawableField = field
                    field.isAccessible = true
                } catch (exception: NoSuchFieldException) {
                    Log.i("CompoundButtonCompat", "Failed to retrieve mButtonDrawable field", exception)
                }
                // The flag is set even when getDeclaredField failed, so the lookup runs only once
                // and later calls go straight to the null check below.
                AppHelper.buttonDrawableFieldResolved = true
            }

            val field = AppHelper.buttonDrawableField
            if (field != null) {
                try {
                    return field.get(button) as Drawable?
                } catch (exception: IllegalAccessException) {
                    Log.i("CompoundButtonCompat", "Failed to get button drawable via reflection", exception)
                    // With the field cleared, every later call skips reflection and returns null.
                    AppHelper.buttonDrawableField = null
                }
            }
            return null
        }

        @JvmStatic
        fun isActivityFinishedOrDestroyed(activity: Activity?): Boolean {
            // A null activity counts as finished, so callers treat a missing activity the same as
            // a dying one.
            return activity == null || activity.isFinishing || activity.isDestroyed
        }

        @JvmStatic
        fun isContextAlive(context: Context?): Boolean {
            // Activity is itself a ContextWrapper, so this check must come first; otherwise the
            // activity's baseContext would be tested instead of the activity.
            if (context is Activity) {
                return !isActivityFinishedOrDestroyed(context)
            }
            // Only one wrapper level is unwrapped; deeper wrappers, non-activity contexts and null
            // all return true.
            if (context is ContextWrapper) {
                val baseContext = context.baseContext
                if (baseContext is Activity) {
                    return !isActivityFinishedOrDestroyed(baseContext)
                }
            }
            return true
        }

        @JvmStatic
        fun doubleToMantissaBits(d: Double): Long {
            // Infinities and NaN fail isNormalDouble and throw; every finite value, including zero
            // and subnormals, continues.
            if (!isNormalDouble(d)) {
                throw IllegalArgumentException("not a normal value")
            } else {
                // Math.getExponent gives -1023 for zero and subnormals. For example, 1.0 has
                // exponent 0 and fraction 0, giving 0x0010000000000000 (2^52); Double.MIN_VALUE
                // has fraction 1 and exponent -1023, giving 2; 0.0 gives 0.
                val exponent: Int = Math.getExponent(d)
                val mantissa = d.toRawBits() and 0x000FFFFFFFFFFFFFL
                // Subnormals have no implicit leading bit; normal values get bit 52 set.
                return if (exponent == -1023) mantissa shl 1 else mantissa or 0x0010000000000000L
            }
        }

        @JvmStatic
        fun isFragmentAbsent(activity: FragmentActivity, tag: String): Boolean {
            // Returns false for a finishing or destroyed activity even when no fragment has the
            // tag; thanks to short-circuiting, the fragment manager is queried only while the
            // activity is alive.
            return !isActivityFinishedOrDestroyed(activity) && activity.supportFragmentManager.findFragmentByTag(tag) == null
        }

        @JvmStatic
        fun isNormalDouble(d: Double): Boolean {
            // Math.getExponent returns 1024 only for infinities and NaN, so this is true for every
            // finite value, including zero and subnormals.
            return Math.getExponent(d) <= 1023
        }

        @JvmField
        var stringArray: Array<String>? = null
    }

    /**
     * The instance side is only abstract accessors, numbered text getters and setters plus a list
     * pair and update, which subclasses must implement; none of the companion helpers above call
     * them.
     */
    abstract fun getTextFortyFive(): String
    abstract fun getTextNineteen(): String
    abstract fun getTextFiftyFour(): String
    abstract fun getTextFiftyThree(): String
    abstract fun getTextFiftyFive(): String
    abstract fun getTextSixtyOne(): String
    abstract fun getTextSixty(): String
    abstract fun getTextFiftyEight(): String
    abstract fun getTextFiftyNine(): String
    abstract fun setTextSix(value: String)
    abstract fun getTextFortyEight(): String
    abstract fun setTextEight(value: String)
    abstract fun setTextFortyTwo(value: String)
    abstract fun getTextThirtyFive(): String
    abstract fun getTextFortySeven(): String
    abstract fun getTextThirty(): String
    abstract fun setTextThirteen(value: String)
    abstract fun setTextThirtyOne(value: String)
    abstract fun getTextFortyNine(): String
    abstract fun getTextTwentyNine(): String
    abstract fun setTextFiftyNine(value: String)
    abstract fun getTextThirtyOne(): String
    abstract fun setTextThirty(value: String)
    abstract fun setTextFortySix(value: String)
    abstract fun getTextTwentyTwo(): String
    abstract fun setTextThirtyTwo(value: String)
    abstract fun getTextTwentyFour(): String
    abstract fun setTextTwentyFour(value: String)
    abstract fun setTextFive(value: String)
    abstract fun setTextThirtySeven(value: String)
    abstract fun setTextTwentySix(value: String)
    abstract fun setTextFortyEight(value: String)
    abstract fun getTextFifty(): String
    abstract fun getTextThirtyNine(): String
    abstract fun getTextFiftyOne(): String
    abstract fun setTextTwelve(value: String)
    abstract fun getTextFiftyTwo(): String
    abstract fun setTextTwentyFive(value: String)
    abstract fun getTextTwentyOne(): String
    abstract fun setTextSixteen(value: String)
    abstract fun setTextFortyFive(value: String)
    abstract fun setTextSeventeen(value: String)
    abstract fun setTextThirtySix(value: String)
    abstract fun setTextFourteen(value: String)
    abstract fun setTextTwentySeven(value: String)
    abstract fun getTextThirtyTwo(): String
    abstract fun setTextSixtyThree(value: String)
    abstract fun getTextFiftySix(): String
    abstract fun setTextFortyNine(value: String)
    abstract fun setTextSixty(value: String)
    abstract fun getTextTwentySix(): String
    abstract fun getTextEleven(): String
    abstract fun getTextThirtySix(): String
    abstract fun getTextFortySix(): String
    abstract fun getTextThirtyThree(): String
    abstract fun setTextFour(value: String)
    abstract fun getTextFortyThree(): String
    abstract fun setTextTwentyEight(value: String)
    abstract fun setTextThirtyFour(value: String)
    abstract fun getTextFiftySeven(): String
    abstract fun getTextThirtyEight(): String
    abstract fun setTextFortyOne(value: String)
    abstract fun setTextFifteen(value: String)
    abstract fun setTextFortySeven(value: String)
    abstract fun setTextThirtyEight(value: String)
    abstract fun setTextNineteen(value: String)
    abstract fun setTextThirtyThree(value: String)
    abstract fun getTextTwelve(): String
    abstract fun setTextThree(value: String)
    abstract fun setTextEighteen(value: String)
    abstract fun setTextNine(value: String)
    abstract fun setTextTwentyOne(value: String)
    abstract fun setTextSixtyOne(value: String)
    abstract fun setTextSeven(value: String)
    abstract fun getTextTwentyThree(): String
    abstract fun setTextForty(value: String)
    abstract fun getTextTwentySeven(): String
    abstract fun setTextThirtyNine(value: String)
    abstract fun getTextFortyOne(): String
    abstract fun getTextTwenty(): String
    abstract fun setTextTwenty(value: String)
    abstract fun setTextOne(value: String)
    /**
     * The text list is typed List<*>, so neither side of this getter and setter pair fixes the
     * element type.
     */
    abstract fun getTextList(): List<*>
    abstract fun setTextTwentyNine(value: String)
    /**
     * Unlike the text accessors, update takes ShapeData and two floats and returns nothing.
     */
    abstract fun update(value: ShapeData, first: Float, second: Float)
    abstract fun getTextSixtyTwo(): String
    abstract fun setTextThirtyFive(value: String)
    abstract fun setTextFortyThree(value: String)
    abstract fun setTextFiftyFour(value: String)
    abstract fun setTextFiftyThree(value: String)
    abstract fun setTextList(value: List<*>)
    abstract fun setTextFiftyOne(value: String)
    abstract fun setTextFiftyTwo(value: String)
    abstract fun setTextFiftyFive(value: String)
    abstract fun setTextTwentyTwo(value: String)
    abstract fun getTextThirtyFour(): String
    abstract fun setTextTwo(value: String)
    abstract fun setTextFiftyEight(value: String)
    abstract fun getTextTwentyFive(): String
    abstract fun setTextTwentyThree(value: String)
    abstract fun setTextFifty(value: String)
    abstract fun getTextTwentyEight(): String
    abstract fun getTextEighteen(): String
    abstract fun setTextFiftySix(value: String)
    abstract fun setTextEleven(value: String)
    abstract fun getTextThirtySeven(): String
    abstract fun getTextFortyTwo(): String
    abstract fun getTextFortyFour(): String
    abstract fun setTextFiftySeven(value: String)
    abstract fun setTextTen(value: String)
    abstract fun getTextThree(): String
    abstract fun getTextSixteen(): String
    abstract fun getTextSix(): String
    abstract fun getTextSeventeen(): String
    abstract fun setTextFortyFour(value: String)
    abstract fun getTextFourteen(): String
    abstract fun getTextForty(): String
    abstract fun getTextFifteen(): String
    abstract fun getTextOne(): String
    abstract fun getTextFour(): String
    abstract fun getTextFive(): String
    abstract fun setTextSixtyTwo(value: String)
    abstract fun getTextNine(): String
    abstract fun getTextEight(): String
    abstract fun getTextTwo(): String
    abstract fun getTextSeven(): String
    abstract fun getTextTen(): String
    abstract fun getTextThirteen(): String
    abstract fun getTextSixtyThree(): String
}
