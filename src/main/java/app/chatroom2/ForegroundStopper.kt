/*
 * Bundles many unrelated library callback roles into one class, so one instance can act as a stack
 * trace trimmer, Fresco systrace and file cache factory, AppsFlyer conversion listener, leak
 * handler, dagger factory, media3 extractor output, Glide request manager factory and IM result
 * callback. The methods are mostly independent of each other. Shared state lives outside the
 * instance: the AppsFlyer callbacks write AppsFlyerHelper fields, and setCachedAttribution swaps
 * the Facebook pending call under this instance's lock. The companion adds helpers that start and
 * stop the keep-foreground service, open the share, web and contact dialogs, and launch the medal
 * screen.
 */
package app.chatroom2

import coroutines.CoroutineLauncher
import coroutines.AppCoroutineScope
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.TrackOutput
import analytics.Analytics
import app.appsflyer.AppsFlyerHelper
import app.appsflyer.reportAfData
import app.contactselect.ContactSelectAction
import app.contacts.ContactFollowFragment
import app.diskcache.GlideRequestManager
import app.log.LogUtil
import app.util2.AppUtils
import com.appsflyer.AppsFlyerConversionListener
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.RequestManagerRetriever
import com.bumptech.glide.manager.RequestManagerTreeNode
import com.facebook.cache.disk.DiskCacheConfig
import com.facebook.cache.disk.DiskStorageCache
import com.facebook.cache.disk.DynamicDefaultDiskStorage
import com.facebook.common.logging.FLog
import com.facebook.common.references.CloseableReference
import com.facebook.common.references.SharedReference
import com.facebook.imagepipeline.core.FileCacheFactory
import com.facebook.imagepipeline.systrace.FrescoSystrace
import android.os.Trace
import com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy
import com.google.firebase.messaging.q_2
import com.google.firebase.perf.session.SessionManager
import com.telvilia.appbaseui.share.ShareDialogFragment
import com.telvilia.chatroom.KeepAppForegroundService
import com.telvilia.selmeria.module.room.component.webdialog.WebViewDialogFragment
import com.telvilia.net.request.entity.SimpleResultCallback
import com.telvilia.vgo.module.medal.MedalActivity
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.qcloud.tim.uikit.component.gatherimage.Synthesizer
import dagger.internal.Factory
import dagger.internal.Preconditions
import java.util.concurrent.Executors
import ui.ChatLogHelper

// type selects the behaviour of onSuccess
class ForegroundStopper(@JvmField val type: Int) : StackTraceTrimmingStrategy, FrescoSystrace.Systrace, AppsFlyerConversionListener, CloseableReference.LeakHandler, Factory<Any>, ExtractorOutput, RequestManagerRetriever.RequestManagerFactory, Synthesizer, V2TIMCallback, SimpleResultCallback, FileCacheFactory {

    /**
     * Callers holding the messaging component get an instance with type 6, so onSuccess takes its
     * toast branch.
     */
    constructor(messagingComponent: q_2) : this(6)

    /**
     * A trace longer than TRACE_LIMIT keeps its first and last halves and drops the middle. For
     * example, a 3000-frame trace becomes frames 0..511 followed by frames 2488..2999, 1024 in
     * all. Because the limit is even, the two halves fill the new array exactly. A trace at or
     * under the limit is returned as the same array, not a copy.
     */
    override fun getTrimmedStackTrace(stackTrace: Array<StackTraceElement?>): Array<StackTraceElement?> {
        val maxSize: Int = TRACE_LIMIT
        if (stackTrace.size <= maxSize) {
            return stackTrace
        }

        val trimmedSize = maxSize
        val trimmed = arrayOfNulls<StackTraceElement>(trimmedSize)
        val upperHalfLength: Int = maxSize / 2
        System.arraycopy(stackTrace, 0, trimmed, 0, upperHalfLength)
        System.arraycopy(stackTrace, stackTrace.size - upperHalfLength, trimmed, upperHalfLength, upperHalfLength)

        return trimmed
    }

    /**
     * Logs a warning through FLog under the CloseableReference class, with two identity hashes in
     * hex and the held object's class name. The name is null when the reference is already empty.
     * The reason argument is not logged.
     */
    override fun reportLeak(ref: SharedReference<Any>, reason: Throwable?) {
        val obj = ref.get()
        FLog.w(
            CloseableReference::class.java, "Finalized without closing: %x %x (type = %s)",
            System.identityHashCode(this), System.identityHashCode(ref),
            if (obj == null) null else obj.javaClass.name
        )
    }

