/*
 * One callback object stands in for many unrelated listener and continuation interfaces, with the
 * integer tag and the target given at construction deciding what each call does. Most interface
 * methods switch on tag and cast target to the type that branch expects, so a caller must pair
 * each tag with a target of matching type or the cast throws ClassCastException when the callback
 * fires. No state is kept beyond those two constructor values, so an instance can be invoked
 * repeatedly. The method a works differently: it treats target as the transport backend and its
 * argument as the request, posts gzipped JSON and turns the HTTP outcome into an upload result.
 */
package com.google.firebase.crashlytics.internal.common

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.paging.PagedList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.util2.AppUtils as AppGlobals
import board.BoardFragment
import board.BoardRefreshBlock
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.encoders.EncodingException
import com.telvilia.appbaseui.share.ShareDialogFragment
import com.telvilia.chatroom.repository.`2`.RoomTreasureBoxDef
import com.telvilia.selmeria.module.room.component.share.NorreLorToFriendsDialog
import com.telvilia.vgo.R
import com.telvilia.widget.widget.view.VImageView
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import coroutines.CoroutineLauncher
import datasource.RecordSourceFactory
import app.props.DialogAction
import app.livedata.TagFeedFragment
import app.livedata.TagFeedViewModel
import medal.MedalGroupFragment as GemStatusFragment
import medal.MedalTabFragment as GemSwitchFragment
import com.google.android.datatransport.runtime.logging.Logging
import insets.BottomInsetPanel
import listbuilder.PagedListFactory
import app.paging.Listing
import mapping.SourceSwitchFunction
import com.google.android.datatransport.cct.internal.LogResponse
import prinolia.GiftWeldaNexFragment as MountsFragment
import pagedlist.PagedListConfigs
import app.tabs.TaskFragment as PaymentFragment
import rank.RankFragment
import app.prinolia.PrinoLiaViewModel as RankViewModel
import mibelio.PrinoLiaFragment as RankHostFragment
import app.sync.GameRoomsFragment as RecordListFragment
import app.sync.MultiTabViewModel as RecordListViewModel
import repository.RecordRepository
import sessions.SessionEvents
import com.google.android.gms.tasks.Tasks
import transport.HttpRequest
import transport.TransportBackend
import app.treasurebox.TreasureBoxFragment
import uploader.ContextInitializer
import uploader.UploadTask
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledFuture
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlin.math.max
import kotlin.text.Charsets

/**
 * Shared implementation of several callback interfaces; [tag] selects which body runs
 * and [target] is the object that body works on.
 */
