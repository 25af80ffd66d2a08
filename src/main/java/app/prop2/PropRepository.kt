package app.prop2

import app.log.LogUtil
import app.net.error.ApiResult
import app.net.error.Failure
import app.network.ServiceFactory
import app.sign.RequestSigner
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.prop.PropService
import com.telvilia.appbase.repository.prop.proto.BuyCustomPropReq
import com.telvilia.appbase.repository.prop.proto.BuyCustomPropResult
import com.telvilia.appbase.repository.prop.proto.GetCustomPropSettingResult
import com.telvilia.appbase.repository.prop.proto.GetUserPropReq
import com.telvilia.appbase.repository.prop.proto.GetUserPropResult
import com.telvilia.appbase.repository.prop.proto.RemoveUserPropReq
import com.telvilia.appbase.repository.prop.proto.RemoveUserPropResult
import com.telvilia.appbase.repository.prop.proto.RenewalCustomPropReq
import com.telvilia.appbase.repository.prop.proto.RenewalCustomPropResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseRequestEmpty
import kotlinx.coroutines.Dispatchers

/**
 * Prop store calls on the backend's PropService.
 */
object PropRepository {

    /** Price packages and renewal discount for a custom room background. */
    suspend fun getCustomBackgroundSetting(): ApiResult<GetCustomPropSettingResult> {
        val request = BaseRequestEmpty()
        return b_2.o(Dispatchers.IO, "getCustomBackgroundSetting") {
            ServiceFactory.createService(PropService::class.java).getCustomBackgroundSetting(request)
        }
    }

    /**
     * Buys a custom background from an uploaded image. A signed call: with no signature the
     * purchase is not sent and failure code 120002 comes back.
     */
    suspend fun buyCustomBackground(iconUrl: String, mediaUrl: String, priceEnum: Int): ApiResult<BuyCustomPropResult> {
        val request = BaseRequest(BuyCustomPropReq(iconUrl, mediaUrl, priceEnum))
        val signedParams = RequestSigner.buildSignedParams(request.request)
        if (signedParams == null) {
            LogUtil.logError("PropRepository", "buyCustomBackground, makeParamsSecurityHeaders return null")
            return Failure(120002, Throwable("buyCustomBackground, makeParamsSecurityHeaders return null"))
        }
        return b_2.o(Dispatchers.IO, "buyCustomBackground") {
            ServiceFactory.createService(PropService::class.java).buyCustomBackground(signedParams, request)
        }
    }

    /**
     * Renews the custom background [userPropId] at price package [priceEnum]. A signed call like
     * buyCustomBackground: with no signature the renewal is not sent and failure code 120002
     * comes back.
     */
    suspend fun renewCustomBackground(userPropId: Long, priceEnum: Int): ApiResult<RenewalCustomPropResult> {
        val request = BaseRequest(RenewalCustomPropReq(userPropId, priceEnum))
        val signedParams = RequestSigner.buildSignedParams(request.request)
        if (signedParams == null) {
            LogUtil.logError("PropRepository", "renewCustomBackground, makeParamsSecurityHeaders return null")
            return Failure(120002, Throwable("renewCustomBackground, makeParamsSecurityHeaders return null"))
        }
        return b_2.o(Dispatchers.IO, "renewCustomBackground") {
            ServiceFactory.createService(PropService::class.java).renewCustomBackground(signedParams, request)
        }
    }

    /** Removes the user's prop [userPropId], such as an expired or rejected background. */
    suspend fun removeUserProp(userPropId: Long): ApiResult<RemoveUserPropResult> {
        val request = BaseRequest(RemoveUserPropReq(userPropId))
        return b_2.o(Dispatchers.IO, "removeUserProp") {
            ServiceFactory.createService(PropService::class.java).removeUserProp(request)
        }
    }

    /** The user's background prop [userPropId] as the server holds it now, e.g. its new expiry. */
    suspend fun getUserPropBackground(userPropId: Long): ApiResult<GetUserPropResult> {
        val request = BaseRequest(GetUserPropReq(userPropId))
        return b_2.o(Dispatchers.IO, "getUserPropBackground") {
            ServiceFactory.createService(PropService::class.java).getUserPropBackground(request)
        }
    }
}