    /**
     * Returning false tells CloseableReference that no stack trace needs to be captured for leaks
     * reported here.
     */
    override fun requiresStacktrace(): Boolean = false

    /**
     * Every request manager this factory makes is a GlideRequestManager built from the same four
     * arguments Glide passes in.
     */
    override fun build(
        glide: Glide,
        lifecycle: Lifecycle,
        requestManagerTreeNode: RequestManagerTreeNode,
        context: Context,
    ): RequestManager = GlideRequestManager(
        glide,
        lifecycle,
        requestManagerTreeNode,
        context,
    )

    /**
     * All three ExtractorOutput methods (seekMap, endTracks and track) throw, so an extractor
     * given this output fails at its first call into it.
     */
    override fun seekMap(seekMap: SeekMap) {
        throw UnsupportedOperationException()
    }

    /**
     * Accepts any value, null included, and stores nothing.
     */
    fun setValue(i: Int?) {
        /* no-op */
    }

    /**
     * Each call passes the shared SessionManager to Preconditions.checkNotNullFromProvides before returning it.
     */
    override fun get(): Any = SessionManager.getInstance().also { Preconditions.checkNotNullFromProvides(it) }

    override fun endTracks() {
        throw UnsupportedOperationException()
    }

    /**
     * Each call creates a new single-thread executor for the cache it returns, so two calls give
     * two caches with separate background threads. The size limits reach Params in the order
     * minimum, low-disk-space, default.
     */
    override fun get(config: DiskCacheConfig): DiskStorageCache {
        val diskStorage = DynamicDefaultDiskStorage(
            config.version,
            config.baseDirectoryPathSupplier,
            config.baseDirectoryName,
            config.cacheErrorLogger
        )

        val executor = Executors.newSingleThreadExecutor()
        val params = DiskStorageCache.Params(
            config.minimumSizeLimit,
            config.lowDiskSpaceSizeLimit,
            config.defaultSizeLimit
        )

        return DiskStorageCache(
            diskStorage,
            config.entryEvictionComparatorSupplier,
            params,
            config.cacheEventListener,
            config.cacheErrorLogger,
            config.diskTrimmableRegistry,
            executor,
            config.indexPopulateAtStartupEnabled
        )
    }

    override fun onAppOpenAttribution(attributionData: Map<String, String>) {
        /* no-op */
    }

    override fun onAttributionFailure(errorMessage: String) {
        /* no-op */
    }

    /**
     * A failure is only logged at debug level; no AppsFlyerHelper field changes.
     */
    override fun onConversionDataFail(errorMessage: String) {
        LogUtil.debug("AppsFlyerHelper", "onConversationDataFail: $errorMessage")
    }

    /**
     * An empty map skips the report and the attribute log and leaves channel, campaign and
     * invitedId unchanged, but the final warning still logs the current values.
     */
    override fun onConversionDataSuccess(conversionData: Map<String, Any>) {
        if (conversionData.isNotEmpty()) {
            // The report runs on AppCoroutineScope, so this callback returns without waiting for
            // it.
            CoroutineLauncher.launch(AppCoroutineScope) { reportAfData(conversionData) }
        }

        for (attrName: String in conversionData.keys) {
            LogUtil.debug("AppsFlyerHelper", "Conversion attribute: " + attrName + " = " + conversionData[attrName])
        }

        // A value that isn't a String is ignored and the previous channel stays. Unlike invitedId,
        // channel and campaign are overwritten by every later success that carries them.
        val mediaSource = conversionData["media_source"]
        if (mediaSource != null && mediaSource is String) {
            AppsFlyerHelper.channel = mediaSource
        }

        val campaign = conversionData["campaign"]
        if (campaign != null && campaign is String) {
            AppsFlyerHelper.campaign = campaign
        }

        // The as? cast gives null both when the key is missing and when the value isn't a String,
        // such as an Int.
        val invitedId = conversionData["deep_link_sub1"] as? String
        androidx.privacysandbox.ads.adservices.java.internal.a_2.m("get invitedId is ", invitedId, "AppsFlyerHelper")
        // Only the first invited id is kept and reported
        if (!invitedId.isNullOrEmpty() && AppsFlyerHelper.invitedId == null) {
            AppsFlyerHelper.invitedId = invitedId
            // The callback runs synchronously on this thread, and only if one is registered.
            AppsFlyerHelper.invitedIdCallback?.invoke(invitedId)
        }
        LogUtil.warn("AppsFlyerHelper", "handleConversionData channel:" + AppsFlyerHelper.channel + " campaign:" + AppsFlyerHelper.campaign)
    }

