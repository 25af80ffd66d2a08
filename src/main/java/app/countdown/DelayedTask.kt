/*
 * Runs one of many small deferred jobs against a payload object, with an integer task id choosing
 * the job, so a single Runnable type can carry view tweaks, watchdog checks, analytics reports and
 * app-event delivery. run() switches on taskId, casts payload to the type that branch expects and
 * acts on it; a few branches delegate to private helpers that do the same cast. The largest branch
 * turns a Graph request's app-event parameters into Conversions API JSON, appends the result to
 * the shared ConversionsApiClient.events queue, cuts the queue down to its newest 1000 entries,
 * and posts one batch of at most ten by HTTP POST. Other branches read or update shared state such
 * as RoomState.roomStore and the timestamps held by the watcher objects they are given.
 */
package app.countdown

import app.login.LocalUserRepository as AccountHolder
import app.action.SwitchAction
import app.animatedview.AnimatedTipView
import app.animatedview.BelriLorComponent
import app.chatroom.callback.TxAsrEngine
import app.bills.BillFragment
import app.musicplaylist.MusicPlaylistFragment
import app.chatroom.GiftNotifyListener
import app.chatroom.RoomPingController
import com.facebook.appevents.cloudbridge.CustomEventField
import app.utils2.ConversionsApiClient
import app.utils2.ConversionsConfig
import com.facebook.appevents.cloudbridge.AppEventType as EventType
import com.facebook.appevents.cloudbridge.ConversionsAPISection
import com.facebook.appevents.cloudbridge.AppEventUserAndAppDataField as UserDataField
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashShield
import app.ui.binding.MusicSearchBinding
import app.ui.binding.PanelBinding
import app.binding2.MemberJoinPanelBinding
import app.ui.dialog.LoadingDialog as AutoDismissDialog
import app.velnevan.InactiveConditionWatcher
import app.velnevan.MediaVelnevanWatchDog
import app.velnevan.MicEmptyConditionWatcher
import app.velnevan.WatchState
import app.chatroom.events.ChannelStateTracker
import loader.CoreLoader
import helpers.ResultCallback
import text.StringFormatter
import app.log.LogUtil
import app.media.util.SdkHelper
import chatroom.message.ChatRoomMessageCenter
import app.music2.MusicPlayerManager
import sydatro.SydatroViewModel as RegProfileViewModel
import app.home.roomlist.HomeFragment
import app.home.roomlist.fetchNotifyRoomList
import app.chatroom.listeners.ChatRoomBaseViewModel
import roomstate.RoomState
import app.security.AppEventsManager
import appevents.FlushReason as ReasonHolder
import app.sudpackage.PackageDownloader as BelmeNexLibrary
import app.ui.dispatch3.AnalyticsEvent
import app.util2.AppUtils
import app.binding2.FriendListBinding
import app.binding2.RecyclerListBinding
import chat.viewholder.MediaMessageHolder
import app.im.message.VideoDownloadCallback as PlayerHolder
import app.wallet2.DiaRepository

import android.os.SystemClock
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope

import com.facebook.GraphRequest
import com.facebook.LoggingBehavior
import com.facebook.internal.Logger
import com.facebook.internal.Utility
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.telvilia.selmeria.module.common.SvgaNetView
import com.telvilia.selmeria.module.game.room.GameRoomBottomFragment
import com.telvilia.vgo.R
import com.telvilia.vgo.module.wallet.WalletViewModel

import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject


/**
 * Pairs a task id with the object it acts on. The payload type is checked only when run() casts
 * it, so a payload that does not match its id throws ClassCastException at run time rather than at
 * construction.
 */
