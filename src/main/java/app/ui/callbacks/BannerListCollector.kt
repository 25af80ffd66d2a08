/*
 * Loads a banner list on the IO dispatcher and emits it into a LiveData builder scope. A success
 * becomes a list of BannerData; any other result emits null.
 */
package app.ui.callbacks

import androidx.lifecycle.LiveDataScope
import app.banner2.BannerData
import app.banner3.getBannerList
import app.net.error.ApiSuccess
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.banner.proto.BannerReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.userenv.UserEnvProvider
import kotlinx.coroutines.Dispatchers

class BannerListCollector {

    /**
     * An extension on LiveDataScope so it can run inside a liveData builder; each call emits
     * exactly once.
     */
    suspend fun LiveDataScope<List<BannerData>?>.loadBanners() {
        val req = BannerReq(2)
        val request = BaseRequest(req, userEnv = UserEnvProvider.getUserEnv())
        when (val result = b_2.o(Dispatchers.IO, "getBannerList") { getBannerList(request) }) {
            is ApiSuccess -> {
                // Banners without an image or a link are skipped
                val bannerDataList = result.data.banners.mapNotNull {
                    val image = it.imageUrl
                    val target = it.linkUrl
                    if (image != null && target != null) {
                        BannerData(
                            image,
                            target,
                            it.id,
                            null
                        )
                    } else {
                        null
                    }
                }
                // May be empty if no banner has both an image and a link, unlike the null emitted
                // on failure.
                emit(bannerDataList)
            }
            else -> {
                // Null, rather than an empty list, lets observers tell a failed request from one
                // that returned no usable banners.
                emit(null)
            }
        }
    }
}