    /**
     * Logs under the tag "n" whatever the type; unlike onSuccess, it has no branch.
     */
    override fun onError(errorCode: Int, errorMsg: String?) {
        ChatLogHelper.logError("n", "processHistoryMsgs setReadMessage failed, code = $errorCode, desc = $errorMsg")
    }

    /**
     * Type 16 only logs. Any other value, including 6 from the secondary constructor, posts a
     * short toast from a string resource.
     */
    override fun onSuccess() {
        when (type) {
            16 -> LogUtil.debug("TUIKit-" + "n", "processHistoryMsgs setReadMessage success")
            else -> AppUtils.postShortToastRes(2131886510)
        }
    }

    /**
     * Failures of the SimpleResultCallback role (type 19, the lucky number digits) show nothing.
     */
    override fun onError(code: Int?) {
    }

    /**
     * The Systrace role (type 3, Fresco's default systrace) never traces, so the sections are
     * skipped.
     */
    override fun isTracing(): Boolean = false

    /**
     * Since isTracing always returns false, android.os.Trace is never called here or in
     * endSection, so no section is opened or closed.
     */
    override fun beginSection(name: String) {
        if (isTracing()) Trace.beginSection(name)
    }

    /**
     * Returns the shared no-op builder, so any arguments added to it are discarded.
     */
    override fun beginSectionWithArgs(name: String): FrescoSystrace.ArgsBuilder =
        FrescoSystrace.NO_OP_ARGS_BUILDER

    override fun endSection() {
        if (isTracing()) Trace.endSection()
    }

    override fun track(id: Int, type: Int): TrackOutput {
        throw UnsupportedOperationException()
    }

