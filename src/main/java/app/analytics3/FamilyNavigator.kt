/*
 * Collects app-wide helpers on one object. The companion's static methods build the contact-select
 * fragment and the intents for the picture and family screens. They also send app events through
 * the Facebook SDK's dispatcher, on-device, attribution and PACA steps, read the install referrer
 * and schedule a daily task. Shared state is held outside the class: AppEventsSettings holds the
 * lock, the background executor and the activate-app flag, and the app-event shared preferences
 * hold the referrer. Most SDK calls first ask CrashShield whether a class is flagged as crashing,
 * skip it if so, and report any throwable instead of letting it escape. The instance members
 * implement several library callback interfaces, each handing its call to a small function of this
 * class.
 */
package app.analytics3

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import androidx.profileinstaller.ProfileInstaller
import androidx.recyclerview.widget.ItemTouchUIUtil
import com.facebook.appevents.AccessTokenAppIdPair as AccessTokenAppId
import com.facebook.appevents.AppEvent
import appevents.AppEventsSettings
import appevents.EventDispatcher
import appevents.OperationalParameters
import attribution.AttributionTriggers
import callbacks.ReferrerCallback
import com.android.installreferrer.api.InstallReferrerClient
import com.bumptech.glide.util.pool.FactoryPools.Resetter
import com.facebook.LoggingBehavior
import com.facebook.FacebookSdk
import com.facebook.common.references.ResourceReleaser
import com.facebook.imagepipeline.core.ImagePipelineExperiments.ProducerFactoryMethod
import com.facebook.internal.FacebookRequestErrorClassification
import com.facebook.internal.FeatureManager
import com.facebook.r_2
import com.telvilia.net.request.entity.SimpleResultCallback
import com.telvilia.vgo.module.family.detail.FamilyActivity
import com.telvilia.widget.widget.ui.picture.PictureActivity
import com.luck.picture.lib.app.IApp
import com.tencent.qcloud.tim.uikit.component.photoview.OnSingleFlingListener
import app.friend.list.FriendListFragment as ContactListFragment
import app.contactselect.ContactSelectAction
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashShield
import eventparams.ParameterRouter
import com.facebook.appevents.internal.AutomaticAnalyticsLogger
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import com.facebook.internal.Logger
import ondevice.OnDeviceEventTask
import ondevice.OnDeviceProcessing
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import paca.PacaProcessor
import referrer.ReferrerStateListener
import app.ui.dispatch3.AnalyticsEvent
import tasks.DailyTask
import analytics.Analytics
import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.facebook.cache.common.CacheKey
import com.facebook.common.memory.ByteArrayPool
import com.facebook.common.memory.PooledByteBuffer
import com.facebook.common.memory.PooledByteBufferFactory
import com.facebook.common.memory.PooledByteStreams
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory
import com.facebook.imagepipeline.cache.BufferedDiskCache
import com.facebook.imagepipeline.cache.CacheKeyFactory
import com.facebook.imagepipeline.cache.MemoryCache
import com.facebook.imagepipeline.core.CloseableReferenceFactory
import com.facebook.imagepipeline.core.ExecutorSupplier
import com.facebook.imagepipeline.core.ProducerFactory
import com.facebook.imagepipeline.decoder.ImageDecoder
import com.facebook.imagepipeline.decoder.ProgressiveJpegConfig
import com.facebook.imagepipeline.image.CloseableImage
import com.luck.picture.lib.engine.PictureSelectorEngine

/**
 * Keeps no instance fields, so every instance behaves the same; the two companion getters differ
 * only in which field holds the object and in whether creation is locked.
 */
