/*
 * Runs one of many unrelated UI, download, cache, animation and platform jobs from a single
 * Runnable, chosen by the integer type fixed at construction. run() switches on type and casts
 * target to the class each branch expects. Type 20 hands off to loadEmojiMetadata, and any type
 * without a branch invalidates target as a PlayerView. ResetTask keeps no state of its own beyond
 * type and target; branches write into target, AppPreferences and shared singletons such as
 * SeatsLayoutHelper. Types 5 and 10 schedule further work themselves: type 5 through scheduleNext
 * while its task runs, and type 10 by posting its queue back while events remain.
 */
package app.room.state

import analytics.Analytics
import app.binding.ActivityWebBinding
import app.binding2.PullRefreshBinding
import app.binding2.SecondaryInputBinding
import app.binding2.FamilyRecommendBinding as ViewFinder
import app.cache.key.ChatRoomHub
import roomstate.RoomState
import chatroom.message.ChatRoomMessage
import app.chatroom.gameresult.GameResultFragment
import coroutines.CoroutineLauncher
import androidx.emoji2.text.MetadataRepo
import logging.ErrorLogger
import app.event.Event
import app.fetch.FetchPriorityTask
import app.fetchcore.FetchImpl
import app.friend.list.FriendListFragment
import app.futures.ConcatAdapterFactory
import app.gamecenter.FetchGameBanners
import app.gamecenter.GameCenterFragment
import app.gift.banner.GiftBannerAnimQueue
import app.log.LogUtil
import app.misc.CallbackDispatcher
import app.moment6.DialogHelper
import app.net.error.Failure
import app.network3.NetworkInterceptor
import app.photowall.PhotoWallRawLineComponent
import app.seat.SeatViewHolder
import app.seat.SeatsLayoutHelper
import app.seat.anim.SeatAnimationController
import com.tonyodev.fetch2.Error as FetchError
import app.settings.NetworkPolicy
import app.ui.agent.ClickHandler
import app.ui.agent.StorageReportFunction
import app.ui.agent.TextUpdateTask
import app.ui.dispatch3.AnalyticsEvent
import app.urlutil.UrlUtils
import app.util.FileCopier
import app.util2.AppPreferences
import app.util2.AppUtils
import app.util2.ClickActionFunction
import app.webcache.BaseWebFragment
import chatroom.message.ChatRoomMessageCenter
import com.telvilia.appbase.repository.friend.proto.FriendResult
import com.telvilia.appbaseui.cache.BottomCacheDialog
import com.telvilia.chatroom.repository.room.imnotify.proto.MultipleSendGiftEvent
import com.telvilia.vgo.module.login.anim.LoginBgAnimWrapper
import com.tonyodev.fetch2.Download
import fetchtasks.FetchDownloader
import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.Handler
import android.os.Trace
import androidx.lifecycle.viewModelScope
import androidx.media3.common.util.NetworkTypeObserver
import androidx.media3.ui.PlayerView
import java.io.File
import java.lang.reflect.Method
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.io.FileWalkDirection

/**
 * Runs one of several unrelated jobs chosen by type. target must be the class that job casts it
 * to, or the cast throws ClassCastException. Any type without a branch treats target as a PlayerView.
 */
class ResetTask(val type: Int, val target: Any?) : Runnable {

