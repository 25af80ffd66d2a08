/*
 * Collects static helpers that other code calls through the companion. They cover argument, index
 * and state checks whose messages come from lenientFormat, and the sizing and lazy creation of the
 * shared SVGA decode cache. They also detect Trace and instant-app status, scale a color's alpha,
 * copy drawable state and callbacks, name Room triggers, and rewrite WorkSpecs to run under
 * ConstraintTrackingWorker. The Trace reflection results and the instant-app answer live in
 * mutable companion fields, so they persist across calls. SvgaDecodedCache.instance is built under
 * SvgaCacheLock.lock, and subclasses supply the abstract members.
 */
package app.util3

import com.google.common.base.Strings
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.drawable.Drawable
import android.os.Trace
import android.util.Log
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.config2.AppConfigHolder
import app.data.WorkData
import app.game.callbacks.GenericCallbackHolder
import app.cache.SvgaCacheLock
import app.image.SvgaDecodedCache
import app.log.LogUtil
import app.platform.VersionUtil
import app.prop.recycler.ActionInvoker
import app.sqlite.DatabaseWrapper
import app.util2.LowMemoryListener
import app.util2.MemoryUtils
import com.facebook.drawee.drawable.TransformAwareDrawable
import com.facebook.drawee.drawable.TransformCallback
import com.google.firebase.messaging.q_2
import com.telvilia.vgo.common.EditTextActivity
import com.telvilia.vgo.module.profiler.edit.fieldedit.EditUserFieldActivity
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

