/*
 * A single callback object serves three separate flows, and the constructor used and the `kind`
 * value decide which one it handles. In the game flow `owner` is the game controller, `target` is
 * the activity, and `timestamp` is the load time used to detect stale replies. In the
 * avatar-upload flow `owner` is the uploaded file path, `target` is the registration fragment, and
 * `timestamp` is the start time. In the prop-purchase flow `owner` is the purchase fragment and
 * `target` is the prop item. The casts in each override fail with ClassCastException if an
 * instance built for one flow receives another flow's callback.
 */
package app.prop.store

import com.telvilia.vgo.R
import android.os.SystemClock
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import analytics.Analytics
import app.binding2.RegProfileBinding
import app.common.util.PictureFileUtils
import app.country.RegProfileFragment
import app.crypto.FetchProvider
import app.dispatch.CommonActionLambda
import app.ui.dispatch3.AnalyticsEvent
import app.game.mg.BelmeNexViewModelBase as BelmeNexController
import app.game.sud.SudInitCallback
import app.log.LogUtil
import app.trace.EventName
import app.trace.UserBehaviorTrace
import app.ui.base.BaseActivity
import app.util2.AppUtils
import com.telvilia.appbase.repository.prop.proto.UserPropItem
import com.telvilia.appbase.repository.upload.UploadRepository.UploadFileCallback
import com.telvilia.selmeria.module.game.sud.base.SudBaseGameViewModel.GameGetCodeListener
import com.telvilia.net.request.entity.SimpleResultCallback
import tech.renlefen.mgp.core.LorraDor

class PropCallback : SimpleResultCallback, GameGetCodeListener, UploadFileCallback {

    /**
     * Picks the branch in `onSuccess(String)`: 1 comes from the TextView constructor, 2 from the
     * game constructor, and any other value takes the upload branch.
     */
    val kind: Int
    val owner: Any?
    var target: Any? = null
    /**
     * In the game flow this must equal `game.loadTime` for a reply to be applied. In the upload
     * flow it is the `elapsedRealtime` start point that the upload duration is measured from.
     */
    var timestamp: Long = 0L

    constructor(kind: Int, timestamp: Long, owner: Any?, target: Any?) {
        this.kind = kind
        this.owner = owner
        this.target = target
        this.timestamp = timestamp
    }

    constructor(tv: TextView) {
        this.kind = 1
        this.owner = tv
    }

    constructor(game: BelmeNexController, timestamp: Long, activity: FragmentActivity) {
        this.kind = 2
        this.owner = game
        this.timestamp = timestamp
        this.target = activity
    }

    fun getDefaultTimeText(): String {
        // Works only on instances built with the TextView constructor, because any other `owner`
        // makes this cast throw. Both format arguments are filled with zero placeholders.
        val template: String = (owner as TextView).context.getString(2131888543)
        return String.format(template, "00", "00:00:00")
    }

    override fun onSuccess(code: String) {
        // kind 2 handles a game code request, any other kind an avatar upload
        when (this.kind) {
            2 -> {
                val game: BelmeNexController = this.owner as BelmeNexController
                // Drops stale replies: a callback created with timestamp 100 is ignored once the
                // game has reloaded and `loadTime` is 250, or when the game is no longer active.
                if (game.isActive && timestamp == game.loadTime) {
                    LogUtil.info("MultiUserGame", "[SudBaseGameViewModel] getCode success. code: " + code)
                    val appId: String? = game.appId
                    // Without an appId the SDK is never initialised, so the game gets no further
                    // callback from this path.
                    if (appId == null) {
                        LogUtil.logError("MultiUserGame", "[SudBaseGameViewModel] initSdk failed. appId is null")
                        return
                    }
                    val appKey: String? = FetchProvider.getAppKey(appId)
                    if (appKey == null) {
                        LogUtil.logError(
                            "MultiUserGame",
                            "[SudBaseGameViewModel] initSdk failed. appKey is null. appId:" + appId
                        )
                    }
                    val activity: FragmentActivity = this.target as FragmentActivity
                    val vmTimestamp: Long = timestamp
                    // Hands the login code and the same load timestamp to SudInitCallback, so the
                    // init result can be checked against the same load.
                    LorraDor.initSDK(
                        activity,
                        appId,
                        appKey,
                        false,
                        SudInitCallback(game, activity, code, vmTimestamp)
                    )
                }
            }
            else -> {
                val fragment: RegProfileFragment = this.target as RegProfileFragment
                val path: String? = fragment.pickedImagePath
                // The URL is applied only if this upload's path is still the picked image, so a
                // result for an older pick is ignored; the tracking and analytics below run in
                // every case.
                if ((this.owner as String) == path) {
                    LogUtil.info("RegProfilerFragment", "setUploadedImage url:" + code)
                    fragment.faceImageUrl = code
                    fragment.hideUploadLoading()
                }
                UserBehaviorTrace.trackBehaviors(
                    EventName.UploadAvatarForReg.apply { param = mapOf("success" to true) }
                )
                val analytics: AnalyticsEvent = AnalyticsEvent(
                    "regist_profile_picture_upload_success",
                    7
                )
                // Upload duration in milliseconds: a start of 5_000 and a current value of 7_500
                // report 2_500.
                analytics.putLong(SystemClock.elapsedRealtime() - timestamp, "uploadTime")
                Analytics.logEvent(analytics)
            }
        }
    }

