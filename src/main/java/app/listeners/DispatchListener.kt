/*
 * Implements five callback interfaces in one class and uses the mode fixed at construction to pick
 * what each callback does. The callbacks dismiss QMUI dialog actions, compress picked images with
 * Luban, start uCrop with aspect and size options for each purpose, turn on Facebook SDK integrity
 * and measurement parts after a feature check, and store the FCM registration token. Each callback
 * acts only on the mode values it lists, and every other value goes to that method's else branch.
 * Most feature branches follow one pattern: stop when disabled or when CrashShield reports the
 * class as crashing, load settings, set the manager's enabled flag from what was loaded, and pass
 * any throwable to CrashShield. The token callback ignores mode.
 */
package app.listeners

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.facebook.LoggingBehavior
import com.facebook.internal.FeatureManager
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.GraphRequest
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.engine.CropFileEngine
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.tencent.mars.xlog.Log

import org.json.JSONException

import analytics.Analytics
import app.compress.CompressCallback
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashShield
import app.crop.ResultCallback
import app.velnevan.MediaVelnevanWatchDog
import app.log.XlogHelper as LogMirror
import app.log.LogUtil
import app.common.ChatRoomProvider as ConsoleLog
import app.push.OfflinePushConfigs
import app.sdk.deferred.DeferredTasks
import app.sdk.events.BackgroundActionCallback
import app.sdk.events.CaptchaCallback
import app.sdk.integrity.BlocklistManager
import app.sdk.integrity.FilteredEventsManager
import app.sdk.integrity.ParamSchemaManager
import app.sdk.integrity.RedactionManager
import app.sdk.integrity.RuleMatchingManager
import app.sdk.integrity.SensitiveParamsFilter
import app.sdk.integrity.StandardParamsManager
import app.sdk.integrity.blocklistEvents
import app.sdk.integrity.redactedEvents
import app.sdk.integrity.schemaRestrictions
import com.facebook.internal.Logger as GraphLogger
import app.sdk.measurement.MeasurementClient
import app.sdk.sandbox.PrivacySandboxTrigger
import app.sdk.support.FeatureSupport
import app.tasks.TaskRunnable
import app.ui.bridge.CallbackAdapter
import androidx.fragment.app.Fragment

