/*
 * Routes callbacks from many unrelated interfaces into one object, where `kind` decides which type
 * `target` is cast to and which screen is acted on. Each constructor fixes kind and target, and
 * later callbacks read both, so a pair that does not match fails with a cast exception at the
 * first call. Apply-message callbacks (reject, accept, switch, action button) handle kind 8 and
 * send everything else to the relation screen or to nothing. Result callbacks onSuccess and
 * onError split on kinds 1, 6 and 7, with a fallback. Product clicks, SVGA parsing, bill rows and
 * event logging ignore kind and each assume one fixed target type.
 */
package app.security

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView

import androidx.privacysandbox.ads.adservices.java.internal.a_2

import com.bumptech.glide.load.engine.i_2
import com.facebook.FacebookSdk
import com.facebook.appevents.InternalAppEventsLogger
import com.facebook.cache.common.CacheKey
import com.facebook.imagepipeline.animated.impl.AnimatedDrawableBackendProvider
import com.facebook.imagepipeline.cache.MemoryCacheTracker
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import com.telvilia.appbase.repository.apply.proto.ApplySysMsg
import com.telvilia.appbase.repository.wallet.proto.ChargeProduct
import com.telvilia.appbase.repository.wallet.proto.CurrencyWaterBillItem
import com.telvilia.selmeria.module.room.component.member.svip.`RoomSVipUserListAdapter$ItemListener`
import com.telvilia.selmeria.module.setting.cover.ChangeRoomCoverActivity
import com.telvilia.net.request.entity.SimpleResultCallback
import com.telvilia.vgo.module.apply.ApplySysMsgAdapter
import com.telvilia.vgo.module.contact.FilterButtonProvider
import com.telvilia.vgo.module.home.related.list.`RelatedRoomListAdapter$OnItemClickListener`
import com.telvilia.vgo.module.relation.couple.CPListFragment
import com.telvilia.vgo.module.wallet.`WalletProductsAdapter$OnItemClickListener`
import app.bills.BillAdapter
import com.telvilia.vgo.module.wallet.diamond.DiamondExchangeActivity
import com.telvilia.widget.widget.view.VImageView
import com.telvilia.widget.widget.web.BaseWebView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser

import analytics.Analytics
import app.binding2.ApplySysMsgBinding
import app.bills.BillFragment
import app.rtc.DispatchFunction0 as DialogCallback
import app.listeners.ConfirmClickListener
import app.log.LogUtil
import app.picker.CheckInCallback
import app.recharge.RechargeDialogFragment
import app.recharge2.RechargeOrderDetailDialog
import app.relation.ui.SpecialRelationFragment
import app.norrelor.StringValueCallback
import com.opensource.svgaplayer.SVGADrawable as SvgaDrawable
import com.opensource.svgaplayer.SVGAVideoEntity as SvgaVideoItem
import app.ui.binding.RootContainerBinding
import app.ui2.DialogClickOption
import app.ui2.DialogHelper
import app.util2.AppUtils
import apply.notice.ApplySysMsgFragment

