/*
 * Turns a finished in-app purchase into a result for the app: the order's user id and order id are
 * parsed from the purchase's developer payload JSON, and purchaseCallback is told of failure or
 * completion. A completed purchase is then also logged with its formatted time and reported as an
 * analytics event.
 */
package com.telvilia.vgo.common.pay.huawei

import android.app.Activity
import com.google.gson.JsonSyntaxException
import com.huawei.hms.iap.entity.InAppPurchaseData
import json.JsonConverter
import app.log.LogUtil as Logger
import purchase.PurchaseCallback
import java.lang.ref.WeakReference
import java.util.Locale

class HuaweiIAPModel {

    var purchaseCallback: PurchaseCallback? = null
    var activityRef: WeakReference<Activity> = WeakReference(null)

    fun handlePurchase(purchaseData: InAppPurchaseData, isRecover: Boolean) {
        // A JSON syntax error is logged and turned into null, so bad payloads take the failure
        // branch below instead of throwing.
        val huaweiPayloadInfo: HuaweiPayloadInfo? = try {
            JsonConverter().fromJson(purchaseData.developerPayload, HuaweiPayloadInfo::class.java)
        } catch (ex: JsonSyntaxException) {
            Logger.logErrorWithTrace("", "handlePurchase parse HuaweiPayloadInfo exception. msg: ${ex.message}", ex)
            null
        }
        val vgoUserUid: Long? = huaweiPayloadInfo?.uid
        val vgoOrderId: Long? = huaweiPayloadInfo?.vgoOrderId

        // If either id is missing, only onPurchaseFailed is sent; completion, logging of the time
        // and analytics are skipped.
        if (vgoUserUid == null || vgoOrderId == null) {
            val msg = "handlePurchase failed. huaweiPayloadInfo has null value. isRecover order:" +
                "$isRecover. huaweiPayloadInfo is null: ${huaweiPayloadInfo == null}. vgoUserUid: $vgoUserUid$vgoOrderId"
            purchaseCallback?.onPurchaseFailed(120003, 2, msg)
            Logger.error("", msg)
            return
        }
        // Completion passes the purchase token and isRecover on, so the receiver can tell a
        // recovered order from a new one.
        purchaseCallback?.onPurchaseCompleted(
            vgoUserUid,
            vgoOrderId,
            purchaseData.purchaseToken,
            2,
            isRecover,
            null
        )

        val purchaseTimestamp = datetime.DateUtils.formatTimestamp(purchaseData.purchaseTime)
        Logger.info("", "handlePurchase notify onPurchaseCompleted, isRecover:$isRecover" +
            "$vgoOrderId, purchase timestamp: $purchaseTimestamp")

        app.ui.dispatch3.AnalyticsEvent("in_app_purchase", 7).apply {
            putString("product_id", purchaseData.productId)
            putString("currency", purchaseData.currency.uppercase(Locale.getDefault()))
            // The price is multiplied by 10,000 and reported as a Long, e.g. a price of 2 is sent
            // as 20000.
            putLong((purchaseData.price * 10_000).toLong(), "price")
            report()
        }
    }

    data class HuaweiPayloadInfo(
        val uid: Long,
        val vgoOrderId: Long,
    ) : model.JsonModel
}