class DelayedTask(val taskId: Int, val payload: Any) : Runnable {
    /**
     * Task 22: shows the empty view when the adapter has no items and picks its text by whether a
     * search keyword is set. Each step is skipped when the fragment's binding is null.
     */
    private fun refreshEmptyView() {
        val fragment = payload as MusicPlaylistFragment
        val binding = fragment.binding as MusicSearchBinding?
        val now = fragment.adapter
        if (binding != null) {
            // For example, an adapter with zero items makes the empty view VISIBLE; three items
            // make it GONE.
            binding.emptyView.visibility = if ((now.items as List<*>).size == 0) View.VISIBLE else View.GONE
        }
        // The binding is read a second time, so the text step checks null on its own, apart from
        // the visibility step above.
        val binding2 = fragment.binding as MusicSearchBinding?
        if (binding2 != null) {
            val tv = binding2.emptyView.tv
            if (tv != null) {
                tv.setText(
                    when {
                        // A search that matched nothing says so; the plain empty list keeps the
                        // default text.
                        now.searchKeyword != null -> R.string.no_data
                        else -> R.string.bill_no_bill
                    }
                )
            }
        }
    }
    /**
     * Task 24: vertically shifts valueView by half the height difference between timeView and
     * contentView, plus 5dp. contentView must already be measured, or measuredHeight is 0 and the
     * shift uses only timeView's height.
     */
    private fun adjustTranslationY() {
        val binding = payload as MemberJoinPanelBinding
        val measuredHeight = (binding.contentView as ConstraintLayout).measuredHeight.toFloat()
        // Worked example: timeView height 120 px and contentView measured at 80 px give -(120 -
        // 80) / 2 = -20. At densityDpi 480, 5dp is (3 * 5 + 0.5).toInt() = 15, so translationY
        // becomes -5.
        val offset = -(((binding.timeView as SvgaNetView).layoutParams.height - measuredHeight) / 2)
        // 5dp converted to pixels
        val fromDP = (AppUtils.appContext.resources.displayMetrics.densityDpi / 160f * 5f + 0.5f).toInt()
        (binding.valueView as ConstraintLayout).translationY = offset + fromDP
    }
    private fun launchViewModelJobs() {
        val viewModel = payload as RegProfileViewModel
        // Both loads run in viewModelScope on the main dispatcher, so they end when the view model
        // is cleared.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            viewModel.loadSydatroList()
        }
        // The sydatro list always loads. Privilege loads only when the mystery user entry is
        // enabled, and the two coroutines may finish in either order.
        if (!viewModel.mysteryUserEntryEnabled) return
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            viewModel.loadPrivilege()
        }
    }
    /**
     * Task 27: marks the recycler's item decorations dirty and requests a layout, so the
     * decoration offsets are computed again on the next pass.
     */
    private fun notifyRecyclerRefresh() {
        val binding = payload as FriendListBinding
        binding.recyclerView.invalidateItemDecorations()
    }
    /**
     * Task 10 runs a list of runnables; every other id is cast and dispatched in the inner when.
     * An id with no case of its own, such as 28 or a negative number, falls to the final else and
     * needs a TxAsrEngine payload.
     */
    override fun run() {
        when (taskId) {
            10 -> {
                // The runnables run in list order on the calling thread. An exception from one
                // stops the loop, so later items do not run.
                val b = payload as ArrayList<Runnable>
                for (item in b) {
                    item.run()
                }
            }
            else -> {
                val c = payload
                when (taskId) {
                    // Task 0: the item width is the root width minus four 16dp gaps, split three
                    // ways. At densityDpi 480, 16dp is 48 px, so a root 1080 px wide gives (1080 -
                    // 192) / 3 = 296 px.
                    0 -> {
                        val f = c as NamingGiftFragment
                        val binding = f.binding
                        // item width: (total width - 4 * 16dp) / 3
                        val type = (binding.root.width - (AppUtils.appContext.resources.displayMetrics.densityDpi / 160f * 16f + 0.5f).toInt() * 4) / 3
                        val adapter = f.countdownAdapter
                        adapter.itemWidth = type
                        // Every row binds again with the new width.
                        adapter.notifyDataSetChanged()
                    }
                    1 -> {
                        val reasonHolder = c as ReasonHolder
                        // The flush is skipped while CrashShield has flagged AppEventsManager. Any
                        // Throwable goes to CrashShield.handleThrowable and is not propagated out
                        // of run().
                        if (!CrashShield.isObjectCrashing(AppEventsManager::class.java)) {
                            try {
                                AppEventsManager.flush(reasonHolder)
                            } catch (e: Throwable) {
                                CrashShield.handleThrowable(e, AppEventsManager::class.java)
                            }
                        }
                    }
                    2 -> {
                        (c as BelriLorComponent).showNextResult()
                    }
                    3 -> {
                        val animatedTipView = c as AnimatedTipView
                        // The callback is optional; when it is set, it receives the view itself.
                        animatedTipView.callback?.invoke(animatedTipView)
                    }
                    4 -> {
                        // Task 4 compares the room id in the current room store with the channel's
                        // latest room id and reports an analytics event when they disagree.
                        val channelStateTracker = c as ChannelStateTracker

                        val roomId = channelStateTracker.current.roomStore.roomState.roomId
                        val channelRoomId = channelStateTracker.latest.roomId
                        // elapsedRealtime is monotonic and counts time spent in deep sleep, so the
                        // durations below are not affected by changes to the wall clock.
                        val now = SystemClock.elapsedRealtime()

                        // 1: room without channel, 2: channel without room, 3: different rooms
                        val warnType = when {
                            roomId != null && channelRoomId == null -> "1"
                            roomId == null && channelRoomId != null -> "2"
                            roomId != null && channelRoomId != null && roomId != channelRoomId -> "3"
                            else -> null
                        }
                        // Once the ids match again, including when both are null, the stored key
                        // is cleared, so a later return of the same mismatch is reported again.
                        if (warnType == null) {
                            channelStateTracker.lastMismatchKey = null
                        } else {
                            // A channel without a room gets 12 seconds of grace after
                            // channelEnterTime. The return comes before lastMismatchKey is set, so
                            // the next run checks again.
                            if (warnType == "2") {
                                val joinTime = channelStateTracker.channelEnterTime
                                if (joinTime > 0 && now - joinTime < 12 * 1000L) return
                            }
                            // A room without a channel gets a 5 second grace after roomEnterTime.
                            // An enter time of 0 means no grace applies.
                            if (warnType == "1") {
                                val enterTime = channelStateTracker.roomEnterTime
                                if (enterTime > 0 && channelRoomId == null && now - enterTime < 5 * 1000L) return
                            }
                            // For example, type 1 with room "r1" and no channel gives the key
                            // "1|r1|null". The same key seen twice in a row is reported only once.
                            val key = "$warnType|$roomId|$channelRoomId"
                            val h = channelStateTracker.lastMismatchKey
                            if (key == h) return

                            channelStateTracker.lastMismatchKey = key
                            // since falls back to 5000 ms for type 3, and for types 1 or 2 when
                            // the matching enter time is 0. Otherwise it is the time since that
                            // enter, for example 7000 ms for a room entered 7 seconds ago.
                            var since = 5000L
                            when {
                                warnType == "1" -> {
                                    val enterTime = channelStateTracker.roomEnterTime
                                    if (enterTime > 0) since = now - enterTime
                                }
                                warnType == "2" -> {
                                    val joinTime = channelStateTracker.channelEnterTime
                                    if (joinTime > 0) since = now - joinTime
                                }
                            }

                            val event = AnalyticsEvent("room_channel_state_mismatch", 7)
                            event.putString("type", warnType)
                            event.putString("name", channelStateTracker.name)
                            // The Long is narrowed to Int, which holds durations of up to about 24
                            // days without wrapping.
                            event.putInt(since.toInt(), "pStr0")
                            // The user's short id is added only when a current user exists;
                            // otherwise the event goes out without an id field.
                            AccountHolder.currentUser?.shortId?.let {
                                event.putString("id", it.toString())
                            }
                            event.report()
                        }
                    }
                    5 -> {
                        (c as GameRoomBottomFragment).hideMsgPanel()
                    }
                    6 -> {
                        val homeFragment = c as HomeFragment
                        // The home fragment's notice view model fetches the notify room list,
                        // taking a SwitchAction built around the fragment.
                        homeFragment.noticeViewModel.fetchNotifyRoomList(SwitchAction(21, homeFragment))
                    }
                    7 -> {
                        // Detaches the wallet view model's products observer from the shared
                        // chargeProducts source, so later product updates no longer reach that
                        // view model.
                        DiaRepository.chargeProducts.removeObserver((c as WalletViewModel).productsObserver)
                    }
                    8 -> {
                        // Task 8: transforms one app-events Graph request into Conversions API
                        // events and sends one batch to the configured host. Each early exit only
                        // logs and sends nothing.
                        val graphRequest = c as GraphRequest
                        val path3 = graphRequest.graphPath
                        // The graph path must split into exactly two parts, for example
                        // "123/activities". A null path or any other count is logged as an error
                        // and the task stops.
                        val collection: List<String>? = path3?.split("/")
                        val behavior = LoggingBehavior.DEVELOPER_ERRORS
                        if (collection == null || collection.size != 2) {
                            Logger.log(
                                behavior,
                                "CAPITransformerWebRequests",
                                "\n GraphPathComponents Error when logging: \n%s",
                                graphRequest
                            )
                        } else {
                            // The endpoint is host + "/capi/" + pixelId + "/events". If
                            // ConversionsApiClient.credentials was never set, its lateinit access
                            // throws, the failure is logged, and the task returns.
                            val destination: String = try {
                                val credentials = ConversionsApiClient.credentials
                                credentials.host + "/capi/" + credentials.pixelId + "/events"
                            } catch (e2: UninitializedPropertyAccessException) {
                                Logger.log(
                                    behavior,
                                    "CAPITransformerWebRequests",
                                    "\n Credentials not initialized Error when logging: \n%s",
                                    e2
                                )
                                return
                            }
                            // A request without a graph object sends nothing.
                            val parameters = graphRequest.graphObject
                            if (parameters != null) {
                                val behaviorOut = LoggingBehavior.APP_EVENTS
                                val params: MutableMap<String, Any> = Utility.convertJSONObjectToHashMap(parameters).toMutableMap()
                                // The request tag replaces any custom_events entry taken from the
                                // graph object. It is this value that the CUSTOM branch below
                                // parses as a JSON array string.
                                params["custom_events"] = graphRequest.tag as Any
                                // Every parameter is written out as a "key : value" line for the
                                // app-events log before the transform begins.
                                val stringBuilder = StringBuilder()
                                for (key in params.keys) {
                                    stringBuilder.append(key)
                                    stringBuilder.append(" : ")
                                    stringBuilder.append(params[key])
                                    stringBuilder.append(System.getProperty("line.separator"))
                                }
                                Logger.log(
                                    behaviorOut,
                                    "CAPITransformerWebRequests",
                                    "\nGraph Request data: \n\n%s \n\n",
                                    stringBuilder
                                )
                                // userData and appData collect mapped user and app fields,
                                // customEvents holds one map per parsed custom event, and
                                // restOfData keeps the data processing option fields, which are
                                // copied into every outgoing event.
                                val userData = LinkedHashMap<String, Any>()
                                val appData = LinkedHashMap<String, Any>()
                                val customEvents = ArrayList<Map<String, Any>>()
                                val restOfData = LinkedHashMap<String, Any>()
                                val rawEvent = params["event"] as String
                                // Only the install and custom app event names are transformed; any
                                // other name, or a missing one, maps to OTHER.
                                val eventType = when (rawEvent) {
                                    "MOBILE_APP_INSTALL" -> EventType.MOBILE_APP_INSTALL
                                    "CUSTOM_APP_EVENTS" -> EventType.CUSTOM
                                    else -> EventType.OTHER
                                }
                                // For OTHER nothing is queued or sent; the request has only been
                                // logged.
                                if (eventType != EventType.OTHER) {
                                    for ((field, pair) in params) {
                                        var dataField: UserDataField? = null
                                        // Each parameter name is matched against the rawValue of
                                        // every UserDataField by a linear scan; the first match
                                        // wins.
                                        for (candidate in UserDataField.values()) {
                                            if (candidate.rawValue == field) {
                                                dataField = candidate
                                                break
                                            }
                                        }
                                        if (dataField == null) {
                                            // A field with no UserDataField match is handled
                                            // further only when it is the custom_events string of
                                            // a CUSTOM event. Every other such field is dropped,
                                            // except the three data processing option fields,
                                            // which are kept for every event.
                                            if (eventType != EventType.CUSTOM || field != "custom_events" || pair !is String) {
                                                when (field) {
                                                    "data_processing_options",
                                                    "data_processing_options_country",
                                                    "data_processing_options_state" -> restOfData[field] = pair
                                                }
                                                continue
                                            }
                                            // The string must be a JSON array of JSON objects;
                                            // each element becomes a map of its own. Any parse
                                            // error clears the whole list, so none of that
                                            // request's custom events are sent.
                                            val str = pair as String
                                            val pairs2 = ArrayList<Map<String, Any>>()
                                            try {
                                                for (item in Utility.convertJSONArrayToList(JSONArray(str))) {
                                                    pairs2.add(Utility.convertJSONObjectToHashMap(JSONObject(item)))
                                                }
                                            } catch (e3: JSONException) {
                                                Logger.log(
                                                    behaviorOut,
                                                    "AppEventsConversionsAPITransformer",
                                                    "\n transformEvents JSONException: \n%s\n%s",
                                                    str,
                                                    e3
                                                )
                                                // drop partially parsed events
                                                pairs2.clear()
                                            }
                                            // Each parsed event becomes one eventData map. Its
                                            // keys come from the CustomEventField rules, and its
                                            // mapped custom fields are nested under custom_data.
                                            if (!pairs2.isEmpty()) {
                                                for (map in pairs2) {
                                                    val customData = LinkedHashMap<String, Any>()
                                                    val eventData = LinkedHashMap<String, Any>()
                                                    for (key in map.keys) {
                                                        var eventField: CustomEventField? = null
                                                        for (candidate in CustomEventField.values()) {
                                                            if (candidate.rawValue == key) {
                                                                eventField = candidate
                                                                break
                                                            }
                                                        }
                                                        // A key with no CustomEventField match, or with no rule
                                                        // in customFieldRules, is dropped from the event.
                                                        val fieldDefinition = ConversionsConfig.customFieldRules[eventField]
                                                        if (eventField != null && fieldDefinition != null) {
                                                            val destination1 = fieldDefinition.destination
                                                            val fieldKind = fieldDefinition.kind
                                                            // A rule with no kind keeps only EVENT_NAME and
                                                            // EVENT_TIME, written to eventData under the rule's
                                                            // destination key. Any other field with such a rule
                                                            // is dropped.
                                                            if (fieldKind == null) {
                                                                try {
                                                                    val destinationKey = destination1.rawValue
                                                                    // An event name found in
                                                                    // ConversionsConfig.eventNames is replaced by the
                                                                    // mapped rawValue, or by "" when the mapping is
                                                                    // null. A name not in the map passes through
                                                                    // unchanged.
                                                                    if (eventField == CustomEventField.EVENT_NAME && map[key] as String? != null) {
                                                                        var eventName = map[key] as String
                                                                        val eventNames = ConversionsConfig.eventNames
                                                                        if (eventNames.containsKey(eventName)) {
                                                                            eventName = eventNames[eventName]?.rawValue ?: ""
                                                                        }
                                                                        eventData[destinationKey] = eventName
                                                                        continue
                                                                    }
                                                                    // The event time is kept only when the value casts
                                                                    // to Int. A value of another type throws
                                                                    // ClassCastException, which is logged, and the field
                                                                    // is skipped.
                                                                    if (eventField == CustomEventField.EVENT_TIME && map[key] as Int? != null) {
                                                                        eventData[destinationKey] =
                                                                            ConversionsConfig.convert(map[key] as Any, key) as Any
                                                                    }
                                                                } catch (e4: ClassCastException) {
                                                                    Logger.log(
                                                                        behaviorOut,
                                                                        "AppEventsConversionsAPITransformer",
                                                                        "\n transformEvents ClassCastException: \n %s ",
                                                                        e4.stackTraceToString()
                                                                    )
                                                                }
                                                            } else if (fieldKind == ConversionsAPISection.CUSTOM_DATA) {
                                                                // A CUSTOM_DATA field is converted by
                                                                // ConversionsConfig.convert and collected under the
                                                                // rule's destination key. Kinds other than null and
                                                                // CUSTOM_DATA are dropped.
                                                                customData[destination1.rawValue] =
                                                                    ConversionsConfig.convert(map[key] as Any, key) as Any
                                                            }
                                                        }
                                                    }
                                                    if (!customData.isEmpty()) {
                                                        eventData["custom_data"] = customData
                                                    }
                                                    // The event is queued even when none of its keys
                                                    // mapped, in which case it carries only the common
                                                    // data.
                                                    customEvents.add(eventData)
                                                }
                                            }
                                        } else {
                                            // A matched field with no rule in fieldRules is
                                            // dropped.
                                            val rule = ConversionsConfig.fieldRules[dataField]
                                            if (rule != null) {
                                                // The branch is chosen by the ordinal of the rule's
                                                // section: 0 fills userData and 1 fills appData.
                                                // Fields whose section has any other ordinal are
                                                // dropped.
                                                when (rule.section.ordinal) {
                                                    0 -> {
                                                        // USER_DATA carries a JSON object string whose
                                                        // entries are merged into userData. A malformed
                                                        // string is logged and adds nothing.
                                                        if (dataField == UserDataField.USER_DATA) {
                                                            try {
                                                                userData.putAll(
                                                                    Utility.convertJSONObjectToHashMap(
                                                                        JSONObject(pair as String)
                                                                    )
                                                                )
                                                            } catch (e2: JSONException) {
                                                                Logger.log(
                                                                    behaviorOut,
                                                                    "AppEventsConversionsAPITransformer",
                                                                    "\n transformEvents JSONException: \n%s\n%s",
                                                                    pair,
                                                                    e2
                                                                )
                                                            }
                                                        } else {
                                                            val targetField = rule.targetField
                                                            // A null targetField means the field has no
                                                            // destination and is dropped.
                                                            if (targetField != null) {
                                                                userData[targetField.rawValue] = pair
                                                            }
                                                        }
                                                    }
                                                    1 -> {
                                                        val targetField = rule.targetField
                                                        if (targetField != null) {
                                                            appData[targetField.rawValue] = pair
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    if (eventType != EventType.OTHER) {
                                        // The install timestamp becomes the install event's
                                        // event_time. Without it no install event is built, and
                                        // nothing is sent.
                                        val installTimestamp = params["install_timestamp"]
                                        val commonData = LinkedHashMap<String, Any>()
                                        // Every outgoing event starts from these shared fields,
                                        // with action_source fixed to "app".
                                        commonData["action_source"] = "app"
                                        commonData["user_data"] = userData
                                        commonData["app_data"] = appData
                                        commonData.putAll(restOfData)
                                        val transformedEvents: List<Map<String, Any>>? =
                                            when (eventType) {
                                                EventType.MOBILE_APP_INSTALL -> {
                                                    if (installTimestamp != null) {
                                                        val installEvent = LinkedHashMap<String, Any>()
                                                        installEvent.putAll(commonData)
                                                        installEvent["event_name"] = "MobileAppInstall"
                                                        installEvent["event_time"] = installTimestamp
                                                        listOf<Map<String, Any>>(installEvent)
                                                    } else {
                                                        null
                                                    }
                                                }
                                                // Each custom event is laid over a copy of the
                                                // common data, so on a key clash the custom event's
                                                // value wins. An empty customEvents list sends
                                                // nothing.
                                                EventType.CUSTOM -> {
                                                    if (customEvents.isNotEmpty()) {
                                                        val orders = ArrayList<Map<String, Any>>()
                                                        for (customEvent in customEvents) {
                                                            val merged = LinkedHashMap<String, Any>()
                                                            merged.putAll(commonData)
                                                            merged.putAll(customEvent)
                                                            orders.add(merged)
                                                        }
                                                        orders
                                                    } else {
                                                        null
                                                    }
                                                }
                                                else -> null
                                            }
                                        if (transformedEvents != null) {
                                            // Both branches yield at least one event, so the queue
                                            // is never empty at this point and the batch below
                                            // holds at least one entry.
                                            ConversionsApiClient.events.addAll(transformedEvents)
                                            // keep at most 1000 queued events
                                            val overflow = Math.max(0, ConversionsApiClient.events.size - 1000)
                                            // The oldest entries are dropped first. For example,
                                            // 995 queued plus 8 new gives 1003, so the first 3 are
                                            // dropped to leave 1000.
                                            if (overflow > 0) {
                                                ConversionsApiClient.events =
                                                    ConversionsApiClient.events.drop(overflow) as MutableList<Map<String, Any>>
                                            }
                                            // At most ten events go per request. For example, 1000
                                            // queued sends the first 10 and leaves 990 for later
                                            // runs.
                                            val batchSize = Math.min(ConversionsApiClient.events.size, 10)
                                            val batch = ConversionsApiClient.events.slice(IntRange(0, batchSize - 1))
                                            // The batch leaves the queue before the request is
                                            // made, so the queue no longer holds these events
                                            // while they are being sent.
                                            ConversionsApiClient.events.subList(0, batchSize).clear()
                                            val jSONArray = JSONArray(batch)
                                            val requestBody = LinkedHashMap<String, Any>()
                                            requestBody["data"] = jSONArray
                                            // The access key goes inside the JSON body next to the
                                            // data array rather than in a header.
                                            requestBody["accessKey"] = ConversionsApiClient.credentials.accessKey
                                            val jsonSend = JSONObject(requestBody as Map<*, *>)
                                            // The two-space indented form is only logged; the
                                            // compact form from toString() is what is written to
                                            // the connection.
                                            val stringEdit = jsonSend.toString(2)
                                            Logger.log(
                                                behaviorOut,
                                                "CAPITransformerWebRequests",
                                                "\nTransformed_CAPI_JSON:\nURL: %s\nFROM=========\n%s\n>>>>>>TO>>>>>>\n%s\n=============\n",
                                                destination,
                                                graphRequest,
                                                stringEdit
                                            )
                                            val stringSend = jsonSend.toString()
                                            val contentType = mapOf("Content-Type" to "application/json")
                                            // The callback is built with the batch, so it receives
                                            // both the response and the events that were sent.
                                            val resultCallback = ResultCallback(2, batch)
                                            var openedConnection: HttpURLConnection? = null
                                            try {
                                                // The connection is wrapped by Firebase Performance
                                                // instrumentation before it is cast to
                                                // HttpURLConnection.
                                                val connection =
                                                    FirebasePerfUrlConnection.instrument(
                                                        URL(destination).openConnection()
                                                    ) as HttpURLConnection
                                                openedConnection = connection
                                                connection.requestMethod = "POST"
                                                for (header in contentType.keys) {
                                                    connection.setRequestProperty(header, contentType[header])
                                                }
                                                // The method was set to POST just above, so output
                                                // is always enabled here.
                                                val hasBody =
                                                    connection.requestMethod == "POST" || connection.requestMethod == "PUT"
                                                connection.doOutput = hasBody
                                                // Only the connect timeout is set, to 60 seconds;
                                                // the read timeout keeps the connection's default.
                                                connection.connectTimeout = 60000
                                                val bufferedOutputStream = BufferedOutputStream(connection.outputStream)
                                                val bufferedWriter = BufferedWriter(
                                                    OutputStreamWriter(
                                                        bufferedOutputStream,
                                                        "UTF-8"
                                                    )
                                                )
                                                // use closes the writer and the streams under it,
                                                // even when write throws.
                                                bufferedWriter.use {
                                                    it.write(stringSend)
                                                    it.flush()
                                                }
                                                bufferedOutputStream.close()
                                                val responseBuilder = StringBuilder()
                                                // The response body is read only for codes listed in
                                                // successCodes. For any other code the callback gets
                                                // an empty string together with that code.
                                                if (ConversionsApiClient.successCodes.contains(connection.responseCode)) {
                                                    BufferedReader(
                                                        InputStreamReader(
                                                            connection.inputStream,
                                                            "UTF-8"
                                                        )
                                                    ).use { bufferedReader ->
                                                        while (true) {
                                                            val readLine = bufferedReader.readLine() ?: break
                                                            responseBuilder.append(readLine)
                                                        }
                                                    }
                                                }
                                                val responseText = responseBuilder.toString()
                                                Logger.log(
                                                    behaviorOut,
                                                    "CAPITransformerWebRequests",
                                                    "\nResponse Received: \n%s\n%s",
                                                    responseText,
                                                    connection.responseCode
                                                )
                                                // The return still runs the finally block, so the
                                                // connection is disconnected on success too.
                                                resultCallback.invoke(responseText, connection.responseCode)
                                                return
                                            } catch (e5: UnknownHostException) {
                                                Logger.log(
                                                    behaviorOut,
                                                    "CAPITransformerWebRequests",
                                                    "Connection failed, retrying: \n%s",
                                                    e5.toString()
                                                )
                                                resultCallback.invoke(null, 503)
                                            } catch (e1: IOException) {
                                                // Any other I/O failure is only logged; the callback
                                                // is not invoked.
                                                Logger.log(
                                                    behavior,
                                                    "CAPITransformerWebRequests",
                                                    "Send to server failed: \n%s",
                                                    e1.toString()
                                                )
                                            } finally {
                                                openedConnection?.disconnect()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    9 -> {
                        // The new page list is committed: the bill list goes back to its top.
                        (c as BillFragment).binding?.recyclerView?.scrollToPosition(0)
                    }
                    11 -> {
                        // Task 11 uses the same CrashShield guard as task 1, around
                        // SdkHelper.onRefresh.
                        val sdkHelper = c as SdkHelper
                        if (!CrashShield.isObjectCrashing(SdkHelper::class.java)) {
                            try {
                                sdkHelper.onRefresh()
                            } catch (e: Throwable) {
                                CrashShield.handleThrowable(e, SdkHelper::class.java)
                            }
                        }
                    }
                    12 -> {
                        // Task 12: one ping tick. It does nothing while the controller has no
                        // roomId.
                        val roomPingController = c as RoomPingController
                        val roomId = roomPingController.roomId
                        if (roomId != null) {
                            // The generation value is read now, before the coroutine starts, and
                            // passed to pingRoom together with the room id.
                            val generation = roomPingController.generation.get()
                            roomPingController.totalCount++
                            val roomInfo = RoomState.roomStore.roomState.roomInfo
                            // Each tick in a password-locked room adds 25000 ms to the room timer
                            // timeout; other rooms leave the timeout unchanged.
                            if (roomInfo != null && roomInfo.lockByPassword) {
                                RoomState.roomStore.roomTimerState.timeout += 25000L
                            }
                            // Without a pingCallback scope the tick still increments totalCount
                            // and adjusts the timeout, but no ping is sent.
                            val scope = roomPingController.pingCallback
                            if (scope != null) {
                                scope.launch {
                                    roomPingController.pingRoom(roomId, generation)
                                }
                            }
                        }
                    }
                    13 -> {
                        // Task 13: flushes buffered gift messages to the current room's text chat
                        // and resets the buffer.
                        val giftNotifyListener = c as GiftNotifyListener
                        // scheduled is reset before the flush runs.
                        giftNotifyListener.scheduled = false
                        // A copy is handed on, so the clear() below does not empty the list passed
                        // to addRoomMessages.
                        val now = ArrayList(giftNotifyListener.pendingMessages)
                        // With no current room the pending messages are still cleared, so they are
                        // discarded.
                        val roomId: String? = RoomState.roomStore.roomState.roomId
                        if (roomId != null) {
                            ChatRoomMessageCenter.roomTextChat.addRoomMessages(roomId, now)
                        }
                        // lastNotifyTime is updated whether or not any messages were delivered.
                        giftNotifyListener.lastNotifyTime = SystemClock.elapsedRealtime()
                        giftNotifyListener.pendingMessages.clear()
                    }
                    14 -> {
                        (c as MediaMessageHolder).hasLoaded = false
                    }
                    15 -> {
                        (c as PlayerHolder).holder.hasLoaded = false
                    }
                    16 -> {
                        val inactiveConditionWatcher = c as InactiveConditionWatcher
                        // The watch state and the room id are read from primary and secondary by
                        // cast. A primary that is not a WatchState throws.
                        val state = inactiveConditionWatcher.primary as WatchState
                        // A timestamp of 0 means the watch is not running. Once elapsed time
                        // reaches timeoutMillis and a roomId exists, velnevan is scheduled with 3
                        // and the inactivity timer starts. Expired without a roomId does nothing,
                        // and no new countdown starts. Not yet expired restarts the countdown.
                        if (state.aloneTime != 0L && SystemClock.elapsedRealtime() - state.aloneTime >= inactiveConditionWatcher.timeoutMillis) {
                            LogUtil.info("InactiveWatcher", "checkIsConditionExpire. have expired")
                            val roomId = inactiveConditionWatcher.secondary as String?
                            if (roomId != null) {
                                inactiveConditionWatcher.startWatch(3, roomId)
                                LogUtil.info("InactiveWatcher", "startCountDown")
                                inactiveConditionWatcher.inactivityTimer.start()
                                inactiveConditionWatcher.countingDown = true
                                return
                            }
                            return
                        }
                        // Reached when aloneTime is 0 or the timeout has not yet passed; the
                        // countdown starts again.
                        inactiveConditionWatcher.startCountDown()
                    }
                    17 -> {
                        val mediaVelnevanWatchDog = c as MediaVelnevanWatchDog
                        LogUtil.debug("MediaVelnevanWatchDog", "checkIsAloneExpire. check")
                        // Task 17 returns with no action when there is no current data.
                        val currentData = mediaVelnevanWatchDog.currentData
                        if (currentData == null) {
                            return
                        }
                        // The task proceeds only when the current data has a non-zero timestamp at
                        // least velnevanTimeoutMillis old.
                        if (currentData.aloneTime == 0L || SystemClock.elapsedRealtime() - currentData.aloneTime < mediaVelnevanWatchDog.velnevanTimeoutMillis) {
                            return
                        }
                        // If the background time has also passed the timeout, velnevan starts
                        // with 1 and nothing is posted.
                        if (mediaVelnevanWatchDog.backgroundTime != 0L && SystemClock.elapsedRealtime() - mediaVelnevanWatchDog.backgroundTime >= mediaVelnevanWatchDog.velnevanTimeoutMillis) {
                            LogUtil.info("MediaVelnevanWatchDog", "checkIsAloneExpire. have both expired")
                            // Both timers have expired, so velnevan starts at once for the current
                            // room and no delayed check is queued.
                            mediaVelnevanWatchDog.startVelnevan(1, currentData.roomId)
                            return
                        }
                        LogUtil.info("MediaVelnevanWatchDog", "checkIsAloneExpire. background time:" + mediaVelnevanWatchDog.backgroundTime)
                        if (mediaVelnevanWatchDog.backgroundTime == 0L) {
                            return
                        }
                        // The delay is the background time still remaining before the timeout. For
                        // example, 40000 ms in background with a 60000 ms timeout gives a 20000 ms
                        // delay. A background time of 0 returns earlier without posting.
                        mediaVelnevanWatchDog.handler.postDelayed(mediaVelnevanWatchDog.throttleTimeoutTask, mediaVelnevanWatchDog.velnevanTimeoutMillis - (SystemClock.elapsedRealtime() - mediaVelnevanWatchDog.backgroundTime))
                    }
                    18 -> {
                        // Task 18: like task 16, but it uses emptyStartTime as the threshold and
                        // never restarts a countdown itself.
                        val micEmptyConditionWatcher = c as MicEmptyConditionWatcher
                        LogUtil.debug("MicEmptyWatcher", "checkIsMicEmptyExpire. check")
                        val state2 = micEmptyConditionWatcher.primary as WatchState
                        // For example, with emptyStartTime 30000, an aloneTime stamped 31 seconds
                        // ago counts as expired; 29 seconds ago does nothing.
                        if (state2.aloneTime != 0L && SystemClock.elapsedRealtime() - state2.aloneTime >= micEmptyConditionWatcher.emptyStartTime) {
                            LogUtil.info("MicEmptyWatcher", "checkIsMicEmptyExpire. have expired")
                            val roomId = micEmptyConditionWatcher.secondary as String?
                            if (roomId != null) {
                                // An expired watch with no room id does nothing.
                                micEmptyConditionWatcher.startWatch(2, roomId)
                            }
                        }
                    }
                    19 -> {
                        val dialog = c as AutoDismissDialog
                        // Only a dialog that is shown and not already being dismissed is dismissed.
                        if (!dialog.isAdded || dialog.isRemoving) {
                            return
                        }
                        // The dismissal is allowed after state is saved, so it does not throw when
                        // the host has already saved its state.
                        dialog.dismissAllowingStateLoss()
                    }
                    20 -> {
                        (c as MusicPlayerManager).playNextByMode()
                    }
                    21 -> {
                        val roomBinding = c as PanelBinding
                        // Names that wrap onto more than one line are aligned to the view's start.
                        // A single-line name keeps whatever alignment it already had.
                        if ((roomBinding.nameView as TextView).lineCount > 1) {
                            (roomBinding.nameView as TextView).textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                        }
                    }
                    22 -> {
                        refreshEmptyView()
                    }
                    23 -> {
                        // The download start is logged under two tags before the callback is told
                        // that the download has started.
                        LogUtil.info("RealBelmeNexCoreManager", "onDownloadStart")
                        LogUtil.debug(CoreLoader.TAG, "onDownloadStart")
                        (c as BelmeNexLibrary.DownloadCallback).onDownloadStart()
                    }
                    24 -> {
                        adjustTranslationY()
                    }
                    25 -> {
                        launchViewModelJobs()
                    }
                    26 -> {
                        // fetchRoomExtraInfo runs in the view model's scope on that scope's
                        // default dispatcher, so it is cancelled when the view model is cleared.
                        val chatRoomBaseViewModel = c as ChatRoomBaseViewModel
                        chatRoomBaseViewModel.viewModelScope.launch {
                            chatRoomBaseViewModel.fetchRoomExtraInfo()
                        }
                    }
                    27 -> {
                        notifyRecyclerRefresh()
                    }
                    else -> {
                        // The fallback branch stops continuous speech recognition. With no client
                        // it does nothing.
                        val txAsrEngine = c as TxAsrEngine
                        val client = txAsrEngine.client
                        if (client == null) {
                            return
                        }
                        client.cancelAudioRecognize()
                        // Clearing client after the cancel makes a second run of this task return
                        // early, without cancelling again or logging.
                        txAsrEngine.client = null
                        LogUtil.info("TxRealSudASRImpl", "Continuous recognition stopped.")
                        LogUtil.debug(txAsrEngine.tag, "Continuous recognition stopped.")
                    }
                }
            }
        }
    }

}
