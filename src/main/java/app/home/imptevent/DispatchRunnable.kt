/*
 * Packs several unrelated tasks into one Runnable: the constructor stores three untyped values and
 * a kind, and run casts them to the types that kind expects before doing its work. Kind 0
 * positions a marker along a progress bar, and kinds 1 to 3 query purchase history through billing
 * clients. Kind 4 writes an image to a disk cache, and kinds 5 and 6 load SVGA animations from
 * assets or from cache. Any other kind checks audio loading. A value of the wrong type fails with
 * ClassCastException only when run executes, not at construction.
 */
package app.home.imptevent

import android.content.Context
import android.view.View
import app.binding2.SVipLeftDaysNoticeBinding
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper
import com.facebook.cache.common.CacheKey
import com.facebook.imagepipeline.image.EncodedImage
import com.telvilia.appbase.repository.tellarex.proto.SVipLeftDaysNotice
import com.opensource.svgaplayer.SVGACache
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.proto.MovieEntity
import java.io.File
import java.io.FileInputStream
import java.lang.reflect.Proxy
import kotlin.jvm.internal.Ref
import w1.BillingClientV5V7
import w1.BillingClientVersion
import w1.ProductType
import w1.BillingReflection

class DispatchRunnable(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            // Places the view along the progress bar according to points / demand
            0 -> {
                val view = first as View
                // If the params are not ConstraintLayout params, nothing is moved.
                val params = view.layoutParams as? androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
                if (params != null) {
                    // If the bar has not been laid out yet, its width is 0, so the margin comes
                    // out negative and is clamped to 0.
                    val width = (second as SVipLeftDaysNoticeBinding).pbProgress.width.toFloat()
                    val notice = third as SVipLeftDaysNotice
                    // For example, point 30, demand 100, bar 400px and view 40px give 0.3*400-20 =
                    // 100. A demand of 0 keeps the view at the start, as the bar shows no progress.
                    val margin = if (notice.demand == 0L) 0 else (notice.point.toFloat() / notice.demand * width - view.width / 2).toInt()
                    // Only negative values are clamped, so a point above demand gives a margin
                    // past the bar's end.
                    params.marginStart = if (margin >= 0) margin else 0
                    // Assigning layoutParams back makes the view request a new layout, so the
                    // margin change takes effect.
                    view.layoutParams = params
                }
            }

            1 -> {
                // The wrapper is read from the ref's element when run executes, so whatever value
                // is stored there at that moment is used.
                val wrapperRef = first as Ref.ObjectRef<*>
                val billingClientVersion = second as BillingClientVersion
                val context = third as Context
                // The branch is skipped when CrashShieldHandler.isObjectCrashing reports true for this class. Any Throwable
                // goes to CrashShieldHandler.handleThrowable and is not rethrown.
                if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(w1.SubscriptionHistoryQuery::class.java)) {
                    try {
                        (wrapperRef.element as InAppPurchaseBillingClientWrapper)
                            .queryPurchaseHistory(ProductType.SUBS.type, w1.PurchaseHistoryLogTask(billingClientVersion, context, 1))
                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e, w1.SubscriptionHistoryQuery::class.java)
                    }
                }
            }

            2 -> {
                val billing = first as w1.BillingClientV2V4
                val productType = second as ProductType
                val completionHandler = third as Runnable
                // Same crash-shield pattern as kind 1, keyed on the class for the whole branch and
                // on the billing instance for the inner read.
                if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(w1.BillingClientV2V4::class.java)) {
                    try {
                        // The listener is a dynamic proxy implementing billing.f, and its calls
                        // are routed to w1.PurchaseHistoryListenerV2V4.
                        val listener = Proxy.newProxyInstance(
                            billing.f.classLoader,
                            arrayOf(billing.f),
                            w1.PurchaseHistoryListenerV2V4(billing, productType, completionHandler)
                        )
                        val clientClass = billing.b
                        val method = billing.j
                        var client: Any? = null
                        // If billing is flagged or reading a throws, client stays null and the
                        // reflective call below still runs with a null receiver.
                        if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(billing)) {
                            try {
                                client = billing.a
                            } catch (e: Throwable) {
                                com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e, billing)
                            }
                        }
                        // The arguments go in the order method, class, receiver, then the product
                        // type string and the proxy listener.
                        BillingReflection.invokeMethod(method, clientClass, client, productType.type, listener)
                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e, w1.BillingClientV2V4::class.java)
                    }
                }
            }

            3 -> {
                val billing = first as BillingClientV5V7
                val productType = second as ProductType
                val completionHandler = third as Runnable
                if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(BillingClientV5V7::class.java)) {
                    try {
                        val classLoader = billing.o.classLoader
                        val interfaces = arrayOf(billing.o)
                        val handlerArgs = arrayOf<Any>(productType, completionHandler)
                        // The proxy implements billing.o, and its handler w1.PurchaseHistoryListenerV5V7 receives the
                        // product type and the completion handler.
                        val listener = Proxy.newProxyInstance(classLoader, interfaces, w1.PurchaseHistoryListenerV5V7(billing, handlerArgs))
                        val clientClass = billing.b
                        val method = billing.q
                        // Same guarded read as in kind 2, written as an expression that yields
                        // null on any failure.
                        val client: Any? = if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(billing)) {
                            try {
                                billing.a
                            } catch (e: Throwable) {
                                com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e, billing)
                                null
                            }
                        } else {
                            null
                        }
                        val paramsClass = billing.k
                        var params: Any? = null
                        // Builds the query params in three reflective steps, each taking the
                        // previous result: create a builder, set the product type on it, then
                        // finish it; a failure at any step leaves params null.
                        if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(billing)) {
                            try {
                                val builderClass = billing.i
                                val builder = BillingReflection.invokeMethod(billing.r, builderClass, null)
                                val builderWithType = BillingReflection.invokeMethod(billing.t, paramsClass, builder, productType.type)
                                params = BillingReflection.invokeMethod(billing.s, paramsClass, builderWithType)
                            } catch (e: Throwable) {
                                com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e, billing)
                            }
                        }
                        // Runs even when client or params ended up null, and any throw goes to the
                        // outer handler.
                        BillingReflection.invokeMethod(method, clientClass, client, params, listener)
                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e, BillingClientV5V7::class.java)
                    }
                }
            }

            // Writes the image to the disk cache, then always clears the staging entry and closes it
            4 -> {
                val image = third as EncodedImage?
                val cache = first as x2.BufferedImageDiskCache
                val key = second as CacheKey
                try {
                    // Exceptions from writeToDisk are not caught in this branch; they leave run
                    // once the finally block has finished.
                    cache.writeToDisk(key, image)
                } finally {
                    // This finally block runs even when cache.writeToDisk throws, so the staging entry is
                    // cleared and the image is closed on both paths. A null image throws
                    // NullPointerException here.
                    cache.stagingArea.remove(key, image!!)
                    image.close()
                }
            }

            // Parses an SVGA file from the assets folder
            5 -> {
                // Each null check below ends the task silently, and the completion callback is not
                // called when there is no context or asset manager.
                val parser = first as SVGAParser
                val context = parser.context
                if (context != null) {
                    val assets = context.assets
                    if (assets != null) {
                        val name = second as String
                        // AssetManager.open throws IOException for a missing name, and nothing in
                        // this branch catches it.
                        val stream = assets.open(name)
                        if (stream != null) {
                            parser.decodeFromInputStream(
                                stream,
                                SVGACache.buildCacheKey("file:///assets/$name"),
                                third as SVGAParser.ParseCompletion,
                                true
                            )
                        }
                    }
                }
            }

            // Decodes an SVGA entity from the cache, deleting the cache file when that fails
            6 -> {
                val parser = first as SVGAParser
                val callback = third as SVGAParser.ParseCompletion
                val cacheKey = second as String
                // The DEFAULT cache type hands the whole job to the parser, and other types read
                // the cached file here.
                if (SVGACache.type == SVGACache.Type.DEFAULT) {
                    parser.decodeFromCacheKey(cacheKey, callback)
                } else {
                    val cacheFile = SVGACache.buildCacheFile(cacheKey)
                    try {
                        app.log.LogUtil.info("SVGAParser", "cache.binary change to entity")
                        // The steps are read bytes, decrypt, inflate, then decode a MovieEntity; a
                        // null after reading or inflating reports an error to the callback and
                        // stops.
                        FileInputStream(cacheFile).use { stream ->
                            try {
                                val bytes = SVGAParser.readAsBytes(stream)
                                if (bytes != null) {
                                    val decoded = parser.decrypt(bytes)
                                    app.log.LogUtil.info("SVGAParser", "cache.inflate start")
                                    val inflated = parser.inflate(decoded)
                                    if (inflated != null) {
                                        app.log.LogUtil.info("SVGAParser", "cache.inflate success")
                                        val entity = MovieEntity.ADAPTER.decode(inflated)
                                        // The entity is tied to File(cacheKey), and video.e
                                        // receives a VideoReadyCallback holding the parser, the
                                        // entity and the caller's callback.
                                        val video = SVGAVideoEntity(entity, File(cacheKey))
                                        video.e(yh.VideoReadyCallback(parser, video, callback, 1))
                                    } else {
                                        SVGAParser.notifyError("cache.inflate(bytes) cause exception", callback)
                                    }
                                } else {
                                    SVGAParser.notifyError("cache.readAsBytes(inputStream) cause exception", callback)
                                }
                            } catch (e: Exception) {
                                // Errors while decoding are reported but keep the cache file; only
                                // failures that reach the outer catch, such as a failure to open
                                // the file, delete it.
                                SVGAParser.notifyException(e, callback)
                            } finally {
                                stream.close()
                            }
                        }
                    } catch (e: Exception) {
                        // The exists check skips deletion when there is no file, as when opening
                        // failed because it is missing.
                        if (cacheFile.exists()) {
                            cacheFile.delete()
                        }
                        SVGAParser.notifyException(e, callback)
                    }
                }
            }

            // Runs the completion callback if not all sounds were loaded in time
            else -> {
                // Compares k on the entity with the number of audios in the MovieEntity: with 3
                // audios, k 2 invokes the function and k 3 does not.
                if ((first as SVGAVideoEntity).k < (second as MovieEntity).audios.size) {
                    (third as Function0<*>).invoke()
                }
            }
        }
    }
}