    /**
     * Fetches a font through the FontRequestEmojiLoader target and reports the outcome to the
     * callback held in h. On success the callback gets onLoaded with the MetadataRepo. On any
     * failure it gets onFailed with the throwable: a non-zero font result, a null typeface or
     * buffer, or an exception from create. loader.a() is called after either outcome.
     */
    private fun loadEmojiMetadata() {
        val loader = target as androidx.emoji2.text.FontRequestEmojiLoader
        // If h is null when checked under the lock on d, the method returns before fetching
        // anything, and loader.a() is not called.
        synchronized(loader.d) {
            if (loader.h == null) {
                return
            }
        }
        try {
            val fontInfo = loader.fetchFont()
            val resultCode = fontInfo.resultCode
            if (resultCode == 2) {
                synchronized(loader.d) {
                }
            }
            // Every result other than 0, including 2, becomes a RuntimeException here, which the
            // outer catch reports through onFailed.
            if (resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }

            // Assigned only inside the nested try, so reaching the callback below means create
            // returned normally.
            val metadataRepo: MetadataRepo
            try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val context = loader.a
                val fontInfos = arrayOf(fontInfo)
                val typeface = androidx.core.graphics.TypefaceCompat.createFromFontInfo(context, null, fontInfos, 0)
                val buffer = androidx.core.graphics.TypefaceCompatUtil.mmap(loader.a, null, fontInfo.uri)
                // MetadataRepo.create needs both the typeface and the memory-mapped font file; if
                // either is null, the failure path is taken.
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    metadataRepo = MetadataRepo.create(typeface, buffer)
                } catch (e: Throwable) {
                    // Closes the MetadataRepo.create section before rethrowing; the outer catch
                    // then closes the buildTypeface section, so each beginSection is paired with
                    // one endSection on every path.
                    Trace.endSection()
                    throw e
                }
                Trace.endSection()
            } catch (e: Throwable) {
                Trace.endSection()
                throw e
            }
            Trace.endSection()
            // The callback is read again under the lock and null-checked; if it is null by now,
            // the repo is dropped but loader.a() still runs.
            synchronized(loader.d) {
                val callback = loader.h
                if (callback != null) {
                    callback.onLoaded(metadataRepo)
                }
            }
            loader.a()
        } catch (e: Throwable) {
            // The failure path follows the same pattern: onFailed only when a callback is present,
            // and loader.a() in every case.
            synchronized(loader.d) {
                val callback = loader.h
                if (callback != null) {
                    callback.onFailed(e)
                }
            }
            loader.a()
        }
    }

    /**
     * Each branch casts target to its own expected class; a mismatch throws ClassCastException out
     * of run. Types 23 to 26, negative numbers and anything above 27 reach the else branch.
     */
    override fun run() {
        when (type) {
            0 -> {
                val fragment = target as FamilyRecommendFragment
                val top = (fragment.binding as ViewFinder?)?.anchorView?.top ?: 0
                val height = (fragment.binding as ViewFinder?)?.listView?.height ?: 0
                // The span is applied only when the anchor's top lies strictly inside the list, 1
                // ≤ top < height. For example, top 120 and height 500 give 380. A top of 0, a
                // missing binding (both values default to 0) or a top at or past height gives 0.
                if (top in 1 until height) {
                    val spanCount = height - top
                    fragment.applyGridSpan(spanCount)
                } else {
                    fragment.applyGridSpan(0)
                }
            }
            1 -> {
                val fragment = target as GameResultFragment
                // Dismisses only once the result is ready; otherwise this run does nothing.
                if (fragment.isResultReady()) {
                    fragment.dismiss()
                }
            }
            2 -> {
                val component = target as PhotoWallRawLineComponent
                // Only state 1 is moved to 0; every other state is left unchanged.
                if (component.state == 1) {
                    component.state = 0
                }
            }
            3 -> {
                val controller = target as SeatAnimationController
                val roomId = RoomState.roomStore.roomState.roomId
                // With no current room id, the pending events stay queued. waveAnimator is cleared
                // in both cases.
                if (roomId != null) {
                    // The events are copied before the clear. Only ChatRoomMessage entries reach
                    // the room's text chat; any other pending item is dropped by the clear.
                    val events = ArrayList<Any?>()
                    val pendingEvents = controller.pendingEvents
                    events.addAll(pendingEvents)
                    ChatRoomMessageCenter.roomTextChat.addRoomMessages(roomId, events.filterIsInstance<ChatRoomMessage>())
                    pendingEvents.clear()
                }
                controller.waveAnimator = null
            }
            // Reports Fetch's ENQUEUE_NOT_SUCCESSFUL error through the dispatcher's
            // logDownloadError.
            4 -> {
                (target as CallbackDispatcher).logDownloadError(FetchError.ENQUEUE_NOT_SUCCESSFUL)
            }
            5 -> {
                // Walks the downloads in task.sortOrder and enqueues each one the current network
                // allows. The walk continues while fetcher.hasPending() and isRunning() both hold.
                // The backoff grows when nothing was started, and the next pass is scheduled while
                // the task runs.
                val task = target as FetchPriorityTask
                if (task.isRunning()) {
                    if (task.fetcher.hasPending() && task.isRunning()) {
                        // The list is read under task.lock; any exception from the database yields
                        // an empty list, which later counts as nothing started.
                        val downloads: List<Download> = synchronized(task.lock) {
                            try {
                                (task.downloadProvider.database as FetchImpl).getSortedDownloads(task.sortOrder)
                            } catch (e: Exception) {
                                emptyList()
                            }
                        }
                        // skip is true when the list is empty or b_2.k returns false for the
                        // context; in either case increaseBackoff stays true.
                        val skip = downloads.isEmpty() ||
                            !com.google.common.util.concurrent.b_2.k(task.contextHolder.tertiary as Context)
                        var increaseBackoff = true
                        if (!skip) {
                            val lastIndex = downloads.lastIndex
                            if (lastIndex >= 0) {
                                var index = 0
                                // hasPending and isRunning are rechecked before each download, and
                                // the loop ends after lastIndex, so each download is visited at
                                // most once per pass.
                                while (task.fetcher.hasPending() && task.isRunning()) {
                                    val download = downloads[index]
                                    val isLocal = UrlUtils.isLocalUrl(download.url)
                                    // By operator precedence, this is (not local and b_2.k false)
                                    // or task stopped. Either condition ends the whole pass, not
                                    // just this download.
                                    if (!isLocal && !com.google.common.util.concurrent.b_2.k(task.contextHolder.tertiary as Context) || !task.isRunning()) {
                                        break
                                    }
                                    // A download whose policy is GLOBAL_OFF is treated as ALL.
                                    val networkType = if (download.networkType == NetworkPolicy.GLOBAL_OFF) {
                                        NetworkPolicy.ALL
                                    } else {
                                        download.networkType
                                    }
                                    val context = task.contextHolder.tertiary as Context
                                    val onWifi = if (networkType == NetworkPolicy.WIFI_ONLY) {
                                        val connectivityManager =
                                            context.getSystemService("connectivity") as ConnectivityManager
                                        val activeNetworkInfo =
                                            connectivityManager.activeNetworkInfo
                                        // A connected
                                        // network of any other type does not satisfy WIFI_ONLY.
                                        activeNetworkInfo != null && activeNetworkInfo.isConnected && activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI
                                    } else {
                                        false
                                    }
                                    // For UNMETERED, onWifi is always false, so only an unmetered
                                    // active network satisfies it. For WIFI_ONLY, onUnmetered
                                    // simply carries the Wi-Fi result forward.
                                    val onUnmetered = if (networkType == NetworkPolicy.UNMETERED) {
                                        val connectivityManager =
                                            context.getSystemService("connectivity") as ConnectivityManager
                                        if (!connectivityManager.isActiveNetworkMetered) {
                                            true
                                        } else {
                                            onWifi
                                        }
                                    } else {
                                        onWifi
                                    }
                                    // ALL is decided by b_2.k on the context, and WIFI_ONLY and
                                    // UNMETERED by the checks above. Any other policy ends up
                                    // false.
                                    val networkAllowed = if (networkType == NetworkPolicy.ALL) {
                                        com.google.common.util.concurrent.b_2.k(context)
                                    } else {
                                        onUnmetered
                                    }
                                    // Every download the policy rejects goes to
                                    // FetchDownloader.retry, including local ones, which are still
                                    // enqueued below.
                                    if (!networkAllowed) {
                                        (task.listenerCoordinator.mainListener as FetchDownloader).retry(
                                            download
                                        )
                                    }
                                    // Local URLs bypass the network policy. An id already in the
                                    // fetcher is not enqueued twice, but it still counts as
                                    // started and clears increaseBackoff.
                                    if (isLocal || networkAllowed) {
                                        if (!task.fetcher.contains(download.id) && task.isRunning()) {
                                            task.fetcher.enqueue(download)
                                        }
                                        increaseBackoff = false
                                    }
                                    if (index == lastIndex) {
                                        break
                                    }
                                    index++
                                }
                            }
                        }
                        // Nothing could be started: wait longer before the next attempt
                        if (increaseBackoff) {
                            // A backoff of 500 jumps to 60000, and any other value doubles. For
                            // example, 60000 → 120000 → 240000 are logged as 2 and then 4 minutes.
                            // This branch never lowers the value.
                            val backoffTime = if (task.backoffTime == 500L) {
                                60000L
                            } else {
                                task.backoffTime * 2L
                            }
                            task.backoffTime = backoffTime
                            val toMinutes =
                                TimeUnit.MILLISECONDS.toMinutes(task.backoffTime)
                            task.logger.log("PriorityIterator backoffTime increased to $toMinutes minute(s)")
                        }
                    }
                    // scheduleNext runs whenever the task is still running, even if hasPending was
                    // false and no pass was made.
                    if (task.isRunning()) {
                        task.scheduleNext()
                    }
                }
            }
            6 -> {
                val wrapper = target as LoginBgAnimWrapper
                // Restarts the animator set only when the wrapper is not paused and the set
                // exists.
                if (!wrapper.paused) {
                    val animatorSet = wrapper.animatorSet
                    if (animatorSet != null) {
                        animatorSet.start()
                    }
                }
            }
            7 -> {
                // Measures storage, cleans cacheDir and filesDir one level deep, records the clean
                // time, then reports the bytes freed and refreshes the dialog host.
                val sizeBefore = AppUtils.getCacheAndFilesSize()
                val currentTimeMillis = System.currentTimeMillis()
                val preferences = AppPreferences.instance!!
                // True when the stored timestamp is less than 2,592,000,000 ms (30 days) old. The
                // flag is passed to cleanCacheFile and blocks deleting plain files in filesDir.
                val cleanedRecently = currentTimeMillis - preferences.getLong("clear_cache_timestamp") < 2592000000L
                val retainSet = ConcatAdapterFactory.retainFiles()
                val clearSet = ConcatAdapterFactory.clearFiles()
                val calculateSet = ConcatAdapterFactory.calculateFiles()
                val appContext = AppUtils.appContext
                val cachePath = appContext.cacheDir.absolutePath
                // walk yields the root directory itself plus its direct children;
                // ClickActionFunction(1) decides which of them reach cleanCacheFile.
                val cacheFiles = File(cachePath).walk(FileWalkDirection.TOP_DOWN)
                    .maxDepth(1)
                    .filter { ClickActionFunction(1)(it) as Boolean }
                for (file in cacheFiles) {
                    AppUtils.cleanCacheFile(clearSet, calculateSet, cleanedRecently, file)
                }
                val appContext2 = AppUtils.appContext
                val filesPath = appContext2.filesDir.absolutePath
                val dataFiles = File(filesPath).walk(FileWalkDirection.TOP_DOWN)
                    .maxDepth(1)
                    .filter { ClickActionFunction(2)(it) as Boolean }
                for (file in dataFiles) {
                    if (file.isFile) {
                        // A plain file is deleted only when its name is not in retainSet and no
                        // clean happened inside the window; directories are left to
                        // cleanCacheFile.
                        if (!retainSet.contains(file.name) && !cleanedRecently) {
                            FileCopier.deleteFile(file)
                        }
                    } else {
                        AppUtils.cleanCacheFile(clearSet, calculateSet, cleanedRecently, file)
                    }
                }
                // The timestamp is written only when this run fell outside the window, so runs
                // inside it do not push the window forward.
                if (!cleanedRecently) {
                    val now = System.currentTimeMillis()
                    val preferences2 = AppPreferences.instance!!
                    preferences2.putLong(now, "clear_cache_timestamp")
                }
                val sizeAfter = AppUtils.getCacheAndFilesSize()
                val elapsed = AppUtils.getStorageSizeKb(false)
                // The summary is built from freshly read sets but with the pre-clean
                // cleanedRecently flag.
                val summary = AppUtils.calculateCacheSize(
                    ConcatAdapterFactory.retainFiles(),
                    ConcatAdapterFactory.clearFiles(),
                    ConcatAdapterFactory.calculateFiles(), cleanedRecently
                )
                // All cleaning above happens even without a listener; with none, nothing is
                // dismissed, logged or shown.
                val listener = (target as BottomCacheDialog).listener
                if (listener != null) {
                    DialogHelper.dismiss()
                    val event = AnalyticsEvent("app_storage_clean_cache", 7)
                    // "price" receives the bytes freed: 80,000,000 before and 30,000,000 after
                    // logs 50,000,000. "time" receives getStorageSizeKb(false).
                    event.putLong(sizeBefore - sizeAfter, "price")
                    event.putLong(elapsed, "time")
                    event.putString("type", "1")
                    Analytics.logEvent(event)
                    val host = listener.host
                    val activity = host.hostActivity
                    // The summary reaches the host only through runOnUiThread; a null hostActivity
                    // drops it.
                    if (activity != null) {
                        activity.runOnUiThread(TextUpdateTask(host, summary, 1))
                    }
                }
            }
            8 -> {
                // Computes the same summary as type 7, with the same 2,592,000,000 ms window, but
                // deletes nothing, and passes it to the ClickHandler.
                val retainSet = ConcatAdapterFactory.retainFiles()
                val clearSet = ConcatAdapterFactory.clearFiles()
                val calculateSet = ConcatAdapterFactory.calculateFiles()
                val currentTimeMillis = System.currentTimeMillis()
                val preferences = AppPreferences.instance!!
                val summary = AppUtils.calculateCacheSize(
                    retainSet, clearSet, calculateSet,
                    currentTimeMillis - preferences.getLong("clear_cache_timestamp") < 2592000000L
                )
                (target as ClickHandler).invoke(summary)
            }
            9 -> {
                // Formats the total size, stores it along with today's date in preferences, and
                // passes it to the callback with two storage readings.
                val totalSize = AppUtils.getCacheAndFilesSize()
                val format = DecimalFormat("0.##")
                // "0.##" with FLOOR truncates to at most two decimals and drops trailing zeros.
                // For example, 1,100,000 bytes is 1074.22 KB, or 1.049 MB, and shows as "1.04 MB".
                // 524,288 bytes is 0.5 MB, below 1, so it shows as "512 KB".
                format.roundingMode = RoundingMode.FLOOR
                val kilobytes = totalSize / 1024.0
                val megabytes = kilobytes / 1024.0
                val size: String
                val unit: String
                if (megabytes < 1.0) {
                    size = format.format(kilobytes)
                    unit = " KB"
                } else {
                    size = format.format(megabytes)
                    unit = " MB"
                }
                val sizeStr = size + unit
                // The day key uses the default locale with the yyyy_MM_dd pattern, so it is
                // written alongside the size string on every run.
                val today = SimpleDateFormat("yyyy_MM_dd", Locale.getDefault()).format(Date())
                val preferences = AppPreferences.instance!!
                preferences.putString(
                    "clear_cache_day", today
                )
                val preferences2 = AppPreferences.instance!!
                preferences2.putString("cache_space_size", sizeStr)
                val elapsedAll = AppUtils.getStorageSizeKb(true)
                val elapsedOther = AppUtils.getStorageSizeKb(false)
                (target as StorageReportFunction).invoke(
                    sizeStr, totalSize, elapsedAll, elapsedOther
                )
            }
            10 -> {
                // Starts at most one gift-banner event per run, and only while fewer than 4 are
                // pending. It then reposts itself so later runs drain the remaining events.
                val animQueue = target as GiftBannerAnimQueue
                val playingSize = animQueue.pendingCount
                val events = animQueue.animations
                LogUtil.debug(
                    "SelriLioEventParallelQueue",
                    "checkAndShow playingSize:$playingSize, giftEventQueue size:${events.size}"
                )
                var playFailed = false
                // Nothing is picked when 4 or more are pending or the event map is empty; the
                // repost check below still runs.
                if (animQueue.pendingCount < 4 && events.size > 0) {
                    val busy = animQueue.busy
                    val sorted = animQueue.queue
                    // The queue is rebuilt from the map's values when it is not marked busy or its
                    // size differs from the map's; busy then stays true.
                    if (!busy || sorted.size != events.size) {
                        sorted.clear()
                        sorted.addAll(events.values)
                        animQueue.busy = true
                    }
                    val seatUserIds = animQueue.seatUserIdProvider?.getSeatUserIds() ?: emptyList()
                    val candidates = ArrayList<MultipleSendGiftEvent>()
                    // With two or more queued, the head is taken together with every following
                    // event of the same count, and the first differing event is put back. For
                    // example, counts 5, 5, 3 give two candidates and re-add the 3.
                    if (sorted.size > 1) {
                        val first = sorted.poll() as MultipleSendGiftEvent?
                        if (first != null) {
                            var next: MultipleSendGiftEvent? = first
                            // Take every queued event that shares the first event's count
                            do {
                                candidates.add(next!!)
                                next = sorted.poll() as MultipleSendGiftEvent?
                            } while (next != null && next.count == first.count)
                            if (next != null) {
                                sorted.add(next)
                            }
                        }
                    } else {
                        val event = sorted.poll() as MultipleSendGiftEvent?
                        if (event != null) {
                            candidates.add(event)
                        }
                    }
                    if (!candidates.isEmpty()) {
                        // Prefers a candidate whose sender is among the seat user ids, otherwise
                        // the last candidate. The rest are re-queued, and the chosen event leaves
                        // the map by eventCode even if no component is there to play it.
                        var event = candidates.firstOrNull { seatUserIds.contains(it.fromUserId) }
                        if (event == null) {
                            event = candidates.last()
                        }
                        candidates.remove(event)
                        sorted.addAll(candidates)
                        events.remove(event.eventCode)
                        val component = animQueue.component
                        if (component != null) {
                            component.accepts(event)
                        } else {
                            LogUtil.error(
                                "SelriLioEventParallelQueue",
                                "playAnim return false"
                            )
                            playFailed = true
                        }
                    } else {
                        LogUtil.error("SelriLioEventParallelQueue", "error queue is empty")
                    }
                }
                // Reposts while events remain and either a slot is free or playing failed; once
                // the map is empty, the cycle stops.
                if ((animQueue.pendingCount < 4 || playFailed) && events.size > 0) {
                    LogUtil.debug("SelriLioEventParallelQueue", "check then check")
                    GiftBannerAnimQueue.postToMainThread(animQueue)
                }
            }
            11 -> {
                // Stores the wave view's height in SeatsLayoutHelper.layoutMode and posts it as an
                // Event only when it differs from the stored value, so repeated equal heights post
                // nothing.
                val height = (target as SeatViewHolder).waveView.height
                ErrorLogger.warn(height, "updateWaveSize height:", "SeatGridAdapter")
                if (height == SeatsLayoutHelper.layoutMode) {
                    return
                }
                SeatsLayoutHelper.layoutMode = height
                SeatsLayoutHelper.visibilityData.postValue(Event(height))
            }
            12 -> {
                val format = com.bumptech.glide.load.engine.i_2.j(2131886676, "getString(...)")
                val friendResult = (target as Failure).data as FriendResult?
                com.bumptech.glide.load.engine.i_2.t(
                    arrayOf<Any?>(friendResult?.addFriendCountLimit), 1, format, "format(...)"
                )
            }
            13 -> {
                // Goes back in the web view's history when possible; otherwise, including when the
                // binding is null, it finishes the host activity if one is attached.
                val fragment = target as BaseWebFragment
                val binding = fragment.binding as ActivityWebBinding?
                if (binding != null && binding.webView.canGoBack()) {
                    (fragment.binding as ActivityWebBinding?)?.webView?.goBack()
                } else {
                    val activity = fragment.activity
                    if (activity != null) {
                        activity.finish()
                    }
                }
            }
            14 -> {
                // Makes the friend list recompute its item decorations; a null binding or recycler
                // view makes this a no-op.
                val binding = (target as FriendListFragment).binding as SecondaryInputBinding?
                if (binding != null) {
                    val recyclerView = binding.recyclerView
                    if (recyclerView != null) {
                        recyclerView.invalidateItemDecorations()
                    }
                }
            }
            15 -> {
                // Maps each listed failure code to its own string resource for handleAuthInvalid;
                // 20017 and 10015 share one. A null code or any code not listed does nothing.
                val code = (target as Failure).code
                if (code == null || code != 403) {
                    if (code == null || code != 20015) {
                        if (code == null || code != 20014) {
                            if (code == null || code != 20013) {
                                if (code != null && code == 20017 || code != null && code == 10015) {
                                    NetworkInterceptor.handleAuthInvalid(
                                        code,
                                        2131886684
                                    )
                                }
                            } else {
                                NetworkInterceptor.handleAuthInvalid(code, 2131886686)
                            }
                        } else {
                            NetworkInterceptor.handleAuthInvalid(code, 2131886683)
                        }
                    } else {
                        NetworkInterceptor.handleAuthInvalid(code, 2131886679)
                    }
                } else {
                    NetworkInterceptor.handleAuthInvalid(code, 2131886678)
                }
            }
            16 -> {
                val fragment = target as GameCenterFragment
                val binding = fragment.binding as PullRefreshBinding?
                if (binding != null) {
                    val refreshLayout = binding.smartRefreshLayout
                    val delay: Int
                    // The refresh call gets a delay of 0 when W0 is true, otherwise 400.
                    if (refreshLayout.W0) {
                        delay = 0
                    } else {
                        delay = 400
                    }
                    val dragBase = refreshLayout.H0 / 2.0f + 0.5f
                    val headerHeight = refreshLayout.B0
                    // Dividing by headerHeight, or by 1 when it is 0, leaves dragRate equal to
                    // dragBase (up to float rounding) for any non-zero B0, and 0 when B0 is 0. For
                    // example, H0 of 3.0 gives a dragBase of 2.0.
                    val dragRate = dragBase * headerHeight * 1.0f / (if (headerHeight == 0) 1 else headerHeight)
                    refreshLayout.p(delay, refreshLayout.f, dragRate, true)
                }
                // The banner fetch is launched in the view model's scope even when the binding is
                // gone.
                val viewModel = fragment.viewModel
                CoroutineLauncher.launch(
                    viewModel.viewModelScope, null, null, FetchGameBanners(
                        viewModel, null
                    ), 3
                )
            }
            17 -> {
                val executor = target as androidx.activity.PendingDrawnTaskHolder
                // The held task runs at most once per assignment: it is cleared after run()
                // returns, so a later run finds null. An exception from run() leaves it set.
                val runnable = executor.task
                if (runnable != null) {
                    runnable.run()
                    executor.task = null
                }
            }
            18 -> {
                val reporter = target as androidx.activity.FullyDrawnReporter
                // The reporter's own check (report once no reporter is pending and nothing was
                // reported yet) is posted when its pending count drops back to zero.
                reporter.addReporter()
                reporter.removeReporter()
            }
            19 -> {
                // Recreates the activity unless it is finishing. From API 28 it calls recreate()
                // directly; below that, it first tries a relaunch through the reflective handles.
                val activity = target as Activity
                if (!activity.isFinishing) {
                    val sdkInt = Build.VERSION.SDK_INT
                    if (sdkInt >= 28) {
                        activity.recreate()
                    } else {
                        val needsRelaunch = sdkInt == 26 || sdkInt == 27
                        val relaunchMethod: Method? = androidx.core.app.ActivityRecreateHandles.requestRelaunchActivityMethod
                        // Any failure below falls back to a plain recreate()
                        relaunch@ do {
                            // The reflective path needs one of the two performStop handles, and on
                            // API 26 and 27 also the relaunch method; without them it falls to the
                            // plain recreate.
                            if ((!needsRelaunch || relaunchMethod != null) && (androidx.core.app.ActivityRecreateHandles.performStopActivity2ParamsMethod != null || androidx.core.app.ActivityRecreateHandles.performStopActivity3ParamsMethod != null)) {
                                val token: Any?
                                val activityThread: Any?
                                val application: Application
                                val callbacks: androidx.core.app.ActivityRecreateCallbacks
                                try {
                                    // A null token or main thread, or any exception while reading
                                    // them or registering the callbacks, ends at the plain
                                    // recreate. The callbacks are registered before anything is
                                    // posted.
                                    token = androidx.core.app.ActivityRecreateHandles.tokenField.get(activity)
                                    if (token == null) {
                                        break@relaunch
                                    }
                                    activityThread = androidx.core.app.ActivityRecreateHandles.mainThreadField.get(activity)
                                    if (activityThread == null) {
                                        break@relaunch
                                    }
                                    application = activity.application
                                    callbacks = androidx.core.app.ActivityRecreateCallbacks(activity)
                                    application.registerActivityLifecycleCallbacks(callbacks)
                                } catch (e: Throwable) {
                                    break@relaunch
                                }
                                val handler: Handler = androidx.core.app.ActivityRecreateHandles.mainHandler
                                try {
                                    // The first post, carrying callbacks and token, is queued
                                    // before the relaunch. The second, in the finally block,
                                    // carries application and callbacks and is queued whether or
                                    // not the relaunch throws.
                                    handler.post(com.google.common.util.concurrent.d_2(callbacks, 19, token))
                                    val useRelaunchMethod = sdkInt == 26 || sdkInt == 27
                                    try {
                                        if (useRelaunchMethod) {
                                            relaunchMethod!!.invoke(
                                                activityThread,
                                                token,
                                                null,
                                                null,
                                                0,
                                                false,
                                                null,
                                                null,
                                                false,
                                                false
                                            )
                                        } else {
                                            activity.recreate()
                                        }
                                    } finally {
                                        handler.post(com.google.common.util.concurrent.d_2(application, 20, callbacks))
                                    }
                                    // Success returns here; an exception from posting or
                                    // relaunching is swallowed and falls through to the recreate
                                    // below.
                                    return
                                } catch (e: Throwable) {
                                }
                            }
                        } while (false)
                        activity.recreate()
                    }
                }
            }
            20 -> {
                loadEmojiMetadata()
            }
            21 -> {
                val registration = target as androidx.media3.common.util.NetworkTypeListenerRegistration
                // get() may return null, in which case nothing is notified.
                val listener = registration.listenerRef.get() as NetworkTypeObserver.Listener?
                if (listener != null) {
                    // Passes the observer's network type as read at this moment, not a value
                    // captured earlier.
                    listener.onNetworkTypeChanged(registration.observer.networkType)
                }
            }
            22 -> {
                val collector = target as androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
                // release() reports the player's release (event 1028) at the current event time
                // and then releases the collector's listeners.
                collector.release()
            }
            // Ends scrubbing with false as the argument; nothing else on the time bar is touched
            // here.
            27 -> {
                (target as androidx.media3.ui.PlayerTimeBar).stopScrubbing(false)
            }
            else -> {
                (target as PlayerView).invalidate()
            }
        }
    }

}
