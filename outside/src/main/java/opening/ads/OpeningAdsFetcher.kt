/*
 * Refreshes the locally stored opening-page ads at most once every four hours, then lets the
 * component pick the next ad. A recent timestamp in preferences skips straight to resolveNextAd.
 * Otherwise a banner request is made and its result picks the path. An empty list wipes the ad
 * table and the stored ad keys. A non-empty list is inserted, its uncached images are prefetched,
 * the timestamp is saved and resolveNextAd runs. Any other result falls back to resolveNextAd.
 */
package opening.ads

import android.net.Uri
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import banner.AdvertisementCall
import com.facebook.common.internal.Preconditions as Checks
import com.bumptech.glide.load.engine.i_2
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.banner.proto.BannerReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.userenv.UserEnvProvider
import app.opening.ads.OpeningAdComponent
import database.AppDatabaseProvider
import scheduler.IoDispatcher
import imaging.Pipeline
import imaging.PipelineFactory
import app.log.LogUtil
import app.util2.AppPreferences
import requests.CacheKind
import requests.ImageLoadRequest
import app.net.error.ApiSuccess
import support.Shortcuts
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

private const val TAG = "OpeningPageAdsComponent"

/**
 * Fetches the opening page ads and caches them locally.
 */
class OpeningAdsFetcher(
    private val component: OpeningAdComponent
) {

    suspend fun fetch() {
        val lastFetchTime = AppPreferences.instance!!.prefs.getLong("opening_ad_last_fetch", 0L)

        val now = Date().time
        // The two divisions by 60 give whole hours, not minutes. A fetch 3 h 59 min ago yields 3
        // and is skipped, while one 4 h ago yields 4 and fetches again. A missing timestamp
        // defaults to 0, so the first run fetches.
        val elapsedTimeMinutes = ((now - lastFetchTime) / 1000) / 60 / 60
        if (elapsedTimeMinutes < 4) {
            // Fetched recently, keep using the cached ads
            OpeningAdComponent.resolveNextAd(component)
            LogUtil.debug(TAG, "fetchOpeningAds interval not exceeded")
            return
        }

        val request = BaseRequest(BannerReq(4), userEnv = UserEnvProvider.getUserEnv())
        when (val result = b_2.o(IoDispatcher.instance, "advertisement", AdvertisementCall(request, null))) {
            is ApiSuccess -> {
                val banners = result.data.banners
                i_2.p(result, "fetchOpeningAds success ", TAG)

                // An empty list clears both the table and the stored ad keys. The fetch timestamp
                // is left unchanged, so the next call requests again.
                if (banners.isEmpty()) {
                    // The DAO call runs inside the block on the calling thread and resume follows
                    // it, so the coroutine continues only after the delete has finished.
                    suspendCoroutine<Unit> { continuation ->
                        AppDatabaseProvider.initDatabase()
                        AppDatabaseProvider.database!!.openingPageAdsDao().deleteAll()
                        continuation.resume(Unit)
                    }
                    val editor = AppPreferences.instance!!.editor
                    editor.remove("opening_ad_id")
                    editor.remove("opening_ad_image_url")
                    editor.remove("opening_ad_link_url")
                    editor.remove("opening_ad_end_timestamp")
                    editor.commit()
                    LogUtil.debug(TAG, "fetchOpeningAds clear data")
                } else {
                    // 获取到开屏广告
                    val list = banners.map { it.convertToOpeningPageAds() }
                    // 更新本地缓存
                    suspendCoroutine<Unit> { continuation ->
                        AppDatabaseProvider.initDatabase()
                        AppDatabaseProvider.database!!.openingPageAdsDao().insertAll(list)
                        continuation.resume(Unit)
                    }

                    // Prefetch the images that are not cached yet
                    banners.forEach {
                        val factory = PipelineFactory.instance
                        Checks.checkNotNull(factory, "ImagePipelineFactory was not initialized!")
                        val pipeline = factory.pipeline()
                        val uri = Uri.parse(it.imageUrl)

                        // An image already present in any of the three caches is not prefetched
                        // again.
                        if (pipeline.isCached(uri, CacheKind.SMALL)
                            || pipeline.isCached(uri, CacheKind.DEFAULT)
                            || pipeline.isCached(uri, CacheKind.DYNAMIC)
                        ) {
                            return@forEach
                        }

                        val imageRequest = ImageLoadRequest.fromUrl(it.imageUrl)

                        // When prefetch is disabled or no request could be built, a failed data
                        // source is created and discarded, and the loop moves on to the next
                        // banner.
                        if (!pipeline.prefetchEnabled.get()) {
                            Shortcuts.immediateFailedDataSource(Pipeline.prefetchDisabledError)
                            return@forEach
                        }

                        if (imageRequest == null) {
                            Shortcuts.immediateFailedDataSource(NullPointerException("imageRequest is null"))
                            return@forEach
                        }

                        // Errors from building the cache key or from prefetching are caught per
                        // banner, so one bad image does not stop the rest.
                        try {
                            val specifiedCachekey = pipeline.cacheKeyFactory.cacheKey(imageRequest)
                            pipeline.prefetch(specifiedCachekey, imageRequest)
                        } catch (e: Exception) {
                            Shortcuts.immediateFailedDataSource(e)
                        }
                    }

                    // 更新时间戳
                    val time = Date().time
                    // The timestamp is written only after the insert and the prefetch loop. If an
                    // exception is thrown earlier in this branch, the old timestamp stays and the
                    // next call fetches again.
                    val editor = AppPreferences.instance!!.editor
                    editor.putLong("opening_ad_last_fetch", time)
                    editor.commit()
                    OpeningAdComponent.resolveNextAd(component)
                }
            }

            else -> {
                // A non-success result touches neither the timestamp nor the stored ads, and the
                // component resolves from what is already cached.
                OpeningAdComponent.resolveNextAd(component)

                a_2.s(result, "fetchOpeningAds failed ", TAG)
            }
        }
    }
}