class A_2(
    @JvmField val tag: Int,
    @JvmField val target: Any?
) : Continuation<Any?, Any?>, OnCompleteListener<Any>,
    TabLayoutMediator.TabConfigurationStrategy, OnRefreshListener, SuccessContinuation<Any?, Any?>,
    OnApplyWindowInsetsListener, Transformer<Any?, ByteArray>, QMUIDialogAction.ActionListener,
    SynchronizationGuard.CriticalSection<Any?>, ActivityResultCallback<Boolean>, Runnable {

    /** Tag 24: the query of an [app.query.AndroidQueryExecutor] ([target]) runs. */
    override fun run() {
        // Only tag 24 has a body here; with any other tag, run returns without doing anything.
        when (tag) {
            24 -> (target as app.query.AndroidQueryExecutor).query.run()
        }
    }

    /**
     * Runs as the guard's critical section, and its return value becomes the guard's result. Tags
     * 21 and 22 return whatever the store call returns, while tag 23 and every other tag return
     * null after their side effects.
     */
    override fun execute(): Any? {
        return when (tag) {
            21 -> {
                (target as ClientHealthMetricsStore).loadClientMetrics()
            }
            22 -> {
                (target as EventStore).cleanUp()
            }
            23 -> {
                (target as UploadTask).store.resetClientMetrics()
                null
            }
            else -> {
                val initializer = target as ContextInitializer
                // Every tag other than 21, 22 and 23 reaches this branch, so target must then be a
                // ContextInitializer. Each context the store reports as active is handed to the
                // scheduler with the argument 1.
                initializer.store.loadActiveContexts().forEach { transportContext -> initializer.scheduler.schedule(transportContext, 1) }
                null
            }
        }
    }

    /** Sends the request as gzipped JSON and maps the outcome to a response. */
    fun a(input: Any?): androidx.media3.exoplayer.image.LogUploadResult {
        // Both casts throw if the argument is not an HttpRequest or target is not a
        // TransportBackend; nothing below guards against that.
        val urlInputStream = input as HttpRequest
        val backend = target as TransportBackend
        val url = urlInputStream.url
        // Logged only when INFO is enabled for this tag.
        Logging.i("CctTransportBackend", "Making request to: %s", url)
        val connection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 000 ms, while the read timeout comes from the
        // backend.
        connection.connectTimeout = 30 * 1000
        connection.readTimeout = backend.readTimeout
        connection.doOutput = true
        // Redirects are not followed automatically, so a 301, 302 or 307 reaches the check further
        // down and is returned to the caller along with its Location.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = urlInputStream.apiKey
        // The API key header is sent only when the request carries a key.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // The inner use block closes the gzip stream, which writes its trailer, before the
            // outer block closes the connection stream. The compressed body is complete only once
            // both blocks have finished.
            connection.outputStream.use { requestStream ->
                GZIPOutputStream(requestStream).use { gzipStream ->
                    val encoder = backend.dataEncoder
                    val body = urlInputStream.body
                    val writer = BufferedWriter(OutputStreamWriter(gzipStream))
                    // If the request has no body, the !! throws NullPointerException, which none
                    // of the catch clauses below handles.
                    encoder.encode(body!!, writer)
                    // The writer is never closed, so without this flush its buffered characters
                    // would be lost when the gzip stream closes beneath it.
                    writer.flush()
                }
            }
        } catch (e: ConnectException) {
            Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            // Connection failures come back as status 500 with no redirect URL and zero wait,
            // rather than as a thrown exception.
            return androidx.media3.exoplayer.image.LogUploadResult(500, null, 0L)
        } catch (e: UnknownHostException) {
            Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return androidx.media3.exoplayer.image.LogUploadResult(500, null, 0L)
        } catch (e: EncodingException) {
            Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            // Encoding failures are reported as status 400 rather than rethrown.
            return androidx.media3.exoplayer.image.LogUploadResult(
                HttpURLConnection.HTTP_BAD_REQUEST,
                null,
                0L
            )
        } catch (e: IOException) {
            Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return androidx.media3.exoplayer.image.LogUploadResult(
                HttpURLConnection.HTTP_BAD_REQUEST,
                null,
                0L
            )
        }
        // Reading the response code blocks until the server answers.
        val responseCode = connection.responseCode
        Logging.i("CctTransportBackend", "Status Code: %d", responseCode)
        Logging.d(
            "CctTransportBackend",
            "Content-Type: %s",
            connection.getHeaderField("Content-Type")
        )
        Logging.d(
            "CctTransportBackend",
            "Content-Encoding: %s",
            connection.getHeaderField("Content-Encoding")
        )
        // Only 301, 302 and 307 are treated as redirects; the result carries the Location header
        // as a URL, and the body is never read.
        if (responseCode == HttpURLConnection.HTTP_MOVED_PERM || responseCode == HttpURLConnection.HTTP_MOVED_TEMP || responseCode == 307) {
            val redirect = connection.getHeaderField("Location")
            return androidx.media3.exoplayer.image.LogUploadResult(responseCode, URL(redirect), 0L)
        }
        // Any other non-200 status, such as 404 or 503, is returned with no URL and a wait of 0.
        if (responseCode != HttpURLConnection.HTTP_OK) {
            return androidx.media3.exoplayer.image.LogUploadResult(responseCode, null, 0L)
        }
        connection.inputStream.use { inputStream ->
            val maybeUnzippedStream =
                if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }
            maybeUnzippedStream.use { unzippedStream ->
                val response = LogResponse.fromJson(
                    BufferedReader(InputStreamReader(unzippedStream))
                )
                // On 200 the parsed wait time becomes the third value, so a response carrying
                // nextRequestWaitMillis 5000 yields (200, null, 5000).
                return androidx.media3.exoplayer.image.LogUploadResult(responseCode, null, response.nextRequestWaitMillis)
            }
        }
    }

    /**
     * Ignores tag. A null input throws NullPointerException; otherwise the event is encoded to a
     * string, logged at debug level and returned as UTF-8 bytes.
     */
    override fun apply(input: Any?): ByteArray {
        val sessionEvent = input!!
        val str = SessionEvents.SESSION_EVENT_ENCODER.encode(sessionEvent)
        Log.d("EventGDTLogger", "Session Event: $str")
        return str.toByteArray(Charsets.UTF_8)
    }

    override fun onClick(dialog2: com.qmuiteam.qmui.widget.dialog.QMUIDialog, index: Int) {
        // Order matters here: tag 18 dismisses the dialog before running its action, whereas tags
        // 16, 27, 28 and the fallback run the action first. If such an action throws, the dismiss
        // after it is never reached. Every unlisted tag expects a DialogAction as target.
        when (tag) {
            16 -> {
                (target as Function0<*>).invoke()
                dialog2.dismiss()
            }
            18 -> {
                dialog2.dismiss()
                (target as Function0<*>).invoke()
            }
            27, 28 -> {
                (target as Function0<*>).invoke()
                dialog2.dismiss()
            }
            else -> {
                (target as DialogAction).invoke()
                dialog2.dismiss()
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        when (tag) {
            // The gift wall ([target] app.prinolia.PrinoLiaFragment) pulled to refresh: its wall loads again in the
            // sort order shown (2, the first order, before one is chosen).
            26 -> {
                val viewModel = (target as app.prinolia.PrinoLiaFragment).viewModel
                viewModel.loadGifts(viewModel.sortBy.value ?: 2)
            }
            17 -> {
                val viewModel = (target as BoardFragment).getViewModel()
                // The refresh block runs in viewModelScope, so it is cancelled when the view model
                // is cleared.
                CoroutineLauncher.launch(
                    viewModel.viewModelScope, null, null,
                    BoardRefreshBlock(viewModel, null), 3
                )
            }
            11 -> {
                val viewModel = (target as RecordListFragment).viewModelLazy.value as RecordListViewModel
                // The first refresh builds the whole listing and clears the flag. Every later
                // refresh only invalidates the current paged list's data source so that paging
                // loads again from the start.
                if (viewModel.firstLoad) {
                    viewModel.firstLoad = false
                    (RecordRepository.instanceLazy as Lazy<*>).value as RecordRepository
                    // data3 and data4 are switchMap results over data, so they move to fresh
                    // LiveData each time data receives a new value.
                    val factory = RecordSourceFactory(2)
                    val data = MutableLiveData<Any>()
                    factory.sourceData = data

                    val data2 = MutableLiveData<Boolean>()
                    // Pages hold 10 items; data2 is shared between the paged list builder and the
                    // listing.
                    val pagedListData = PagedListFactory.create(factory, PagedListConfigs.ofPageSize(10), data2)
                    val data3 = data.switchMap(SourceSwitchFunction(1))
                    val data4 = data.switchMap(SourceSwitchFunction(2))
                    // postValue lets this run off the main thread; observers receive the listing
                    // on the main thread.
                    viewModel.listing.postValue(Listing(pagedListData, data4, data3, data2))
                } else {
                    val pagedList = viewModel.pagedList.value as PagedList<*>?
                    if (pagedList != null) pagedList.dataSource.invalidate()
                }
            }
            7 -> {
                val viewModelLazy = (target as TagFeedFragment).viewModel
                // Tag 7: if no paged list has been delivered yet, the refresh does nothing.
                val pagedList = (viewModelLazy as TagFeedViewModel).medalEvent.value as PagedList<*>?
                if (pagedList != null) pagedList.dataSource.invalidate()
            }
            20 -> {
                val viewModel = (target as RankHostFragment).viewModel as RankViewModel
                // Unlike tag 26, tags 20 and the fallback do not reload until a value has been
                // selected, because a null selection skips the load.
                val type = viewModel.sortBy.value as Int?
                if (type != null) {
                    viewModel.loadGifts(type)
                }
            }
            else -> {
                // Every tag not listed above lands here and expects a RankFragment as target.
                val viewModel = (target as RankFragment).getViewModel()
                val type = viewModel.selectedType.value as Int?
                if (type != null) {
                    viewModel.loadType(type)
                }
            }
        }
    }

    override fun onConfigureTab(
        tab: com.google.android.material.tabs.TabLayout.Tab,
        position: Int
    ) {
        when (tag) {
            6 -> {
                // Inflating against tab.view with attachToRoot false gives the custom view layout
                // params from that parent without adding it twice.
                tab.setCustomView(LayoutInflater.from(tab.view.context).inflate(
                    R.layout.chatroom_ui_item_tab_layout_send_gift,
                    tab.view, false
                ))
                // tabTitleIds must have an entry for every tab position.
                tab.customView!!.findViewById<TextView>(R.id.tv_tab_text)
                    .setText(((target as NorreLorToFriendsDialog).tabTitleIds[position] as Number).toInt())
            }
            8 -> {
                val tabView = LayoutInflater.from((target as PaymentFragment).context)
                    .inflate(R.layout.item_fragment_payment_tab, null)
                tab.setCustomView(tabView)
                // Tag 8 labels only positions 0 and 1; any other position keeps the inflated
                // layout's text unchanged.
                if (position == 0) {
                    (tab.customView as? FrameLayout)?.findViewById<TextView>(R.id.tv_tab_text)
                        ?.setText(R.string.payment_amount)
                } else if (position == 1) {
                    (tab.customView as? FrameLayout)?.findViewById<TextView>(R.id.tv_tab_text)
                        ?.setText(R.string.payment_diamond)
                }
            }
            12 -> {
                val fragment = target as GemSwitchFragment
                val tabView =
                    LayoutInflater.from(fragment.context).inflate(R.layout.gem_setting_item, null)
                tab.setCustomView(tabView)
                // If the layout has no view with android.R.id.text1, both widths stay null and the
                // width adjustment below is skipped.
                val textView: TextView? = tab.customView?.findViewById(android.R.id.text1)
                if (position == 0) {
                    textView?.textSize = 18f
                }
                val text1Width = textView?.paint?.measureText(fragment.getString(R.string.off))
                val text2Width = textView?.paint?.measureText(fragment.getString(R.string.on))
                if (text1Width != null && text2Width != null) {
                    // The wider of the two labels wins: if "off" measures 40 px and "on" 30 px,
                    // maxWidth is 40, to which the converted extra is added.
                    val maxWidth = max(text1Width.toInt(), text2Width.toInt())
                    val layoutParams = textView!!.layoutParams
                    val extraDp = 50f
                    val appContext = AppGlobals.appContext
                    // Adds 50dp, converted with the screen density, to the wider label.
                    layoutParams.width = maxWidth + androidx.media3.common.h_2.e(
                        androidx.media3.common.h_2.g(appContext, "context").densityDpi,
                        160,
                        extraDp,
                        0.5f
                    ).toInt()
                    textView.layoutParams = layoutParams
                }
                if (position == 0) {
                    tab.setText(R.string.off)
                } else if (position == 1) {
                    tab.setText(R.string.on)
                }
            }
            13 -> {
                val fragment = target as GemStatusFragment
                tab.setCustomView(
                    LayoutInflater.from(fragment.context).inflate(R.layout.gem_setting_item, null)
                )
                if (position == 0) {
                    // Tag 13: position 0 shows inactive when shouldShowEmptyState is true and
                    // active otherwise; position 1 always shows inactive.
                    if (fragment.shouldShowEmptyState) tab.setText(R.string.inactive)
                    else tab.setText(R.string.active)
                } else if (position == 1) {
                    tab.setText(R.string.inactive)
                }
            }
            14 -> {
                val tabView = LayoutInflater.from((target as MountsFragment).context)
                    .inflate(R.layout.item_avatar_mounts_pager, null)
                tab.setCustomView(tabView)
                val textView = tabView.findViewById<TextView>(R.id.tv_tab_text)
                // Tag 14: positions beyond 2 all fall back to app_all.
                val tabName = when (position) {
                    0 -> R.string.text_available_mounts
                    1 -> R.string.text_defense_train
                    2 -> R.string.text_special_effect
                    else -> R.string.app_all
                }
                textView?.setText(tabName)
            }
            else -> {
                val fragment = target as TreasureBoxFragment
                tab.setCustomView(
                    LayoutInflater.from(fragment.context).inflate(R.layout.item_treasure_box_tab, null)
                )
                val ivTabIcon =
                    tab.customView!!.findViewById<VImageView>(R.id.iv_tab_icon)
                // getOrNull means a position past the end of the list leaves the icon unset
                // instead of throwing.
                val roomTreasureBoxDef =
                    fragment.byLevelAdapter.boxDefList.getOrNull(position) as RoomTreasureBoxDef?
                if (roomTreasureBoxDef != null) {
                    ivTabIcon.setImageURI(roomTreasureBoxDef.boxImage)
                }
            }
        }
    }

    /**
     * Continuations run whether the task succeeded or failed. Tag 0 just releases one count of the
     * latch so that a waiting thread can proceed.
     */
    override fun then(task: Task<Any?>): Any? {
        when (tag) {
            0 -> {
                (target as CountDownLatch).countDown()
                return null
            }
            else -> {
                // getResult with IOException rethrows an IOException failure as-is and wraps other
                // failures in RuntimeExecutionException; a null bundle becomes
                // SERVICE_NOT_AVAILABLE.
                var bundle = task.getResult(java.io.IOException::class.java) as Bundle?
                if (bundle == null) throw java.io.IOException("SERVICE_NOT_AVAILABLE")
                // The keys are checked in this order: registration_id, then unregistered, then
                // error. An error of "RST" becomes INSTANCE_ID_RESET, any other error text becomes
                // the exception message, and a bundle with none of the three keys is logged and
                // reported as SERVICE_NOT_AVAILABLE.
                var result = bundle.getString("registration_id")
                if (result == null) {
                    result = bundle.getString("unregistered")
                    if (result == null) {
                        val string = bundle.getString("error")
                        if ("RST" == string) {
                            throw IOException("INSTANCE_ID_RESET")
                        } else if (string != null) {
                            throw IOException(string)
                        }
                        Log.w(
                            "FirebaseMessaging",
                            "Unexpected response: $bundle",
                            Throwable()
                        )
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                }
                return result
            }
        }
    }

    /**
     * Ignores both its argument and the tag, returning an already completed task that holds
     * target.
     */
    override fun then(task: Any?): Task<Any?> {
        return Tasks.forResult(target)
    }

    override fun onActivityResult(result: Boolean) {
        // Saving the QR card needs the storage permission; it is saved once granted.
        if (result) (target as ShareDialogFragment).saveQrCodeImage()
    }

    /**
     * Runs once the task completes, whatever its outcome. trySetResult leaves an already completed
     * source unchanged, and the fallback cancels the scheduled future without interrupting it if
     * it is running.
     */
    override fun onComplete(task: Task<Any>) {
        when (tag) {
            2 -> {
                com.google.firebase.messaging.WakefulIntentCompleter.complete(target as Intent)
            }
            3 -> {
                (target as com.google.firebase.messaging.IntentBindRequest).completion.trySetResult(null)
            }
            else -> {
                (target as ScheduledFuture<*>).cancel(false)
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val panel = target as BottomInsetPanel
        val insetsImpl = insets
        // The bottom padding is the larger of the two bottom insets, so 48 and 60 give 60. Start,
        // top and end padding are reset to 0, and the insets are returned unconsumed so child
        // views still receive them.
        val systemBars = insetsImpl.getInsets(7)
        val systemGestures = insetsImpl.getInsets(WindowInsetsCompat.Type.systemGestures())
        val bottomPadding = max(systemBars.bottom, systemGestures.bottom)
        panel.contentView.setPaddingRelative(0, 0, 0, bottomPadding)
        return insets
    }
}