class FamilyNavigator : IApp, SimpleResultCallback, ItemTouchUIUtil, OnSingleFlingListener,
    Resetter<Any>, ProfileInstaller.DiagnosticsCallback, ResourceReleaser<Any>,
    ProducerFactoryMethod {
    companion object {
        @JvmField
        var INSTANCE: FamilyNavigator? = null

        /**
         * Kept apart from INSTANCE, so getSecondaryInstance and getInstance hand out two different
         * objects.
         */
        @JvmField
        var altInstance: FamilyNavigator? = null

        @JvmStatic
        fun getInstance(): FamilyNavigator {
            // The first check skips the lock once an object exists. The second check, inside the
            // lock, stops two threads that both saw null from each creating one.
            if (INSTANCE == null) {
                synchronized(FamilyNavigator::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = FamilyNavigator()
                    }
                }
            }
            return INSTANCE!!
        }

        @JvmStatic
        fun getSecondaryInstance(): FamilyNavigator {
            // Created on the first call without taking a lock, then reused on every later call.
            if (altInstance == null) {
                altInstance = FamilyNavigator()
            }
            return altInstance!!
        }

        @JvmStatic
        fun checkLoggingEnabled(): Int {
            // Returns 1 while CrashShield has not flagged AppEventsSettings and 0 once it has,
            // read under the same settings lock that scheduleDailyTask takes.
            synchronized(AppEventsSettings.getLock()) {
                return if (!CrashShield.isObjectCrashing(AppEventsSettings::class.java)) 1 else 0
            }
        }

        // Bits of defaultsMask mark the arguments that fall back to their defaults.
        @JvmStatic
        fun createContactSelectFragment(
            selectMode: Boolean,
            activityRoot: Boolean,
            action: ContactSelectAction?,
            defaultsMask: Int,
        ): ContactListFragment {
            // Local copies are needed because Kotlin parameters are read-only and the mask may
            // override them.
            var isSelectMode = selectMode
            var isActivityRoot = activityRoot
            var selectAction = action
            // Bit 1 forces isSelectMode false and bit 2 forces isActivityRoot false, so a mask of
            // 0x03 clears both whatever the caller passed.
            if ((defaultsMask and 1) != 0) {
                isSelectMode = false
            }
            if ((defaultsMask and 2) != 0) {
                isActivityRoot = false
            }
            // norreLor and isContactRoot have no parameter of their own: each is true unless bit
            // 4 or bit 8 is set. For example, a mask of 0x05 makes both isSelectMode and norreLor
            // false.
            val norreLor = (defaultsMask and 4) == 0
            val isContactRoot = (defaultsMask and 8) == 0
            // With bit 0x10 the action is dropped, so the bundle gets no contact_select_action key
            // at all rather than a null one.
            if ((defaultsMask and 0x10) != 0) {
                selectAction = null
            }
            // The flags travel only through the arguments bundle, so the fragment can read them
            // again after it is recreated from saved state.
            val fragment = ContactListFragment()
            val bundle = Bundle().apply {
                putBoolean("isSelectMode", isSelectMode)
                putBoolean("isActivityRoot", isActivityRoot)
                putBoolean("norreLor", norreLor)
                putBoolean("isContactRoot", isContactRoot)
                if (selectAction != null) {
                    putParcelable("contact_select_action", selectAction)
                }
            }
            fragment.setArguments(bundle)
            return fragment
        }

        @JvmStatic
        fun createErrorClassification(): FacebookRequestErrorClassification {
            // Each code maps to a null subcode set, the same shape that parseErrorCodes yields for
            // an item without subcodes.
            val errorsSuccess = hashMapOf<Int, Set<Int>?>(
                Pair(2, null),
                Pair(4, null),
                Pair(9, null),
                Pair(17, null),
                Pair(341, null)
            )
            val adminApprovalRequired = hashMapOf<Int, Set<Int>?>(
                Pair(102, null),
                Pair(190, null),
                Pair(412, null)
            )
            // Only the second and third constructor slots are filled; all other slots are null.
            return FacebookRequestErrorClassification(null, errorsSuccess, adminApprovalRequired, null, null, null)
        }

        @JvmStatic
        fun getInstallReferrer(): String? {
            // Used only when the listener below is built, that is, only while no referrer has been
            // marked as stored.
            val callback = ReferrerCallback(16)

            val context = com.facebook.FacebookSdk.getApplicationContext()

            val preferences =
                context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)

            // A missing or false is_referrer_updated starts a connection; once it is true, this
            // method only reads the stored value.
            if (!preferences.getBoolean("is_referrer_updated", false)) {
                val installReferrerClient = InstallReferrerClient.newBuilder(com.facebook.FacebookSdk.getApplicationContext()).build()

                val referrerStateListener = ReferrerStateListener(
                    installReferrerClient,
                    16,
                    callback
                )

                // A failure to start the connection is caught and dropped, leaving whatever
                // install_referrer already holds in preferences.
                try {
                    //Start Connection with Referrer Client
                    installReferrerClient.startConnection(referrerStateListener)
                } catch (e: Exception) {
                }

            }

            val context1 = com.facebook.FacebookSdk.getApplicationContext()

            val sharedPreferences1 =
                context1.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)

            // Read right away, without waiting for the connection started above; returns null when
            // no install_referrer string is stored yet.
            return sharedPreferences1.getString("install_referrer", null)

        }

        /**
         * Sends one event down four independent steps in order: the general dispatcher, on-device
         * processing, attribution triggers and PACA. Last, for explicit events only, it checks
         * whether activate-app has been logged. A throwable in the dispatcher, on-device, PACA or
         * settings steps is handed to CrashShield, and the steps after it still run.
         */
        @JvmStatic
        fun logAppEvent(appEvent: AppEvent, accessTokenAppId: AccessTokenAppId) {


            if (!CrashShield.isObjectCrashing(EventDispatcher::class.java)) {
                try {
                    // Queued on the dispatcher's executor and so runs later on another thread;
                    // skipped entirely once EventDispatcher is flagged as crashing.
                    EventDispatcher.executor.execute(r_2(accessTokenAppId, 18, appEvent))
                } catch (th: Throwable) {
                    CrashShield.handleThrowable(th, EventDispatcher::class.java)
                }
            }

            val onDeviceProcessingEnabled = FeatureManager.isEnabled(FeatureManager.Feature.OnDevicePostInstallEventProcessing)
            val eventName = appEvent.name
            val isImplicit = appEvent.isImplicit

            // The on-device step needs both the feature flag and OnDeviceProcessing.isEnabled() to
            // be true.
            if (onDeviceProcessingEnabled && OnDeviceProcessing.isEnabled()) {
                val appID = accessTokenAppId.applicationId

                if (!CrashShield.isObjectCrashing(OnDeviceProcessing::class.java)) {
                    try {
                        val processing = OnDeviceProcessing

                        if (!CrashShield.isObjectCrashing(processing)) {
                            // Implicit events are only sent when they are on the allowed list
                            val isAllowed = if (isImplicit) {
                                try {
                                    OnDeviceProcessing.allowedImplicitEvents.contains(eventName)
                                } catch (t: Throwable) {
                                    CrashShield.handleThrowable(t, processing)
                                    // A throwable during the lookup is reported and counts as not
                                    // allowed, so that implicit event is not sent.
                                    false
                                }
                            } else {
                                // For explicit events this value is never read, since the test
                                // below passes them on !isImplicit alone.
                                false
                            }

                            // Example: isImplicit false sends the event; isImplicit true with a
                            // name missing from the list skips it.
                            if (!isImplicit || isAllowed) {
                                com.facebook.FacebookSdk.getExecutor().execute(
                                    OnDeviceEventTask(
                                        appID,
                                        appEvent,
                                        0
                                    )
                                )
                            }
                        }
                    } catch (t: Throwable) {
                        CrashShield.handleThrowable(t, OnDeviceProcessing::class.java)
                    }
                }
            }

            if (FeatureManager.isEnabled(FeatureManager.Feature.GPSARATriggers)) {
                // Runs whenever its flag is on, whatever the on-device step decided.
                AttributionTriggers.sendEvent(accessTokenAppId.applicationId, appEvent)
            }

            if (FeatureManager.isEnabled(FeatureManager.Feature.GPSPACAProcessing)) {
                val instance = PacaProcessor
                val applicationId = accessTokenAppId.applicationId

                if (!CrashShield.isObjectCrashing(instance)) {
                    try {
                        // Initialization happens on the first event that reaches this step, and
                        // enabled is read only after it.
                        if (!PacaProcessor.initialized) {
                            PacaProcessor.initialize()
                        }

                        if (PacaProcessor.enabled) {
                            var pacaEventName: String? = null
                            // getString throws when _eventName is missing; the warning is logged
                            // and process still runs with a null name, as it does when the event
                            // has no JSON object.
                            try {
                                val jsonObject = appEvent.jsonObject
                                if (jsonObject != null) {
                                    pacaEventName = jsonObject.getString("_eventName")
                                }
                            } catch (exception: JSONException) {
                                Log.w(PacaProcessor.TAG, "Failed to get event name from event.")
                            }

                            instance.process(applicationId, pacaEventName)
                        }
                    } catch (t: Throwable) {
                        CrashShield.handleThrowable(t, instance)
                    }
                }
            }

            if (!isImplicit) {
                // Stays false when AppEventsSettings is flagged or the read throws, which leads
                // into the branch below.
                var isEligible = false
                if (!CrashShield.isObjectCrashing(AppEventsSettings::class.java)) {
                    try {
                        isEligible = AppEventsSettings.activateAppLogged
                    } catch (th: Throwable) {
                        CrashShield.handleThrowable(th, AppEventsSettings::class.java)
                    }
                }

                // Not yet logged: the activate-app event itself sets the flag, while any other
                // explicit event only logs a warning; that event was already dispatched above
                // either way.
                if (!isEligible) {
                    if ("fb_mobile_activate_app" == eventName) {
                        if (!CrashShield.isObjectCrashing(AppEventsSettings::class.java)) {
                            try {
                                AppEventsSettings.activateAppLogged = true
                            } catch (th2: Throwable) {
                                CrashShield.handleThrowable(th2, AppEventsSettings::class.java)
                            }
                        }
                    } else {
                        Logger.log(
                            LoggingBehavior.APP_EVENTS,
                            "AppEvents",
                            "Warning: Please call AppEventsLogger.activateApp(...)from the long-lived activity's onResume() methodbefore logging other app events."
                        )
                    }
                }
            }
        }

        /**
         * Sets up one single-thread scheduler for the process. A later call finds an executor
         * already stored and returns before scheduling a second task.
         */
        @JvmStatic
        fun scheduleDailyTask() {
            // The check and the store happen under one lock, so two callers at the same time
            // cannot both install an executor.
            synchronized(AppEventsSettings.getLock()) {
                if (AppEventsSettings.currentExecutor() != null) {
                    return
                }

                val scheduledThreadPoolExecutor = ScheduledThreadPoolExecutor(1)

                if (!CrashShield.isObjectCrashing(AppEventsSettings::class.java)) {
                    try {
                        AppEventsSettings.backgroundExecutor = scheduledThreadPoolExecutor
                    } catch (th: Throwable) {
                        CrashShield.handleThrowable(th, AppEventsSettings::class.java)
                    }
                }
            }

            val task = DailyTask(24)

            // Read back from AppEventsSettings rather than from the local variable, so the task
            // runs on whatever executor is stored there.
            val executor = checkNotNull(AppEventsSettings.currentExecutor())
            // Runs at once (delay 0) and then every 86400 seconds, which is every 24 hours.
            executor.scheduleAtFixedRate(task, 0, 86400, TimeUnit.SECONDS)
        }

        /**
         * Adds two flag parameters always and two more for a manual purchase, each through
         * ParameterRouter. Each returned pair is passed into the next call, so earlier additions
         * are kept.
         */
        @JvmStatic
        fun buildEventParams(
            params: Bundle?,
            operationalParameters: OperationalParameters?,
            isImplicitLogging: Boolean,
        ): Pair<Bundle?, OperationalParameters?> {
            // Flag values are the strings "1" and "0", not booleans.
            val nameKey = if (AutomaticAnalyticsLogger.isImplicitPurchaseLoggingEnabled()) {
                "1"
            } else {
                "0"
            }

            var pair = ParameterRouter.addParameter(
                "is_implicit_purchase_logging_enabled",
                nameKey,
                params,
                operationalParameters
            )

            // The product id may come from params or from the operational parameters; a value that
            // is not a String counts as absent.
            val itemCode = ParameterRouter.getParameter("fb_iap_product_id", params, operationalParameters)
            val productId = if (itemCode is String) itemCode else null

            // Checks the caller's original params for fb_content_id. Example: explicit logging, no
            // fb_content_id and a product id "p1" add fb_content_id=p1 and
            // android_dynamic_ads_content_id=client_manual. Implicit logging adds neither.
            if (!isImplicitLogging && (if (params != null) params.getString("fb_content_id") else null) == null && productId != null) {
                val contentIdPair = ParameterRouter.addParameter(
                    "fb_content_id",
                    productId,
                    pair.first,
                    pair.second
                )
                // Builds on contentIdPair, so the pair kept in pair holds both the content id and
                // the dynamic-ads marker.
                pair = ParameterRouter.addParameter(
                    "android_dynamic_ads_content_id",
                    "client_manual",
                    contentIdPair.first,
                    contentIdPair.second
                )
            }

            val automaticRotation = if (FacebookSdk.getAutoLogAppEventsEnabled()) "1" else "0"

            // Always the last parameter added, on top of whatever the content-id branch produced.
            val autoLogPair = ParameterRouter.addParameter(
                "is_autolog_app_events_enabled",
                automaticRotation,
                pair.first,
                pair.second
            )

            return Pair(autoLogPair.first, autoLogPair.second)
        }

        /**
         * Turns an items array of {code, subcodes} objects into a map from each code to its
         * subcode set. It returns null when items is missing or empty, but it can return an empty
         * map when no item is usable.
         */
        @JvmStatic
        fun parseErrorCodes(obj: JSONObject): HashMap<Int, HashSet<Int>?>? {
            val optJSONArray: JSONArray? = obj.optJSONArray("items")

            if (optJSONArray == null || optJSONArray.length() == 0) {
                return null
            }

            val hashMap = HashMap<Int, HashSet<Int>?>()

            val length = optJSONArray.length()
            var i = 0
            while (i < length) {
                val optJSONObject: JSONObject? = optJSONArray.optJSONObject(i)

                if (optJSONObject != null) {
                    // optInt gives 0 for a missing or non-numeric code, so such items are skipped
                    // along with a literal code 0.
                    val optInt: Int = optJSONObject.optInt("code")

                    if (optInt != 0) {
                        val optJSONArray2: JSONArray? =
                            optJSONObject.optJSONArray("subcodes")

                        // A missing or empty subcodes array maps the code to null, while an array
                        // of only zeros gives an empty set. Example: {code:190} gives 190 to null,
                        // and {code:102, subcodes:[0,463]} gives 102 to {463}.
                        val hashSet: HashSet<Int>? =
                            if (optJSONArray2 != null && optJSONArray2.length() > 0) {
                                val subcodes = HashSet<Int>()
                                val subcodeCount = optJSONArray2.length()
                                var j = 0
                                while (j < subcodeCount) {
                                    val subcode = optJSONArray2.optInt(j)
                                    // Zero, which optInt also returns for non-numeric entries, is
                                    // never added as a subcode.
                                    if (subcode != 0) {
                                        subcodes.add(subcode)
                                    }
                                    j++
                                }
                                subcodes
                            } else {
                                null
                            }

                        // A repeated code overwrites the earlier entry, so the last item with that
                        // code wins.
                        hashMap[optInt] = hashSet
                    }
                }
                i++
            }
            return hashMap
        }

        @JvmStatic
        fun openPicture(context: Context, pictureUri: String?, preventCapture: Boolean) {
            // Viewer for a single picture; autoPlayAnimation is always true here, while
            // openPictureList sets no such extra.
            val intent = Intent(context, PictureActivity::class.java)

            intent.putExtra("pictureUri", pictureUri)

            intent.putExtra("preventCapture", preventCapture)

            intent.putExtra("autoPlayAnimation", true)

            context.startActivity(intent)
        }

        @JvmStatic
        fun openPictureList(
            context: Context,
            picUrlArray: ArrayList<String>,
            selectedPicture: String?,
            preventCapture: Boolean,
            hasLowUri: Boolean,
        ) {
            val intent = Intent(context, PictureActivity::class.java)

            // Passes the whole list plus the selected entry; a null selectedPicture is stored as a
            // null extra.
            intent.putStringArrayListExtra("pictureUriArray", picUrlArray)

            intent.putExtra("pictureUriArraySelected", selectedPicture)

            intent.putExtra("preventCapture", preventCapture)

            intent.putExtra("hasLowUri", hasLowUri)

            context.startActivity(intent)
        }

        /**
         * Starts the family screen and only then reports a family_detail statistics event, so the
         * report follows startActivity returning.
         */
        @JvmStatic
        fun openFamilyDetail(familyId: Long, context: Context, source: String?) {
            val intent = Intent(context, FamilyActivity::class.java)

            intent.putExtra("family_id", familyId)

            // Only the recommend-button source adds the recommend_btn extra and logs a separate
            // click event.
            if (source == "family_recommend_btn") {
                intent.putExtra("recommend_btn", true)
                Analytics.logEvent("family_recommend_join_clicked")
            }

            context.startActivity(intent)

            val statEvent = AnalyticsEvent("family_detail", 7)

            // The recommend-button source is reported as family_recommend_list, any other non-null
            // source is copied as is, and a null source adds no source field.
            if (source != null) {
                if (source == "family_recommend_btn") statEvent.putString("source", "family_recommend_list")
                else statEvent.putString("source", source)
            }

            statEvent.report()
        }
    }

    @Synchronized
    fun getDefaultErrorClassification(): FacebookRequestErrorClassification {
        if (FacebookRequestErrorClassification.e == null) {
            FacebookRequestErrorClassification.e = createErrorClassification()
        }
        return FacebookRequestErrorClassification.e as FacebookRequestErrorClassification
    }

    fun d(resource: Any?) {}

    /**
     * Precondition: the resource must be a Bitmap, or the cast throws ClassCastException. After
     * recycle its pixels can no longer be drawn.
     */
    fun a(resource: Any?) {
        val bitmap = resource as Bitmap
        bitmap.recycle()
    }

    /**
     * Turns a profile installer result code into its constant's name for the log; an unlisted code
     * leaves the message empty.
     */
    fun k(code: Int, data: Serializable?) {
        var resultMsg = ""
        when (code) {
            ProfileInstaller.RESULT_INSTALL_SUCCESS -> resultMsg = "RESULT_INSTALL_SUCCESS"
            ProfileInstaller.RESULT_ALREADY_INSTALLED -> resultMsg = "RESULT_ALREADY_INSTALLED"
            ProfileInstaller.RESULT_UNSUPPORTED_ART_VERSION -> resultMsg =
                "RESULT_UNSUPPORTED_ART_VERSION"

            ProfileInstaller.RESULT_NOT_WRITABLE -> resultMsg = "RESULT_NOT_WRITABLE"
            ProfileInstaller.RESULT_DESIRED_FORMAT_UNSUPPORTED -> resultMsg =
                "RESULT_DESIRED_FORMAT_UNSUPPORTED"

            ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND -> resultMsg =
                "RESULT_BASELINE_PROFILE_NOT_FOUND"

            ProfileInstaller.RESULT_IO_EXCEPTION -> resultMsg = "RESULT_IO_EXCEPTION"
            ProfileInstaller.RESULT_PARSE_EXCEPTION -> resultMsg = "RESULT_PARSE_EXCEPTION"
            ProfileInstaller.RESULT_INSTALL_SKIP_FILE_SUCCESS -> resultMsg =
                "RESULT_INSTALL_SKIP_FILE_SUCCESS"

            ProfileInstaller.RESULT_DELETE_SKIP_FILE_SUCCESS -> resultMsg =
                "RESULT_DELETE_SKIP_FILE_SUCCESS"
        }
        // The three failure codes log at error level with data cast to Throwable, so data must
        // then be a Throwable or null. Every other code logs at debug level.
        when (code) {
            ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND, ProfileInstaller.RESULT_IO_EXCEPTION, ProfileInstaller.RESULT_PARSE_EXCEPTION -> Log.e(
                "ProfileInstaller", resultMsg, data as Throwable?
            )

            else -> Log.d("ProfileInstaller", resultMsg)
        }
    }

    fun g(value: Int?) {}

    fun v() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * SimpleResultCallback: nothing is done on success.
     */
    override fun onSuccess() {

    }

    // The library interfaces' members, each handing over to the function above that does its work.

    /** ResourceReleaser: a released resource is a Bitmap, recycled. */
    override fun release(value: Any) = a(value)

    /** FactoryPools.Resetter: a pooled object needs no reset. */
    override fun reset(value: Any) = d(value)

    /**
     * data must be Serializable or null for this cast; k may then cast it further to Throwable.
     */
    override fun onResultReceived(code: Int, data: Any?) = k(code, data as Serializable?)

    /**
     * Only the compressed-profile diagnostic is logged; any other diagnostic code is ignored.
     */
    override fun onDiagnosticReceived(code: Int, data: Any?) {
        if (code == ProfileInstaller.DIAGNOSTIC_PROFILE_IS_COMPRESSED) v()
    }

    /** SimpleResultCallback: a failed request needs nothing. */
    override fun onError(code: Int?) = g(code)

    /** IApp: the application context, through the Facebook SDK that holds it. */
    override fun getAppContext(): Context = FacebookSdk.getApplicationContext()

    /** IApp: no selector engine of the app's own, so the picture selector uses its defaults. */
    override fun getPictureSelectorEngine(): PictureSelectorEngine? = null

    // ItemTouchUIUtil: the default drag and swipe drawing of ItemTouchHelper.
    override fun onDraw(c: Canvas, recyclerView: RecyclerView, view: View, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) =
        ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(c, recyclerView, view, dX, dY, actionState, isCurrentlyActive)

    override fun onDrawOver(c: Canvas, recyclerView: RecyclerView, view: View, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) =
        ItemTouchHelper.Callback.getDefaultUIUtil().onDrawOver(c, recyclerView, view, dX, dY, actionState, isCurrentlyActive)

    /**
     * clearView and onSelected also hand over to the default util, so item views get the stock
     * reset and selection behavior.
     */
    override fun clearView(view: View) = ItemTouchHelper.Callback.getDefaultUIUtil().clearView(view)

    override fun onSelected(view: View) = ItemTouchHelper.Callback.getDefaultUIUtil().onSelected(view)

    /** ProducerFactoryMethod: Fresco's own producer factory. */
    override fun createProducerFactory(
        context: Context,
        byteArrayPool: ByteArrayPool,
        imageDecoder: ImageDecoder,
        progressiveJpegConfig: ProgressiveJpegConfig,
        downsampleEnabled: Boolean,
        resizeAndRotateEnabledForNetwork: Boolean,
        decodeCancellationEnabled: Boolean,
        executorSupplier: ExecutorSupplier,
        pooledByteBufferFactory: PooledByteBufferFactory,
        pooledByteStreams: PooledByteStreams,
        bitmapMemoryCache: MemoryCache<CacheKey?, CloseableImage?>,
        encodedMemoryCache: MemoryCache<CacheKey?, PooledByteBuffer?>,
        defaultBufferedDiskCache: BufferedDiskCache,
        smallImageBufferedDiskCache: BufferedDiskCache,
        cacheKeyFactory: CacheKeyFactory,
        platformBitmapFactory: PlatformBitmapFactory,
        bitmapPrepareToDrawMinSizeBytes: Int,
        bitmapPrepareToDrawMaxSizeBytes: Int,
        bitmapPrepareToDrawForPrefetch: Boolean,
        maxBitmapSize: Int,
        closeableReferenceFactory: CloseableReferenceFactory,
        keepCancelledFetchAsLowPriority: Boolean,
        trackedKeysSize: Int
    ): ProducerFactory = ProducerFactory(
        context, byteArrayPool, imageDecoder, progressiveJpegConfig, downsampleEnabled,
        resizeAndRotateEnabledForNetwork, decodeCancellationEnabled, executorSupplier,
        pooledByteBufferFactory, bitmapMemoryCache, encodedMemoryCache, defaultBufferedDiskCache,
        smallImageBufferedDiskCache, cacheKeyFactory, platformBitmapFactory,
        bitmapPrepareToDrawMinSizeBytes, bitmapPrepareToDrawMaxSizeBytes, bitmapPrepareToDrawForPrefetch,
        maxBitmapSize, closeableReferenceFactory, keepCancelledFetchAsLowPriority, trackedKeysSize
    )
}