abstract class PermissionScenario {
    companion object {
        /**
         * Returns a message and throws nothing for the index itself, so callers use it only after
         * finding the index out of range. A negative index wins over a negative size: (-1, -3,
         * "index") yields "index (-1) must not be negative", while (2, -3, ...) throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int, desc: String): String {
            if (index < 0) {
                return Strings.lenientFormat("%s (%s) must not be negative", desc, index)
            }
            if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            }
            return Strings.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
        }

        /**
         * Returns kilobytes. It takes the smaller of the configured share of app memory and the
         * system headroom above 20% of total memory. That is then capped at svga_cache_max_count
         * items of 500 KB each and floored at one such item.
         */
        @JvmStatic
        fun computeSvgaCacheSize(): Int {
            val availableMemory = MemoryUtils.getSystemAvailableMemory().toFloat()
            val totalMemory = MemoryUtils.getSystemTotalMemory().toFloat()
            // Headroom leaves 20% of total memory aside: available 3000 with total 8000 gives 3000
            // − 1600 = 1400, while available 1000 goes negative and is clamped to zero.
            var reservedMemory = availableMemory - totalMemory * 0.2f
            if (reservedMemory < 0.0f) {
                reservedMemory = 0.0f
            }

            val appMemoryMB = MemoryUtils.getAppMemoryMb().toFloat()

            val config = AppConfigHolder.configMap

            val ratioKey = "svga_cache_percent_of_available_memory"
            // Config values arrive as strings, and a missing or unparseable entry falls back to
            // 0.30. The parsed number multiplies app memory directly, as a fraction.
            val ratioStr = (config as Map<*, *>)[ratioKey] as String?
            val ratioPercent = ratioStr?.toFloatOrNull() ?: 0.30f

            val targetMemoryMB = ratioPercent * appMemoryMB

            // Worked case: 512 MB of app memory at 0.30 gives 153.6. Against headroom 1400 that is
            // the smaller value, so it becomes 157286.4 KB, which the default 40-item cap below
            // cuts to 20000 KB. With zero headroom this line yields 0, and the floor raises it to
            // 500.
            var cacheMemoryKB = (if (targetMemoryMB > reservedMemory) reservedMemory else targetMemoryMB) * 1024

            val maxCountKey = "svga_cache_max_count"
            val maxCountStr = (config as Map<*, *>)[maxCountKey] as String?
            val maxCount = maxCountStr?.toIntOrNull() ?: 40

            val SVGA_AVG_ITEM_SIZE_KB : Float = 500.0f

            // Every item is assumed to take 500 KB, so the default 40 items allow 20000 KB.
            val maxCacheKB = maxCount.toFloat() * SVGA_AVG_ITEM_SIZE_KB
            if (cacheMemoryKB > maxCacheKB) {
                cacheMemoryKB = maxCacheKB
            }

            // Minimum 500KB
            if (cacheMemoryKB < SVGA_AVG_ITEM_SIZE_KB) {
                cacheMemoryKB = SVGA_AVG_ITEM_SIZE_KB
            }
            val finalCacheKB = cacheMemoryKB.toInt()
            LogUtil.debug(
                "MemoryUtils",
                "svga cache size: ${cacheMemoryKB}KB (${cacheMemoryKB / 1024.0f}MB), " +
                        "nearly cache item count: ${cacheMemoryKB / 500}"
            )
            return finalCacheKB
        }


        /**
         * Formats only on failure, so a true expression never touches the template; value fills
         * its first %s.
         */
        @JvmStatic
        fun checkArgumentWithLong(value: Long, errorMessageTemplate: String, expression: Boolean) {
            val message: String
            if (!expression) {
                message = Strings.lenientFormat(errorMessageTemplate, value)
                throw IllegalArgumentException(message)
            }
        }

        /**
         * Valid indices run from 0 up to but not including size; (3, 3) reports "index (3) must be
         * less than size (3)". A negative size with a non-negative index throws
         * IllegalArgumentException from inside the message expression instead of
         * IndexOutOfBoundsException.
         */
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException(
                    if (index < 0) {
                        Strings.lenientFormat("%s (%s) must not be negative", "index", index)
                    } else if (size >= 0) {
                        Strings.lenientFormat(
                            "%s (%s) must be less than size (%s)",
                            "index",
                            index,
                            size
                        )
                    } else {
                        throw IllegalArgumentException("negative size: $size")
                    }
                )
            }
        }

        @JvmStatic
        fun checkNotNullWithMessage(reference: Any?, message: String?) {
            if (reference == null) {
                throw NullPointerException(message)
            }
        }

        /**
         * Unlike checkElementIndex, index equal to size passes, since a position may sit after the
         * last element. So (5, 5) passes and (6, 5) throws with the "greater than size" message.
         */
        @JvmStatic
        fun checkPositionIndexWithSize(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(
                    checkPositionIndex(
                        index,
                        size,
                        "index"
                    )
                )
            }
        }

        /**
         * Accepts 0 ≤ start ≤ end ≤ size. The message names the first problem found: a bad start,
         * then an end outside 0..size, else the ordering. For example, (2, 1, 5) reports "end
         * index (1) must not be less than start index (2)" and (-1, 3, 5) reports the start index.
         */
        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            var message: String?
            if (start < 0 || end < start || end > size) {
                if (start >= 0 && start <= size) {
                    message = if (end < 0 || end > size) {
                        checkPositionIndex(end, size, "end index")
                    } else {
                        Strings.lenientFormat(
                            "end index (%s) must not be less than start index (%s)",
                            end,
                            start
                        )
                    }
                }else{
                    message = checkPositionIndex(start, size, "start index")
                }
                throw IndexOutOfBoundsException(message)
            }
        }

        @JvmStatic
        fun checkStateWithMessage(message: String, expression: Boolean) {
            if (!expression) {
                throw IllegalStateException(message)
            }
        }

        /**
         * Copying onto the source itself is skipped. Visibility is set with restart false, so the
         * copy does not restart an animated target.
         */
        @JvmStatic
        fun copyDrawableState(drawable: Drawable?, source: Drawable) {
            if (drawable != null && drawable !== source ) {
                drawable.setBounds(source.bounds)
                drawable.setChangingConfigurations(source.changingConfigurations)
                drawable.level = source.level
                drawable.setVisible(source.isVisible, false)
                drawable.state = source.state
            }
        }

        /**
         * Backticks quote the result as an SQL identifier: ("user", "INSERT") yields
         * `room_table_modification_trigger_user_INSERT` with the backticks included.
         */
        @JvmStatic
        fun createTriggerName(tableName: String, triggerType: String): String {
            return "`" + "room_table_modification_trigger_" + tableName + "_" + triggerType + "`"
        }

        /**
         * The holder caches one wrapper, reused only while its database equals the given one. Any
         * other database replaces the cached wrapper with a fresh one.
         */
        @JvmStatic
        fun getOrCreateWrapper(
            refHolder: GenericCallbackHolder,
            sqLiteDatabase: SQLiteDatabase
        ): DatabaseWrapper {
            refHolder.let { holder ->
                val wrapper = holder.target as DatabaseWrapper?
                if (wrapper == null || wrapper.database != sqLiteDatabase) {
                    val newWrapper = DatabaseWrapper(sqLiteDatabase)
                    holder.target = newWrapper
                    return newWrapper
                } else {
                    return wrapper
                }
            }
        }

        /** The profile screen's name for [startEditUserFieldActivity]. */
        @JvmStatic
        fun openFieldEditor(context: Context, title: String?, text: CharSequence?, maxNumber: Int?, fieldKey: String) =
            startEditUserFieldActivity(context, title, text, maxNumber, fieldKey)

        /**
         * maxNumber must be non-null, since the !! below throws NullPointerException otherwise.
         * Title and text become extras only when present, and the activity starts from the given
         * context.
         */
        @JvmStatic
        fun startEditUserFieldActivity(
            context: Context,
            title: String?,
            text: CharSequence?,
            maxNumber: Int?,
            fieldKey: String
        ) {
            val intent = Intent(context, EditUserFieldActivity::class.java)
            val editMode = EditTextActivity.editMode
            if (title != null) {
                intent.putExtra("edit_fragment_title", title as CharSequence)
            }
            if (text != null) {
                intent.putExtra("edit_fragment_text", text)
            }
            intent.putExtra("edit_fragment_max_number", maxNumber!!)
            intent.putExtra("edit_field_key", fieldKey as CharSequence)
            context.startActivity(intent)
        }

        /**
         * Double-checked locking: the outer check skips the lock once the cache exists, and the
         * inner check keeps two threads that both saw null from building two caches. The size is
         * computed only here, at creation. The low-memory listener is registered in the same
         * locked step, so it is added once per created cache.
         */
        @JvmStatic
        fun getInstance(): SvgaDecodedCache {
            if (SvgaDecodedCache.instance == null) {
                synchronized(SvgaCacheLock.lock) {
                    if (SvgaDecodedCache.instance == null) {
                        val cacheSize = computeSvgaCacheSize()
                        SvgaDecodedCache.instance = SvgaDecodedCache(cacheSize)

                        MemoryUtils.cachedReferences.add(
                            LowMemoryListener(ActionInvoker(15))
                        )
                    }
                }
            }

            return SvgaDecodedCache.instance!!
        }

        /**
         * These three are filled together by the reflection path of isTraceEnabled. Once
         * isTagEnabledMethod is set, later calls skip the lookup and reuse traceTagApp.
         */
        @JvmField
        var traceTagApp: Long = 0L
        @JvmField
        var initialized: Boolean = false
        @JvmField
        var isTagEnabledMethod: Method? = null

        /**
         * Prefers Trace.isEnabled(). Reflective isTagEnabled with the TRACE_TAG_APP value is used
         * only when that call is missing or the method is already cached. Exceptions thrown by the
         * invoked method are rethrown, either as the RuntimeException cause itself or wrapped in
         * one. Any other reflection failure is logged and reported as false.
         */
        @JvmStatic
        fun isTraceEnabled(): Boolean {
            try {
                if (this.isTagEnabledMethod == null) {
                    return Trace.isEnabled()
                }
            } catch (ignored: NoSuchMethodError) {
                // Trace.isEnabled() is unavailable; fall back to reflection below
            } catch (ignored: NoClassDefFoundError) {
            }
            try {
                if (this.isTagEnabledMethod == null) {
                    val field = Trace::class.java.getField("TRACE_TAG_APP")
                    this.traceTagApp = field.getLong(null)

                    val method = Trace::class.java.getMethod(
                        "isTagEnabled",
                        java.lang.Long.TYPE
                    )
                    this.isTagEnabledMethod = method
                }
                return this.isTagEnabledMethod!!.invoke(null, this.traceTagApp) as Boolean
            } catch (e: Exception) {
                if (e is InvocationTargetException) {
                    val cause = e.cause
                    if (cause is RuntimeException) {
                        throw cause
                    }
                    throw RuntimeException(cause)
                }
                Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
                return false
            }
        }

        /**
         * Holds the answer of isInstantApp2, valid only for the application context stored next to
         * it.
         */
        @JvmField
        var instantAppCache: Boolean? = null
        @JvmField
        var appContext: Context? = null

        /**
         * Reuses the cached answer only for the very same application context instance. On API 26
         * and later the package manager answers; on earlier versions, loading the instant apps
         * runtime class through the context's class loader decides.
         */
        @Synchronized
        @JvmStatic
        fun isInstantApp2(context: Context): Boolean {
            val applicationContext = context.applicationContext
            val cachedContext = appContext
            val cachedResult = instantAppCache

            if (cachedResult != null && cachedContext != null && cachedContext === applicationContext) {
                return cachedResult
            }

            // Cleared first so that, if the lookup below throws, no stale answer stays paired with
            // a new context and the next call recomputes.
            instantAppCache = null

            if (VersionUtil.isAtLeastO()) {
                instantAppCache = applicationContext.packageManager.isInstantApp
            } else {
                try {
                    val cl = context.classLoader
                    cl.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                    instantAppCache = true
                } catch (cnfe: ClassNotFoundException) {
                    instantAppCache = false
                }
            }
            this.appContext = applicationContext
            return instantAppCache!!
        }

        /**
         * Scales the color's own alpha by alpha/255 and keeps the low 24 color bits, with 255 and
         * 0 handled directly. Adding alpha shr 7 turns 255 into 256, so shr 8 divides exactly. For
         * example, an opaque color with alpha 128 gives 255 × 129 = 32895, and shr 8 gives 128.
         */
        @JvmStatic
        fun applyAlpha(color: Int, alpha: Int): Int {
            return if (alpha == 255) {
                color
            } else if (alpha == 0) {
                color and 16777215
            } else {
                (color and 16777215) or ((((color ushr 24) * (alpha + (alpha shr 7))) shr 8) shl 24)
            }
        }

        /**
         * Every non-null drawable gets the plain callback. The transform callback reaches only
         * drawables that implement TransformAwareDrawable.
         */
        @JvmStatic
        fun setDrawableCallbacks(
            drawable: Drawable?,
            callback: Drawable.Callback?,
            transformCallback: TransformCallback?
        ) {
            if (drawable != null) {
                drawable.callback = callback
                val aware = drawable as? TransformAwareDrawable
                aware?.setTransformCallback(transformCallback)
            }
        }

        /**
         * Calls the hidden SystemProperties class through reflection. Any exception, including a
         * missing class or method, yields an empty string rather than defaultProp.
         */
        @JvmStatic
        fun getSystemProperty(key: String, defaultProp: String): String {
            val s: String? = try {
                val systemProperties = Class.forName("android.os.SystemProperties")
                systemProperties.getMethod("get", String::class.java, String::class.java)
                    .invoke(systemProperties, key, defaultProp) as String
            } catch (e: Exception) {
                StringBuilder().append("System property invoke error: ").append(e)
                null
            }
            return s ?: ""
        }

        /**
         * Returns the spec unchanged when its worker already is ConstraintTrackingWorker or
         * neither constraints.d nor constraints.e is set. Otherwise it builds a copy that runs
         * ConstraintTrackingWorker. The copy's input keeps the original values plus the original
         * worker class name under ARGUMENT_CLASS_NAME, and every other field is copied as is.
         */
        @JvmStatic
        fun wrapWorkSpec(
            workSpec: WorkSpec
        ): WorkSpec {
            val constraints = workSpec.constraints
            val workerClassName = ConstraintTrackingWorker::class.java.name
            val className = workSpec.workerClassName

            if (className != workerClassName && (constraints.d || constraints.e)) {
                val data = WorkData(7).apply {
                    putAll(workSpec.input.values)
                    (values as HashMap<String, Any?>).put(
                        "androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME",
                        className
                    )
                }
                return WorkSpec(
                    workSpec.id,
                    workSpec.state,
                    ConstraintTrackingWorker::class.java.name,
                    workSpec.d,
                    data.build(),
                    workSpec.output,
                    workSpec.g,
                    workSpec.h,
                    workSpec.i,
                    workSpec.constraints,
                    workSpec.k,
                    workSpec.backoffPolicy,
                    workSpec.m,
                    workSpec.n,
                    workSpec.o,
                    workSpec.p,
                    workSpec.q,
                    workSpec.outOfQuotaPolicy,
                    workSpec.s,
                    workSpec.t
                )
            } else {
                return workSpec
            }
        }
    }

    abstract fun getMaxCount(): Int

    abstract fun getPriority(): Int

    abstract fun loadFromContext(context: Context): List<Any?>

    abstract fun onFailure(th: Throwable?)

    abstract fun onMessageReceived(message: q_2)

    abstract fun getSupportedKeys(): Array<String>

}
