package scheduler

import android.app.Activity
import app.log.LogUtil
import app.net.error.ApiResult
import app.net.error.Failure
import app.sign.RequestSigner
import app.wallet.request.createChargeOrderCall
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.wallet.proto.CreateChargeOrderReq
import com.telvilia.appbase.repository.wallet.proto.CreateChargeOrderResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.userenv.UserEnvProvider
import com.telvilia.vgo.common.pay.OnPurchaseListener
import java.lang.ref.WeakReference

/**
 * The wallet's pay repository: creates the server's charge order for a product before the store's
 * billing flow starts, and keeps the activity and purchase model of the shown wallet screen.
 */
class ChatSchedulerConfig private constructor() {

    private var activityRef: WeakReference<Activity>? = null
    private var listenerRef: WeakReference<OnPurchaseListener>? = null

    /** Attaches the wallet screen [activity] and its purchase model [listener]; weakly held. */
    fun attach(activity: Activity, listener: OnPurchaseListener) {
        activityRef = WeakReference(activity)
        listenerRef = WeakReference(listener)
    }

    /**
     * An activity result reached the wallet screen. Google Play's purchase outcomes arrive through
     * the billing client's purchase listener (BillingModel), so the result is only logged here and
     * the (possibly recreated) activity kept.
     */
    fun handleActivityResult(activity: Activity) {
        LogUtil.info(TAG, "handleActivityResult, attached listener: ${listenerRef?.get() != null}")
        activityRef = WeakReference(activity)
    }

    /**
     * Creates the charge order of the product [productId] on Google Play's payment channel (0)
     * with signed request parameters; code 120002 when the parameters cannot be signed.
     */
    suspend fun createChargeOrder(productId: Long): ApiResult<CreateChargeOrderResult> {
        val request = BaseRequest(
            request = CreateChargeOrderReq(paymentChannel = 0, productId = productId),
            userEnv = UserEnvProvider.getUserEnv(),
        )
        val signedParams = RequestSigner.buildSignedParams(request.request)
        if (signedParams == null) {
            LogUtil.logError(TAG, "createChargeOrder, makeParamsSecurityHeaders return null")
            return Failure(120002, Throwable("createChargeOrder, makeParamsSecurityHeaders return null"))
        }
        return b_2.o(IoDispatcher, "createChargeOrder") {
            createChargeOrderCall(LinkedHashMap<String, Any?>(signedParams), request)
        }
    }

    companion object {
        private const val TAG = "ChatSchedulerConfig"

        @JvmStatic
        val instance: ChatSchedulerConfig by lazy { ChatSchedulerConfig() }
    }
}