class DispatchListener(
    val mode: Int
) : QMUIDialogAction.ActionListener,
    OnCompleteListener<String>,
    CompressFileEngine,
    CropFileEngine,
    FeatureManager.Callback {

    /**
     * The extra argument is accepted and dropped; only mode is kept.
     */
    constructor(mode: Int, extra: Any?) : this(mode)

    override fun onStartCompress(
        context: Context,
        source: ArrayList<Uri>,
        call: OnKeyValueResultCallbackListener,
    ) {
        // Compresses the source images with Luban and sends the results to call through a listener
        // chosen by mode.
        val builder = top.zibin.luban.Luban.with(context)
        builder.ignoreBy(100)
        builder.load(source)
        // The later ignoreBy(120) replaces the 100 set earlier and is the threshold in effect at
        // launch; files under that size in KB are not compressed.
        builder.ignoreBy(120)
        when (mode) {
            // Mode 11 wraps call in CompressCallback; every other mode uses CallbackAdapter with
            // 28.
            11 -> builder.setCompressListener(CompressCallback(call))
            else -> builder.setCompressListener(CallbackAdapter(28, call))
        }
        builder.launch()
    }

    /**
     * Every mode dismisses the dialog; only mode 2 does more after that.
     */
    override fun onClick(dialog: QMUIDialog, index: Int) {
        when (mode) {
            0, 1, 3, 4, 6, 7, 8, 9, 10 -> {
                dialog.dismiss()
            }

            2 -> {
                dialog.dismiss()
                // Creates the shared watchdog on first use with double-checked locking; the second
                // null check inside the lock stops a thread that waited from replacing an instance
                // created meanwhile.
                if (MediaVelnevanWatchDog.instance == null) {
                    synchronized(MediaVelnevanWatchDog::class.java) {
                        if (MediaVelnevanWatchDog.instance == null) {
                            MediaVelnevanWatchDog.instance = MediaVelnevanWatchDog()
                        }
                    }
                }
                val velnevanWatchDog = MediaVelnevanWatchDog.instance!!
                val inactiveWatcher = velnevanWatchDog.inactiveWatcher
                val pageTag = inactiveWatcher.pageTag as String?
                inactiveWatcher.record(3, pageTag ?: "")
                // A running countdown is cancelled before startWatch begins watching again.
                if (inactiveWatcher.countingDown) {
                    inactiveWatcher.cancelCountDown()
                    LogUtil.info("InactiveWatcher", "cancelVelnevanThisTime cancelCountDown")
                }
                inactiveWatcher.startWatch()
                Analytics.logEvent("inactive_keep_stay_click")
            }

            else -> {
                dialog.dismiss()
            }
        }
    }

    override fun onStartCrop(
        fragment: Fragment,
        inputUri: Uri,
        outputUri: Uri,
        dataSource: ArrayList<String>,
        requestCode: Int,
    ) {
        // Each branch builds a uCrop request from inputUri, outputUri and dataSource and starts it
        // from the fragment with request code 69, so the result returns to that fragment under 69;
        // mode only changes the options merged into the request.
        when (mode) {
            12 -> {
                LogUtil.info("PhotoUtils", "pickImage srcUri:${inputUri.path}, destinationUri:$outputUri")
                // Mode 12 starts the request with its default options and adds none.
                ResultCallback.of(inputUri, outputUri, dataSource).start(fragment.requireContext(), fragment, 69)
            }

            13 -> {
                LogUtil.info("PhotoUtils", "pickProfilerBackground srcUri:${inputUri.path}, destinationUri:$outputUri")
                val cropRequest = ResultCallback.of(inputUri, outputUri, dataSource)
                // Square crop (1080:1080 is a 1:1 ratio), output capped at 1080×1080 pixels, crop
                // frame shown; putAll overwrites any matching keys already in the request's
                // options.
                val options = Bundle().apply {
                    putFloat("com.yalantis.ucrop.AspectRatioX", 1080f)
                    putFloat("com.yalantis.ucrop.AspectRatioY", 1080f)
                    putInt("com.yalantis.ucrop.MaxSizeX", 1080)
                    putInt("com.yalantis.ucrop.MaxSizeY", 1080)
                    putBoolean("com.yalantis.ucrop.ShowCropFrame", true)
                }
                (cropRequest.options as Bundle).putAll(options)
                cropRequest.start(fragment.requireContext(), fragment, 69)
            }

            14 -> {
                LogUtil.info("PhotoUtils", "pickChatBackground srcUri:${inputUri.path}, destinationUri:$outputUri")
                val cropRequest = ResultCallback.of(inputUri, outputUri, dataSource)
                // Only the crop frame is set, so the aspect ratio and output size stay at the
                // request's defaults.
                val options = Bundle().apply {
                    putBoolean("com.yalantis.ucrop.ShowCropFrame", true)
                }
                (cropRequest.options as Bundle).putAll(options)
                cropRequest.start(fragment.requireContext(), fragment, 69)
            }

            16 -> {
                LogUtil.info("PhotoUtils", "pickBackground srcUri:${inputUri.path}, destinationUri:$outputUri")
                val cropRequest = ResultCallback.of(inputUri, outputUri, dataSource)
                val options = Bundle().apply {
                    // Portrait ratio of 750:1334, with output capped at the same 750×1334 pixels.
                    putFloat("com.yalantis.ucrop.AspectRatioX", 750f)
                    putFloat("com.yalantis.ucrop.AspectRatioY", 1334f)
                    putInt("com.yalantis.ucrop.MaxSizeX", 750)
                    putInt("com.yalantis.ucrop.MaxSizeY", 1334)
                    putBoolean("com.yalantis.ucrop.ShowCropFrame", true)
                }
                (cropRequest.options as Bundle).putAll(options)
                cropRequest.start(fragment.requireContext(), fragment, 69)
            }

            else -> {
                // Any other mode, 15 included, crops an avatar: square, at most 1080×1080, with a
                // circular dimmed overlay and the rectangular frame hidden.
                LogUtil.info("PhotoUtils", "pickAvatar srcUri:${inputUri.path}, destinationUri:$outputUri")
                val cropRequest = ResultCallback.of(inputUri, outputUri, dataSource)
                val options = Bundle().apply {
                    putFloat("com.yalantis.ucrop.AspectRatioX", 1080f)
                    putFloat("com.yalantis.ucrop.AspectRatioY", 1080f)
                    putInt("com.yalantis.ucrop.MaxSizeX", 1080)
                    putInt("com.yalantis.ucrop.MaxSizeY", 1080)
                    putBoolean("com.yalantis.ucrop.CircleDimmedLayer", true)
                    putBoolean("com.yalantis.ucrop.ShowCropFrame", false)
                }
                (cropRequest.options as Bundle).putAll(options)
                cropRequest.start(fragment.requireContext(), fragment, 69)
            }
        }
    }


    /**
     * Called by the feature check with enable; every branch does nothing when enable is false.
     * Modes 19 to 28 each turn on one SDK part, and any other mode sets up the privacy sandbox
     * trigger.
     */
    override fun onCompleted(enable: Boolean) {
        when (mode) {
            19 -> {
                if (enable && !CrashShield.isObjectCrashing(DeferredTasks::class.java)) {
                    // The outer catch only gets throwables that are not Exceptions, such as
                    // Errors, and reports them to CrashShield.
                    try {
                        try {
                            com.facebook.FacebookSdk.getExecutor().execute(TaskRunnable(25))
                        } catch (e: Exception) {
                            // scheduling failures are ignored
                        }
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(e, DeferredTasks::class.java)
                    }
                }
            }

            20 -> {
                if (enable && !CrashShield.isObjectCrashing(BlocklistManager::class.java)) {
                    try {
                        // The blocklist loads only while the manager is disabled; once enabled is
                        // true, later calls do nothing.
                        if (!BlocklistManager.enabled) {
                            if (!CrashShield.isObjectCrashing(BlocklistManager)) {
                                try {
                                    // When settings are null, the blocklist keeps its previous
                                    // value and enabled is computed from that.
                                    val settings = FetchedAppSettingsManager.queryAppSettings(com.facebook.FacebookSdk.getApplicationId(), false)
                                    if (settings != null) {
                                        val blocklistJson = settings.blocklistEvents
                                        val crashing = CrashShield.isObjectCrashing(BlocklistManager)
                                        var blocklist: Set<String>? = null
                                        if (!crashing) {
                                            try {
                                                blocklist = try {
                                                    // A null blocklistJson makes !! throw, which the
                                                    // inner catch turns into an empty set, and a parse
                                                    // failure does the same; if CrashShield reports the
                                                    // manager as crashing, null is written instead.
                                                    com.facebook.internal.Utility.jsonArrayToSet(blocklistJson!!) ?: HashSet()
                                                } catch (e: Exception) {
                                                    HashSet()
                                                }
                                            } catch (e: Throwable) {
                                                CrashShield.handleThrowable(e, BlocklistManager)
                                            }
                                        }
                                        BlocklistManager.blocklist = blocklist
                                    }
                                } catch (e: Throwable) {
                                    CrashShield.handleThrowable(e, BlocklistManager)
                                }
                            }
                            // Enabled only for a non-empty blocklist: a settings array of two
                            // event names gives true, while an empty or missing array gives false.
                            BlocklistManager.enabled = !BlocklistManager.blocklist.isNullOrEmpty()
                        }
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(e, BlocklistManager::class.java)
                    }
                }
            }

            21 -> {
                if (enable && !CrashShield.isObjectCrashing(CaptchaCallback::class.java)) {
                    try {
                        // Without platform support, the unsupported callback runs instead;
                        // otherwise started is set to true before start is called.
                        if (!FeatureSupport.isSupported()) {
                            BackgroundActionCallback.onUnsupported()
                        } else {
                            CaptchaCallback.started.set(true)
                            CaptchaCallback.start()
                        }
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(e, CaptchaCallback::class.java)
                    }
                }
            }

            22 -> {
                if (enable && !CrashShield.isObjectCrashing(RedactionManager::class.java)) {
                    try {
                        // As with the blocklist, redactions load only while the manager is
                        // disabled.
                        if (!RedactionManager.enabled) {
                            if (!CrashShield.isObjectCrashing(RedactionManager)) {
                                try {
                                    val settings = FetchedAppSettingsManager.queryAppSettings(com.facebook.FacebookSdk.getApplicationId(), false)
                                    if (settings != null) {
                                        RedactionManager.loadRedactions(settings.redactedEvents)
                                    }
                                } catch (e: Throwable) {
                                    CrashShield.handleThrowable(e, RedactionManager)
                                }
                            }
                            // Enabled when either the redacted params or the redacted events are
                            // non-empty.
                            RedactionManager.enabled =
                                !RedactionManager.redactedParams.isEmpty() || !RedactionManager.redactedEvents.isEmpty()
                        }
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(e, RedactionManager::class.java)
                    }
                }
            }

            23 -> {
                if (enable && !CrashShield.isObjectCrashing(RuleMatchingManager::class.java)) {
                    try {
                        // enabled is set before loadRules, so it stays true even if loadRules
                        // throws.
                        RuleMatchingManager.enabled = true
                        RuleMatchingManager.loadRules()
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(e, RuleMatchingManager::class.java)
                    }
                }
            }

            24 -> {
                if (enable && !CrashShield.isObjectCrashing(ParamSchemaManager::class.java)) {
                    try {
                        if (!CrashShield.isObjectCrashing(ParamSchemaManager)) {
                            try {
                                val settings = FetchedAppSettingsManager.queryAppSettings(com.facebook.FacebookSdk.getApplicationId(), false)
                                if (settings != null) {
                                    // Null settings leave any earlier schema in place.
                                    ParamSchemaManager.schema = settings.schemaRestrictions
                                }
                            } catch (e: Throwable) {
                                CrashShield.handleThrowable(e, ParamSchemaManager)
                            }
                        }
                        // The flag is only ever set to true here; a null schema leaves it as it
                        // was.
                        if (ParamSchemaManager.schema != null) {
                            ParamSchemaManager.enabled = true
                        }
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(e, ParamSchemaManager::class.java)
                    }
                }
            }

            25 -> {
                if (enable && !CrashShield.isObjectCrashing(StandardParamsManager::class.java)) {
                    try {
                        if (!CrashShield.isObjectCrashing(StandardParamsManager)) {
                            try {
                                val settings = FetchedAppSettingsManager.queryAppSettings(com.facebook.FacebookSdk.getApplicationId(), false)
                                if (settings != null) {
                                    // A null setting, or a null set from jsonArrayToSet, keeps the
                                    // previous standardParams.
                                    val loaded = settings.protectedModeStandardParamsSetting?.let { com.facebook.internal.Utility.jsonArrayToSet(it) }
                                    if (loaded != null) {
                                        StandardParamsManager.standardParams = loaded
                                    }
                                }
                            } catch (e: Throwable) {
                                CrashShield.handleThrowable(e, StandardParamsManager)
                            }
                        }
                        val current = StandardParamsManager.standardParams
                        // Enabled only for a non-null, non-empty set; otherwise the flag is left
                        // unchanged.
                        if (current != null && !current.isEmpty()) {
                            StandardParamsManager.enabled = true
                        }
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(e, StandardParamsManager::class.java)
                    }
                }
            }

            26 -> {
                if (enable && !CrashShield.isObjectCrashing(SensitiveParamsFilter::class.java)) {
                    try {
                        SensitiveParamsFilter.load()
                        // Enabled only when load produced at least one sensitive param; an empty
                        // result leaves the flag unchanged.
                        if (!SensitiveParamsFilter.sensitiveParams.isEmpty()) {
                            SensitiveParamsFilter.enabled = true
                        }
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(e, SensitiveParamsFilter::class.java)
                    }
                }
            }

            27 -> {
                if (enable && !CrashShield.isObjectCrashing(FilteredEventsManager::class.java)) {
                    try {
                        FilteredEventsManager.load()
                        // Unlike the other branches, this one sets enabled to false when both
                        // collections are empty and to true when either has entries.
                        if (FilteredEventsManager.filteredEvents.isEmpty() && FilteredEventsManager.filteredParams.isEmpty()) {
                            FilteredEventsManager.enabled = false
                        } else {
                            FilteredEventsManager.enabled = true
                        }
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(e, FilteredEventsManager::class.java)
                    }
                }
            }

            28 -> {
                // This branch has no CrashShield guard; only JSONException is caught, and it is
                // logged with its stack trace.
                if (enable) {
                    val behavior = LoggingBehavior.APP_EVENTS
                    try {
                        val callback = com.facebook.FailureLoggingGraphCallback(1)
                        // Builds a GET request to the cloudbridge_settings path under com.facebook.FacebookSdk.getApplicationId().
                        val request = GraphRequest(null, com.facebook.FacebookSdk.getApplicationId() + "/cloudbridge_settings", null, com.facebook.HttpMethod.GET, callback)
                        GraphLogger.log(behavior, "o1.c", " \n\nCreating Graph Request: \n=============\n%s\n\n ", request)
                        // The request runs asynchronously, and its response goes to
                        // FailureLoggingGraphCallback(1).
                        request.executeAsync()
                    } catch (e: JSONException) {
                        GraphLogger.log(
                            behavior,
                            "o1.c",
                            " \n\nGraph Request Exception: \n=============\n%s\n\n ",
                            e.stackTraceToString()
                        )
                    }
                }
            }

            else -> {
                if (enable && !CrashShield.isObjectCrashing(PrivacySandboxTrigger::class.java)) {
                    try {
                        // enabled is set before the client is built, so it stays true if building
                        // MeasurementClient throws; the trigger URL is built from the SDK's
                        // configured domain.
                        PrivacySandboxTrigger.enabled = true
                        PrivacySandboxTrigger.measurementClient = MeasurementClient(com.facebook.FacebookSdk.getApplicationContext())
                        PrivacySandboxTrigger.triggerUrl =
                            "https://www." + com.facebook.FacebookSdk.getFacebookDomain() + "/privacy_sandbox/mobile/register/trigger"
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(e, PrivacySandboxTrigger::class.java)
                    }
                }
            }
        }
    }

    /**
     * Receives the FCM registration token task; mode plays no part here.
     */
    override fun onComplete(webViewResult: Task<String>) {
        if (webViewResult.isSuccessful) {
            // On success, the token goes into both the field and the LiveData, and then the
            // offline push config is applied.
            val pushNotificationToken = webViewResult.result as String?
            OfflinePushConfigs.pushToken = pushNotificationToken
            // Assigning LiveData.value calls setValue, which must run on the main thread.
            OfflinePushConfigs.pushTokenLiveData.value = pushNotificationToken
            OfflinePushConfigs.applyOfflinePushConfig()
            androidx.privacysandbox.ads.adservices.java.internal.a_2.m(
                "FirebaseMessaging google fcm onNewToken. token:",
                OfflinePushConfigs.pushToken,
                "GoogleFCMMsgSetter"
            )
        } else {
            val exception = webViewResult.exception
            // The failure goes to three places: ConsoleLog.logError, xlog when it is ready, and
            // LogUtil's printer with the stack trace appended.
            ConsoleLog.logError(5, "GoogleFCMMsgSetter", "Fetching FCM registration token failed", exception)
            if (LogMirror.xlogReady) {
                val mirrored = "Fetching FCM registration token failed [th]: $exception"
                Log.w("GoogleFCMMsgSetter", mirrored)
                LogMirror.xlogAnalyzer?.recordLogSize(mirrored)
            }
            val message = LogUtil.appendStackTrace("Fetching FCM registration token failed", exception)
            if (!TextUtils.isEmpty(message)) {
                val printer = LogUtil.logger
                // The 512-character limit is inclusive, so a message of exactly 512 characters is
                // printed in one call.
                if (message.length <= 512) {
                    printer.info("GoogleFCMMsgSetter", message)
                } else {
                    // long messages are printed in chunks
                    for (chunk in LogUtil.splitMessage(message) as ArrayList<String>) {
                        printer.info("GoogleFCMMsgSetter", chunk)
                    }
                }
            }
            // On failure, both the token and the LiveData are set to null, so observers see no
            // token rather than an old one.
            OfflinePushConfigs.pushToken = null
            OfflinePushConfigs.pushTokenLiveData.value = null
        }
    }
}