// One class serves several screens; `kind` selects which one `target` belongs to.
class AnalyticsBridge : SimpleResultCallback, AnimatedDrawableBackendProvider,
    BillAdapter.OnItemClickListener, `RoomSVipUserListAdapter$ItemListener`,
    `WalletProductsAdapter$OnItemClickListener`, ApplySysMsgAdapter.OnItemClickListener,
    `RelatedRoomListAdapter$OnItemClickListener`, MemoryCacheTracker<CacheKey>, FilterButtonProvider,
    AnalyticsEventLogger, SVGAParser.ParseCompletion {

    companion object {
        /**
         * A shared slot that Java can read as a plain static field; it starts as null.
         */
        @JvmField
        var instance: AnalyticsBridge? = null
    }

    /**
     * Known values: 0 for the app-events logger, 1 for web sharing, 6 for diamond exchange, 7 for
     * the CP list, 8 for the apply-message page, and 10 from the no-argument constructor; any
     * other value falls to each method's else branch.
     */
    @JvmField
    var kind: Int

    /**
     * The object the callbacks act on. Its required type depends on both kind and the callback
     * that fires, and it is cast without a type check. Only the kind-1 onSuccess branch casts to a
     * nullable type, so it tolerates null.
     */
    @JvmField
    var target: Any? = null

    /** The activity a kind-13 bridge ties a friend-list page to (its hosting ContactActivity). */
    val activity: Any?
        get() = target

    /**
     * Kind 10 with no target. Without a target, only callbacks whose kind-10 branch is empty
     * (switch, action button, cache hooks) or that never touch target can run.
     */
    constructor() {
        this.kind = 10
    }

    /**
     * The general form: kind must match the type that later callbacks cast target to.
     */
    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 0 wraps an InternalAppEventsLogger, which is the target `logEvent` expects.
     */
    constructor(loggerImpl: InternalAppEventsLogger) {
        this.kind = 0
        this.target = loggerImpl
    }

    /**
     * Builds its own InternalAppEventsLogger from the context, with null as the second argument,
     * then delegates so that kind becomes 0.
     */
    constructor(context: Context) : this(InternalAppEventsLogger(context, null))

    private fun ignoreSwitchOn() {
    }

    private fun ignoreSwitchOff() {
    }

    private fun ignoreActionEnabled() {
    }

    private fun ignoreActionDisabled() {
    }

    private fun ignoreFailure(code: Int?) {
    }

    /**
     * Rejecting first asks for confirmation. Nothing is rejected here: the dialog is shown with a
     * ConfirmClickListener as its OK action, which carries the fragment, a code (10 on the apply
     * page, 16 on the relation page) and the message. The event type "2" marks a reject, against
     * "1" for an accept.
     */
    override fun onRejectClick(applySysMsg: ApplySysMsg) {
        when (this.kind) {
            8 -> {
                val targetFragment = this.target as ApplySysMsgFragment
                // requireContext throws IllegalStateException if the fragment is not attached, so
                // a click must arrive while it is attached.
                val context = targetFragment.requireContext()
                val onOkClick = ConfirmClickListener(targetFragment, 10, applySysMsg)
                val message = context.resources.getString(2131886280)
                DialogHelper.showMessageDialog(context, message, onOkClick, true, null)
                Analytics.logEvent("rel_apply_sys_click", "type", "2")
            }
            else -> {
                val targetFragment2 = this.target as SpecialRelationFragment
                val context = targetFragment2.requireContext()
                val onOkClick = ConfirmClickListener(targetFragment2, 16, applySysMsg)
                val message = context.resources.getString(2131886280)
                DialogHelper.showMessageDialog(context, message, onOkClick, true, null)
                Analytics.logEvent("rel_fetch_apply_msg_handle", "type", "2")
            }
        }
    }

    /**
     * Kind 8 only: the switch is checked and its label changes. If the binding is null, nothing
     * happens.
     */
    override fun onSwitchOn() {
        when (this.kind) {
            8 -> {
                val targetFragment = this.target as ApplySysMsgFragment
                (targetFragment.binding as ApplySysMsgBinding?)?.switchButton?.isChecked = true
                (targetFragment.binding as ApplySysMsgBinding?)?.switchLabel?.setText(2131886416)
            }
            else -> {
            }
        }
    }

    /**
     * Cache hits, misses and puts all leave state untouched.
     */
    override fun onCacheHit(cacheKey: CacheKey) {
    }

    /**
     * An accept takes effect at once, without the confirmation dialog that a reject shows.
     */
    override fun onAcceptClick(applySysMsg: ApplySysMsg) {
        when (this.kind) {
            8 -> {
                (this.target as ApplySysMsgFragment).viewModel.acceptApply(applySysMsg)
                Analytics.logEvent("rel_apply_sys_click", "type", "1")
            }
            else -> {
                (this.target as SpecialRelationFragment).viewModel.onAccept(applySysMsg)
                Analytics.logEvent("rel_fetch_apply_msg_handle", "type", "1")
            }
        }
    }

    override fun onCacheMiss(cacheKey: CacheKey) {
    }

    /**
     * Kind 8 only: enables the action button; onActionDisabled below does the opposite.
     */
    override fun onActionEnabled() {
        when (this.kind) {
            8 -> {
                ((this.target as ApplySysMsgFragment).binding as ApplySysMsgBinding?)?.actionButton?.isEnabled = true
            }
            else -> {
            }
        }
    }

    override fun onError(code: Int?) {
        when (this.kind) {
            1 -> {
            }
            6 -> {
                val diamondExchangeActivity = this.target as DiamondExchangeActivity
                diamondExchangeActivity.dismissLoading()
                // Only this one error code gets a message; any other code, or null, just dismisses
                // the loading indicator.
                if (code != null && code == 50337) {
                    // A dialog needs a live activity; when the activity is finishing or destroyed,
                    // the same string resource is shown as a toast instead.
                    if (!diamondExchangeActivity.isFinishing && !diamondExchangeActivity.isDestroyed) {
                        DialogHelper.showMessageDialogFromRes(diamondExchangeActivity, 2131888734, DialogClickOption(0), false, DialogCallback(6))
                    } else {
                        AppUtils.postShortToastRes(2131888734)
                    }
                }
            }
            // Kind 7 handles failure exactly as onSuccess does: it stops loading and reloads.
            7 -> {
                (this.target as CPListFragment).customElement()
            }
            else -> {
                (this.target as ChangeRoomCoverActivity).dismissLoading()
            }
        }
    }

    override fun onSwitchOff() {
        when (this.kind) {
            8 -> {
                val targetFragment = this.target as ApplySysMsgFragment
                (targetFragment.binding as ApplySysMsgBinding?)?.switchButton?.isChecked = false
                (targetFragment.binding as ApplySysMsgBinding?)?.switchLabel?.setText(2131886415)
            }
            else -> {
            }
        }
    }

    override fun onActionDisabled() {
        when (this.kind) {
            8 -> {
                ((this.target as ApplySysMsgFragment).binding as ApplySysMsgBinding?)?.actionButton?.isEnabled = false
            }
            else -> {
            }
        }
    }

    /**
     * Ignores kind; target must be a RechargeDialogFragment. The selection moves to the clicked
     * product, and its rows are redrawn, before any check on whether a purchase can run.
     */
    override fun onProductClick(product: ChargeProduct) {
        val rechargeDialogFragment = this.target as RechargeDialogFragment
        val value = rechargeDialogFragment.productAdapter
        val selectedProduct = value.selectedProduct
        // Example: products [a, b, c], old selection b, clicked c. selectedIndex is 1 and
        // clickIndex is 2, so rows 1 and 2 are redrawn. With no earlier selection, only row 2 is
        // redrawn.
        val selectedIndex: Int? = if (selectedProduct != null) value.products.indexOf(selectedProduct) else null
        val clickIndex = value.products.indexOf(product)
        value.selectedProduct = product
        if (selectedIndex != null) {
            value.o(selectedIndex)
        }
        value.o(clickIndex)
        // The selection has already changed at this point. The purchase itself runs only when isAdded
        // is true and A() is non-null; otherwise only an error is logged.
        val isAdded = rechargeDialogFragment.isAdded
        val str = rechargeDialogFragment.TAG
        if (isAdded) {
            val activity = rechargeDialogFragment.activity
            if (activity != null) {
                LogUtil.info(str, "handleChargeProductClick, productId:" + product + ".id")
                Analytics.logEvent("wallet_click_product")
                rechargeDialogFragment.showLoading(false, null, null)
                // The loading indicator appears before the purchase starts. The purchase gets the
                // host activity and a CheckInCallback built from code 27 and the fragment.
                rechargeDialogFragment.walletViewModel.purchase(product, activity, CheckInCallback(27, rechargeDialogFragment))
                return
            }
            LogUtil.logError(str, "activity is null")
            return
        }
        LogUtil.logError(str, "fragment is no added")
    }

    /**
     * SVGA parse success: the parsed video is wrapped in a drawable and set on the operate bar's
     * gift view. Target must be a RootContainerBinding here, whatever the kind.
     */
    override fun k(videoItem: SvgaVideoItem) {
        LogUtil.debug("BottomOperateFragment", "playSvga decodeFromURL success")
        val svgaDrawable = SvgaDrawable(videoItem)
        val sVGAImageView = (this.target as RootContainerBinding).operateBar.ivGift
        sVGAImageView.setImageDrawable(svgaDrawable)
        sVGAImageView.e()
    }

    override fun onCachePut(cacheKey: CacheKey) {
    }

    /**
     * Logs through the Firebase AnalyticsConnector with origin "clx" and name "_ae", passing the
     * bundle through. Target must be that connector.
     */
    fun m(bundle: Bundle?) {
        (this.target as AnalyticsConnector).logEvent("clx", "_ae", bundle)
    }

    /**
     * SVGA parse failure: the message (null when th is null) goes to a_2.t under the same tag as
     * the success log.
     */
    override fun onError(th: Throwable?) {
        a_2.t("playSvga decodeFromURL error:", th?.message, "BottomOperateFragment")
    }

    override fun onSuccess() {
        when (this.kind) {
            // Kind 1: calls the page's shareSuccess() script in the web view. If target is null,
            // the script is skipped but the event is still logged.
            1 -> {
                (this.target as BaseWebView?)?.evaluateJavascript("javascript:shareSuccess()", StringValueCallback())
                Analytics.logEvent("share_activity", "type", "1")
            }
            6 -> {
                // Kind 6: shows a success toast, stops loading and empties the amount field.
                AppUtils.postShortToastRes(2131888729)
                val diamondExchangeActivity = this.target as DiamondExchangeActivity
                diamondExchangeActivity.dismissLoading()
                val amtEt = diamondExchangeActivity.binding.etDiamonds as EditText
                amtEt.setText(null as CharSequence?)
            }
            7 -> {
                (this.target as CPListFragment).customElement()
            }
            else -> {
                // Fallback branch: target must be a ChangeRoomCoverActivity. The preview is
                // cleared and both the save and reset buttons are disabled before the result is
                // set.
                val changeRoomCoverActivity = this.target as ChangeRoomCoverActivity
                changeRoomCoverActivity.dismissLoading()
                val binding = changeRoomCoverActivity.binding
                (binding.coverImage as VImageView).setImageURI(null as String?)
                (binding.saveButton as TextView).isEnabled = false
                (binding.resetButton as TextView).isEnabled = false
                AppUtils.postShortToastRes(2131886510)
                val intent = Intent()
                // updatedCoverUrl is read from the view model after the views are reset, and the
                // intent carries it even when it is null.
                intent.putExtra("resultCoverUrl", changeRoomCoverActivity.viewModel.updatedCoverUrl)
                // The caller reads the new cover from "resultCoverUrl".
                changeRoomCoverActivity.setResult(Activity.RESULT_OK, intent)
            }
        }
    }

    override fun logEvent(str: String, bundle: Bundle?) {
        com.facebook.FacebookSdk
        // Forwards to the InternalAppEventsLogger only while automatic app-event logging is enabled; otherwise the event is
        // dropped.
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            (this.target as InternalAppEventsLogger).logEvent(str, bundle)
        }
    }

    /** Fresco's backend for an animated image, drawn at the size of [bounds]. */
    override fun get(result: com.facebook.imagepipeline.animated.base.AnimatedImageResult, bounds: android.graphics.Rect?): com.facebook.imagepipeline.animated.base.AnimatedDrawableBackend =
        com.facebook.imagepipeline.animated.impl.AnimatedDrawableBackendImpl(com.facebook.imagepipeline.animated.util.AnimatedDrawableUtil(), result, bounds, false)

    /** A recharge bill row was tapped (kind 3, the bill page): its details are shown. */
    override fun onItemClick(item: CurrencyWaterBillItem) = showRechargeDetail(item)

    /**
     * Ignores kind; target must be a BillFragment. The dialog receives order_id as a Long and
     * coins as the delta's text; for example, a delta of 500 becomes "500".
     */
    fun showRechargeDetail(item: CurrencyWaterBillItem) {
        val chargeOrderId = item.chargeOrderId
        val diamondStr = item.delta.toString()
        val billFragment = this.target as BillFragment
        // The dialog is only shown when isStateSaved is false.
        if (!billFragment.isStateSaved) {
            // Showing a dialog after state is saved would throw IllegalStateException on commit,
            // hence the isStateSaved check. In that case the tap is dropped and nothing is logged.
            val fragmentManager = billFragment.parentFragmentManager
            val rechargeOrderDetailDialog = RechargeOrderDetailDialog()
            val bundle = Bundle()
            bundle.putLong("order_id", chargeOrderId)
            bundle.putString("coins", diamondStr)
            rechargeOrderDetailDialog.setArguments(bundle)
            rechargeOrderDetailDialog.show(fragmentManager, null)
            Analytics.logEvent("wallet_billing_show_recharge_detail")
        }
    }
}

/** Kind 7: a CP list change ended, whether it worked or not: the list stops loading and reloads. */
private fun CPListFragment.customElement() {
    // Hides loading first, then reloads with false passed to load.
    hideLoading()
    viewModel.load(false)
}

/** A product row changed its selection: redraw that row. */
private fun app.ui.callbacks.ProductAdapter.o(position: Int) {
    notifyItemChanged(position)
}