    /**
     * Upload failure path, so `target` must be the registration fragment. The UI is reset only
     * while its view is active, but failure tracking and analytics always run.
     */
    override fun onError2(code: Int, message: String) {
        val fragment: RegProfileFragment = this.target as RegProfileFragment
        if (fragment.isViewActive()) {
            PictureFileUtils.showErrorToast(code)
            val binding: RegProfileBinding? = fragment.binding as RegProfileBinding?
            if (binding != null) {
                // Clears the avatar preview so the failed image is not left on screen.
                binding.ivAvatar.setImageURI(null as String?)
            }
            fragment.hideUploadLoading()
        }
        UserBehaviorTrace.trackBehaviors(
            EventName.UploadAvatarForReg.apply { param = mapOf("success" to false) }
        )
        val analytics: AnalyticsEvent = AnalyticsEvent(
            "regist_profile_picture_upload_falied",
            7
        )
        AnalyticsEvent.putError(analytics, code, message, 4)
        Analytics.logEvent(analytics)
    }

    /**
     * Purchase failure path, so `owner` must be the purchase fragment. `requireActivity` throws if
     * the fragment is already detached.
     */
    override fun onError(code: Int?) {
        val fragment: PropPurchaseFragment = this.owner as PropPurchaseFragment
        val host: Any? = fragment.requireActivity()
        val baseHost: BaseActivity? = host as? BaseActivity
        if (baseHost != null) {
            baseHost.dismissLoading()
        }
    }

    /**
     * Unlike `onSuccess(String)`, there is no active or `loadTime` check here, and the failure is
     * always forwarded with the stored activity and timestamp.
     */
    override fun onGameCodeError() {
        val game: BelmeNexController = this.owner as BelmeNexController
        val activity: FragmentActivity = this.target as FragmentActivity
        val vmTimestamp: Long = timestamp
        game.onGetCodeFailed(activity, vmTimestamp)
        LogUtil.info("MultiUserGame", "[SudBaseGameViewModel] getCode failed")
    }

    /**
     * Purchase success path. Loading is dismissed, a toast is posted, the caller's hook runs, then
     * the sheet closes before both events are reported.
     */
    override fun onSuccess() {
        val fragment: PropPurchaseFragment = this.owner as PropPurchaseFragment
        val host: Any? = fragment.requireActivity()
        val baseHost: BaseActivity? = host as? BaseActivity
        if (baseHost != null) {
            baseHost.dismissLoading()
        }
        AppUtils.postShortToastRes(R.string.pub_prop_renew_suc)
        val callback: CommonActionLambda? = fragment.onPurchaseSuccess
        if (callback != null) {
            callback.invoke()
        }
        fragment.closePage()
        val event: AnalyticsEvent = AnalyticsEvent("sto_prop_renew_suc", 7)
        // Requires `target` to be the purchased UserPropItem, whose own parameter bundle describes
        // the event.
        event.putAll((target as UserPropItem).createEventParamBundle())
        event.report()
        val vipEvent: AnalyticsEvent = AnalyticsEvent("sto_custom_bg_buy_suc", 7)
        vipEvent.putString("type", "2")
        vipEvent.putLong(timestamp, "price")
        vipEvent.report()
    }
}