    // Replaces the cached attribution and tells whether one was cached before
    @Synchronized
    fun setCachedAttribution(attribution: com.facebook.internal.AppCall?): Boolean {
        // If reading throws, the error goes to CrashShieldHandler.handleThrowable and the previous value counts as absent,
        // so the method returns false.
        val previous: com.facebook.internal.AppCall? = if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(com.facebook.internal.AppCall::class.java)) {
            // The lock is this instance, so only calls made through the same object are
            // serialized.
            try {
                com.facebook.internal.AppCall.currentPendingCall
            } catch (e: Throwable) {
                com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e, com.facebook.internal.AppCall::class.java)
                null
            }
        } else {
            null
        }
        // This step also runs only while the class isn't flagged as crashing. A non-null
        // attribution is marked pending; null instead finishes the previously pending call by its
        // call id and request code. Null with nothing pending does nothing.
        if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(com.facebook.internal.AppCall::class.java)) {
            try {
                if (attribution != null) attribution.setPending()
                else previous?.let { com.facebook.internal.AppCall.finishPendingCall(it.callId, it.requestCode) }
            } catch (e: Throwable) {
                com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e, com.facebook.internal.AppCall::class.java)
            }
        }
        // True means a pending call was read before the swap. When the read was skipped or failed,
        // the result is false.
        return previous != null
    }

    companion object {
        private const val TRACE_LIMIT: Int = 1024

        @JvmField
        var instance: ForegroundStopper? = null

        /**
         * stopService returns false rather than failing when the service isn't running. Any
         * Exception it does throw is logged with its trace and not rethrown.
         */
        @JvmStatic
        fun Context.stopKeepAppForeground() {
            LogUtil.info("KeepAppForeground", "cancelKeepAppForeground. stop keep room alive when ui come back room or room session ended")
            try {
                stopService(Intent(this, KeepAppForegroundService::class.java))
            } catch (e: Exception) {
                LogUtil.logErrorWithTrace("KeepAppForeground", "cancelKeepRoomForeground: e", e)
            }
        }

        /**
         * Only non-null optional values go into the bundle, so the dialog can tell an absent
         * entry_from, share_type, region_code or show_qr_code from a set one; show_invite_friend
         * is always written. The dialog is shown with no tag and returned to the caller.
         */
        @JvmStatic
        fun FragmentManager.showShareDialog(
            shareContent: String? = null,
            isShowInviteFriend: Boolean = false,
            entryFrom: Int? = null,
            shareType: Int? = null,
            regionCode: String? = null,
            isShowQrCode: Boolean? = null,
        ): ShareDialogFragment {
            val dialog = ShareDialogFragment()
            val bundle = Bundle()
            if (shareContent != null) {
                bundle.putString("share_content", shareContent)
            }
            bundle.putBoolean("show_invite_friend", isShowInviteFriend)
            if (entryFrom != null) {
                bundle.putInt("entry_from", entryFrom)
            }
            if (shareType != null) {
                bundle.putInt("share_type", shareType)
            }
            if (regionCode != null) {
                bundle.putString("region_code", regionCode)
            }
            if (isShowQrCode != null) {
                bundle.putBoolean("show_qr_code", isShowQrCode)
            }
            dialog.setArguments(bundle)
            dialog.show(this, null)
            return dialog
        }

        /**
         * 隐藏关闭按钮
         */
        @JvmStatic
        fun Fragment.showWebDialog(url: String, containerWidthPercentage: Float = 0.8f): WebViewDialogFragment {
            // parentFragmentManager throws IllegalStateException when the fragment isn't attached
            // to a manager, so this must be called while attached.
            val fragmentManager = parentFragmentManager
            val mWebViewDialogFragment = WebViewDialogFragment()
            val args = Bundle().apply {
                putString("url", url)
                putBoolean("showCloseBtn", false)
                putFloat("container_width_percent", containerWidthPercentage)
            }
            mWebViewDialogFragment.setArguments(args)
            mWebViewDialogFragment.show(fragmentManager, null)
            return mWebViewDialogFragment
        }

        @JvmStatic
        fun Fragment.showShareDialogFromFragment() {
            // The values passed equal the defaults, so the bundle carries only show_invite_friend
            // = false.
            parentFragmentManager.showShareDialog(
                shareContent = null,
                regionCode = null,
                isShowInviteFriend = false
            )
        }

        @JvmStatic
        fun FragmentActivity.showWebDialogInActivity(url: String) {
            val fragmentManager = supportFragmentManager
            // Once state is saved, the dialog's show commit would throw IllegalStateException, so
            // the call returns and shows nothing instead.
            if (fragmentManager.isStateSaved) {
                return
            }

            val mWebViewDialogFragment = WebViewDialogFragment()
            // Unlike showWebDialog, this bundle has no showCloseBtn entry, and the width is fixed
            // at 80 percent.
            val args = Bundle().apply {
                putString("url", url)
                putFloat("container_width_percent", 0.8f)
            }
            mWebViewDialogFragment.setArguments(args)
            mWebViewDialogFragment.show(fragmentManager, null)
        }

        @JvmStatic
        fun Context.openMedalActivity(jumpToRoomMedal: Boolean) {
            val intent = Intent(this, MedalActivity::class.java)
            intent.putExtra("jumpRoomMedal", jumpToRoomMedal)
            startActivity(intent)
            // The event is logged after startActivity, so if startActivity throws, no event is
            // recorded.
            Analytics.logEvent("medal_enter_system_view")
        }

        /**
         * Builds the fragment without showing it; the caller must add it. Three keys differ from
         * their parameter names: isPageRoot is stored as isActivityRoot, isFollow as isFollower,
         * and isContactMainTab as isContactRoot.
         */
        @JvmStatic
        fun newContactSelectDialog(
            isPageRoot: Boolean,
            isFollow: Boolean,
            isSelectMode: Boolean = false,
            isMainTab: Boolean = false,
            isContactMainTab: Boolean = false,
            contactSelectAction: ContactSelectAction? = null,
        ): ContactFollowFragment {
            val contactFollowFragment = ContactFollowFragment()
            contactFollowFragment.setArguments(
                Bundle().apply {
                    putBoolean("isActivityRoot", isPageRoot)
                    putBoolean("isFollower", isFollow)
                    putBoolean("isSelectMode", isSelectMode)
                    putBoolean("isMainTab", isMainTab)
                    putBoolean("isContactRoot", isContactMainTab)
                    // With no action, the key is absent rather than holding null.
                    if (contactSelectAction != null) {
                        this.putParcelable("contact_select_action", contactSelectAction)
                    }
                }
            )
            return contactFollowFragment
        }

        /**
         * The service gets the start action plus the roomId and gameType extras. Any Exception
         * from startService, such as the IllegalStateException Android throws for some background
         * starts, is logged with its trace and swallowed.
         */
        @JvmStatic
        fun startKeepAppForeground(gameType: Int, context: Context, roomId: String) {
            LogUtil.info("KeepAppForeground", "startKeepRoomForeground for keep room alive when device no displaying main chatroom ui")
            try {
                val intent = Intent(context, KeepAppForegroundService::class.java)
                intent.action = "startKeepAppForegroundNotify"
                intent.putExtra("roomId", roomId)
                intent.putExtra("gameType", gameType)
                context.startService(intent)
            } catch (e: Exception) {
                LogUtil.logErrorWithTrace("KeepAppForeground", "startKeepAppForeground: e", e)
            }
        }
    }
}
