/*
 * Runs one of many small deferred jobs, chosen by an integer task id, so that a single Runnable
 * type can be posted to handlers and executors across the app. Each constructor fixes the task id
 * and the payload. run() casts the payload to the type its branch expects and acts on it, so the
 * id and the payload type must match or the cast throws. The branches cover loading and saving a
 * JSON config file under a shared lock, startup work, UI tweaks, gift and ValnoTo animation
 * queues, conversation list updates and billing reconnection. Any id other than 0 to 28 falls into
 * the final branch.
 */
package app.config2

import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.StartupLoadTask
import app.action.ActionCallback
import app.anim.GiftEffectListener
import com.opensource.svgaplayer.SVGACache as AnimCacheKeys
import com.opensource.svgaplayer.SVGAParser as AnimFileParser
import app.appsflyer.AppsFlyerHelper
import app.billing.BillingModel
import app.chatroom.sidebar.ChatRoomSidebarManager
import conversations.ConversationHolder
import app.im.ChatListInfo
import app.country2.CountryRepository
import paging.DataSource2
import app.emoji.EmojiUtil
import app.ui.dispatch3.AnalyticsEvent
import app.selrilio.SelriLioDispatcher
import app.im.StartupTask
import app.image.NinePatchBitmapCache
import app.invite2.InviteDialogFragment
import app.listeners.DispatchListener
import app.log.LogUtil
import app.taltenor.FadeInView
import app.taltenor.ValnoToCallback
import app.main.MainTabsFragment
import app.main.StartupHostSelector
import app.media.effect.ActivityShareBinding
import app.media.effect.AnimMode
import app.media.effect.VgoMediaPlayer
import app.room.binding.FriendItemBinding
import app.query.AndroidQueryExecutor
import roomstate.RoomState
import app.binding2.ItemRelationBinding
import analytics.Analytics
import app.belmenex.BelmeNexConstants
import app.log.LogUtil as SudLog
import app.sudpackage.PackageDownloader
import app.threading.HandlerThreads
import app.ui.bridge.AnimatorCallbackAdapter
import app.support.AppUtils.resolveFilePath
import app.util2.AppPreferences
import app.util2.AppUtils
import app.util2.MessageToastRunnable as ToastTask
import app.util2.TraceUtils
import audio.VoiceRecorder
import app.web.share.WebViewCallbackImpl
import app.webcache.DelegatingCallback as BillingConnectListener
import app.webcache.DelegatingCallback
import app.webcache.WebBrowseLauncher
import com.facebook.GraphRequest
import com.facebook.f_2
import com.facebook.internal.FetchedAppGateKeepersManager
import com.facebook.internal.p_2
import com.google.firebase.crashlytics.internal.common.A_2
import com.google.firebase.messaging.IntentBindRequest
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.NotificationOpenLogger
import com.google.gson.Gson
import com.telvilia.appbase.module.media.ExoPlayerManager
import com.telvilia.appbase.repository.prop.proto.SvgaDynamicSetting
import com.telvilia.appbaseui.dialog.IDialogTrigger
import com.telvilia.appbaseui.pickdate.wheelview.view.PlaneWheelView
import com.telvilia.selmeria.module.room.component.selrilio.SelriLioComponent
import com.telvilia.selmeria.module.room.component.valnoto.ValnoToViewModel
import com.telvilia.selmeria.module.room.component.treasurebox.TreasureBoxPresenter
import com.telvilia.utils.AppKillMonitorService
import com.telvilia.vgo.MainActivity
import com.telvilia.vgo.MyApplication
import com.telvilia.widget.widget.ScrollBarView
import com.telvilia.widget.widget.view.VImageView
import com.opensource.svgaplayer.SVGAImageView
import com.tiktok.TikTokBusinessSdk
import com.tiktok.appevents.TTAppEventLogger
import com.yy.yyeva.view.EvaAnimViewV3
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.ArrayDeque

/**
 * 统一分发的 Runnable，通过 [taskId] 在 [run] 中分发到对应的执行体。
 */
class DispatchRunnable : Runnable
{
    // Selects the branch in run(). Ids 0 to 28 each have their own branch, and every other value,
    // negative ones included, runs the final else branch.
    val taskId: Int
    // The payload is held untyped and each branch casts it, so a payload of the wrong type for its
    // id fails with a ClassCastException only when run() executes.
    val payload: Any?

    override fun run()
    {
        when (taskId) {
            // 从磁盘加载配置，完成后回调
            0 -> {
                // The callback may be null. It is invoked exactly once per run, whether or not
                // this run did the load, so a caller waiting on it is released either way.
                val callback = payload as StartupHostSelector?
                synchronized(AppConfigHolder.store) {
                    // Because loaded is checked inside the lock on AppConfigHolder.store, only the
                    // first run reads the file and later runs go straight to the callback. Task 1
                    // writes under the same lock, so this read never overlaps a write made by task
                    // 1.
                    if (!AppConfigHolder.loaded) {
                        val context = AppUtils.appContext
                        var result: Map<*, *>? = null
                        // Taken before the read so the logged timeCost covers both file reading
                        // and JSON parsing.
                        val startTime = SystemClock.elapsedRealtime()
                        val file = File(context.filesDir, "config_data")
                        if (file.exists()) {
                            try {
                                val content = file.readText()
                                LogUtil.debug("UserInfoFilerWriter", "readUserTokenFromFile:$content")
                                // Empty content leaves result null. Nothing is applied, but loaded
                                // is still set to true below, so the file is not read again.
                                if (!TextUtils.isEmpty(content)) {
                                    // Gson parses into an untyped Map. Malformed JSON throws and
                                    // is caught below, which gives the same outcome as a missing
                                    // file: result stays null.
                                    val parsed = Gson().fromJson(content, Map::class.java)
                                    LogUtil.debug(
                                        "UserInfoFilerWriter",
                                        "readUserTokenFromFile success, timeCost:" +
                                            (SystemClock.elapsedRealtime() - startTime)
                                    )
                                    result = parsed
                                }
                            } catch (e: Exception) {
                                LogUtil.logError("UserInfoFilerWriter", "readUserTokenFromFile exp:" + e.message)
                            }
                        }
                        val map = result
                        if (map != null) {
                            // Both holders are given the same map instance, with AppConfigHolder
                            // updated first.
                            AppConfigHolder.update(map)
                            ConfigCache.update(map)
                            LogUtil.info("ConfigManager", "loadFromDiskAsync, size:" + map.size)
                            // configLoaded is posted only for a non-empty map. An empty object
                            // such as {} is still passed to both holders, but it does not signal
                            // that config is loaded.
                            if (map.isNotEmpty()) {
                                AppConfigHolder.configLoaded.postValue(true)
                            }
                        }
                        // Set while the lock is still held and before the callback runs, so a
                        // callback that starts another load sees loaded as true and does not
                        // reread the file.
                        AppConfigHolder.loaded = true
                        callback?.invoke()
                        // Returning here keeps the callback below from running a second time for
                        // the same load.
                        return
                    }
                    callback?.invoke()
                }
            }

            // 保存配置到磁盘
            1 -> {
                // The payload must be a Map. The whole map is serialized to JSON and replaces the
                // content of config_data, which is the same file task 0 reads.
                val configValues = payload as Map<*, *>
                // The lock on AppConfigHolder.store keeps this write from overlapping task 0's
                // read.
                synchronized(AppConfigHolder.store) {
                    val context = AppUtils.appContext
                    val json = Gson().toJson(configValues)
                    LogUtil.debug("UserInfoFilerWriter", "saveUserTokenToFile:$json")
                    try {
                        val file = File(context.filesDir, "config_data")
                        // A failed write is only logged. The caller gets no signal that the save
                        // failed.
                        file.writeText(json)
                    } catch (e: Exception) {
                        LogUtil.logError("UserInfoFilerWriter", "saveUserTokenToFile exp:" + e.message)
                    }
                }
            }

            // 对话框正在显示时触发
            2 -> {
                val dialog = payload as IDialogTrigger
                // isShowing() is checked when this runs, so a dialog dismissed before the post
                // executes is not triggered.
                if (dialog.isShowing()) {
                    dialog.trigger()
                }
            }

            // 重新布局滚动条
            3 -> {
                val view = payload as ScrollBarView
                view.requestLayout()
            }

            // MainActivity 隐藏图标与文字
            4 -> {
                val activity = payload as MainActivity
                (activity.binding.iconView as VImageView).visibility = View.GONE
                (activity.binding.textView as TextView).visibility = View.GONE
            }

            // MainTabsFragment 上报深色模式并处理邀请奖励
            5 -> {
                val appContext = AppUtils.appContext
                // Masking uiMode with UI_MODE_NIGHT_MASK keeps only the night bits. For example,
                // NIGHT_YES reports type "1", while NIGHT_NO or an undefined mode reports "0".
                val isSysDarkUI = (appContext.resources.configuration.uiMode and
                    Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
                val event = AnalyticsEvent("dark_mode", 7)
                event.putString("type", if (isSysDarkUI) "1" else "0")
                Analytics.logEvent(event)
                // The preference defaults to false, so the reward fetch is attempted unless the
                // flag was explicitly stored as true.
                val invitedRewardNotAvailable = (AppPreferences.instance!!.prefs as SharedPreferences)
                    .getBoolean("new_user_invited_reward_not_available", false)
                val context = payload as MainTabsFragment
                if (!invitedRewardNotAvailable) {
                    if (AppsFlyerHelper.invitedId == null) {
                        LogUtil.debug("AppsFlyerHelper", "invitedId is null")
                    }
                    LogUtil.debug(
                        "AppsFlyerHelper",
                        "channel equal: ${AppsFlyerHelper.channel == "User_invite"}, " +
                            "SOURCE_CHANNEL_INVITED: User_invite"
                    )
                    val invitedId: String? = AppsFlyerHelper.invitedId
                    // The reward is fetched at once only when the channel is "User_invite" and an
                    // invited id is known. Otherwise the fragment's method reference is stored as
                    // invitedIdCallback, for AppsFlyerHelper to call later with an id.
                    if (AppsFlyerHelper.channel == "User_invite" && invitedId != null) {
                        context.doFetchNewUserInvitedReward(invitedId)
                    } else {
                        LogUtil.debug("MainTabsFragment", "can not fetch")
                        AppsFlyerHelper.invitedIdCallback = context::doFetchNewUserInvitedReward
                    }
                } else {
                    LogUtil.debug("MainTabsFragment", "not available")
                }
                val pendingMyInvitation = (AppPreferences.instance!!.prefs as SharedPreferences)
                    .getBoolean("pending_my_invitations_dialog", false)
                // The pending flag is cleared before the dialog is queued, so each time the flag
                // is set leads to at most one attempt.
                if (pendingMyInvitation) {
                    AppPreferences.instance!!
                        .putBoolean("pending_my_invitations_dialog", false)
                    if (AppsFlyerHelper.invitedId == null) {
                        LogUtil.debug("AppsFlyerHelper", "invitedId is null")
                    }
                    LogUtil.debug(
                        "AppsFlyerHelper",
                        "channel equal: ${AppsFlyerHelper.channel == "User_invite"}, " +
                            "SOURCE_CHANNEL_INVITED: User_invite"
                    )
                    // This is the negation of the fetch condition above. The invitations dialog is
                    // queued only when the user did not arrive through an invite with a known id.
                    // The same fragment instance is passed as both arguments.
                    if (AppsFlyerHelper.channel != "User_invite" ||
                        AppsFlyerHelper.invitedId == null) {
                        val inviteDialogFragment = InviteDialogFragment()
                        SelriLioDispatcher.enqueuePriorityDialog(
                            inviteDialogFragment, inviteDialogFragment)
                    }
                }
            }

            // MyApplication 延迟初始化
            6 -> {
                val application = payload as MyApplication
                TraceUtils.beginSection("VgoTraceStart MyApplication onCreate initDelay")
                // Country and emoji data are loaded on the IO handler only when they are still
                // empty. Repeated runs therefore skip work that is already done.
                if (!CountryRepository.hasCountries()) {
                    HandlerThreads.getIoHandler().post(StartupLoadTask(application, 4))
                }
                if (EmojiUtil.emojiList.isEmpty()) {
                    HandlerThreads.getIoHandler().post(StartupLoadTask(application, 1))
                }
                WebBrowseLauncher.tracker = WebViewCallbackImpl()
                HandlerThreads.getIoHandler().post(StartupTask(11))
                // The token result is delivered to DispatchListener(5) when the task completes.
                // Nothing here waits on it.
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(DispatchListener(5))
                application.memoryTrimmableRegistry.registerMemoryTrimmable(NinePatchBitmapCache.create())
                // startService can throw, for example when an app in the background starts a
                // service on newer Android versions. The error is logged so that the rest of
                // delayed init, and the endSection below, still run.
                try {
                    application.startService(
                        Intent(application, AppKillMonitorService::class.java)
                    )
                } catch (e: Exception) {
                    LogUtil.logError(
                        "MyApplication", "start app kill monitor service failed, error: $e")
                }
                // Pairs with beginSection above. It always runs because the only throwing step in
                // between is caught.
                TraceUtils.endSection()
            }

            // 停止录音并提示
            7 -> {
                val recorder = payload as VoiceRecorder
                // Pending callbacks and messages on the recorder's handler are dropped first, so
                // none of them runs against the recorder after it is released.
                recorder.handler.removeCallbacksAndMessages(null)
                val mediaRecorder = recorder.mediaRecorder
                // The recorder is released only if one exists, and the field is cleared so later
                // code cannot reuse the released instance.
                if (mediaRecorder != null) {
                    mediaRecorder.release()
                    recorder.mediaRecorder = null
                }
                // The callback is notified before it is cleared, so it receives this one signal
                // and nothing afterwards.
                recorder.callback?.q(true)
                recorder.mediaRecorder = null
                recorder.callback = null
                // The message is read from a string resource on this thread, and the toast task is
                // then posted to the main handler.
                val message = AppUtils.appContext.resources.getString(2131887100)
                (HandlerThreads.getMainHandler() as Handler).post(ToastTask(message, 5))
            }

            8 -> (payload as f_2).a()

            // The progress values come from the three-argument constructor. Every other
            // constructor leaves both at 0.
            9 -> (payload as GraphRequest.OnProgressCallback).onProgress(progressCurrent, progressMax)

            10 -> p_2.g(payload as p_2)

            11 -> (payload as FetchedAppGateKeepersManager.Callback).onCompleted()

            // The payload here is the Intent stored by the two-argument (messaging, intent)
            // constructor.
            12 -> NotificationOpenLogger.logNotificationOpen(payload as Intent)

            // 将队列内容以分隔符拼接后写入 SharedPreferences
            13 -> {
                val binding = payload as FriendItemBinding
                // Iteration happens under the deque's own lock. ArrayDeque is not thread-safe, so
                // this only excludes code that locks the same object.
                val deque = binding.queue as ArrayDeque<String>
                synchronized(deque) {
                    val editor = (binding.sharedPreferences as SharedPreferences).edit()
                    val key = binding.key as String
                    val builder = StringBuilder()
                    // A separator is appended after every item, including the last one. For
                    // example, ["a","b"] with "," is stored as "a,b,", and an empty deque stores
                    // "".
                    for (item in deque) {
                        builder.append(item)
                        builder.append(binding.separator as String)
                    }
                    // commit() writes synchronously and blocks this thread until the value is
                    // persisted.
                    editor.putString(key, builder.toString()).commit()
                }
            }

            // 处理 intent 超时
            14 -> {
                val bindRequest = payload as IntentBindRequest
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + bindRequest.intent.action + " finishing."
                )
                // trySetResult completes the request's task with null only if it has not already
                // been completed, so a late finish elsewhere does not throw.
                bindRequest.completion.trySetResult(null)
            }

            15 -> TTAppEventLogger.i(payload as TikTokBusinessSdk.FetchDeferredDeeplinkCompletion)

            // 播放结束，通知监听者
            16 -> {
                val player = payload as VgoMediaPlayer
                // currentUrl is cleared before the listener is called, so the listener sees no
                // current track. The listener gets onCompletion and then onStop, and a null
                // listener skips both.
                player.currentUrl = null
                (player.playListener as ExoPlayerManager.OnPlayListener?)?.onCompletion()
                (player.playListener as ExoPlayerManager.OnPlayListener?)?.onStop()
            }

            // ConversationHolder 设置自定义会话
            17 -> {
                val conversationInfo = payload as ChatListInfo?
                val holder = ConversationHolder.getInstance()
                // A null payload returns before taking the class lock or touching the list.
                if (conversationInfo == null) {
                    return
                }
                synchronized(ConversationHolder::class.java) {
                    var found = true
                    var insertIndex = 0
                    var index = 0
                    // Linear search by conversationId. A match is removed and its index
                    // remembered, so an update keeps the conversation's position. For example,
                    // updating B in [A,B,C] removes it at 1 and reinserts it at 1, while a new D
                    // is not found and is appended at the end.
                    while (true) {
                        if (index >= holder.conversations.size) {
                            found = false
                            break
                        }
                        if ((holder.conversations[index] as ChatListInfo).conversationId ==
                            conversationInfo.conversationId) {
                            holder.conversations.removeAt(index)
                            insertIndex = index
                            break
                        }
                        index++
                    }
                    // A null lastMessage turns the call into a deletion. An existing entry has
                    // already been removed and is not reinserted, and the removal is reported with
                    // index -1 even when no entry matched.
                    if (conversationInfo.lastMessage == null) {
                        holder.onConversationRemoved(-1, conversationInfo)
                        return
                    }
                    if (found) {
                        holder.conversations.add(insertIndex, conversationInfo)
                    } else {
                        holder.conversations.add(conversationInfo)
                    }
                    val conversations = holder.conversations
                    LogUtil.debug(
                        "TUIKit-" + "c",
                        "setCustomConversations listSize:" + (conversations?.size ?: "null")
                    )
                    val changed = ArrayList<ChatListInfo>()
                    changed.add(conversationInfo)
                    // Only the one inserted or updated conversation is passed to the change
                    // notification, not the whole list.
                    holder.notifyConversationsChanged(changed)
                }
            }

            // SelriLioComponent 检查并播放队首礼物动画
            18 -> {
                val component = payload as SelriLioComponent
                // This is the room-wide gift-effect switch. When it is off, the head event is
                // dropped without playing.
                val mediaAnimEnabled = RoomState.effectSettings.giftEffectEnabled
                val isPlayingSvga = component.isPlaying
                val giftEventQueue = component.eventQueue
                LogUtil.debug(
                    "SelriLioComponent",
                    "checkAndShow isPlayingSvga:$isPlayingSvga, giftEventQueue size:${giftEventQueue.size}"
                )
                // Nothing happens while an animation is playing or the queue is empty. The head is
                // read with first and removed by poll only after the play attempt.
                if (!component.isPlaying && giftEventQueue.size > 0) {
                    LogUtil.debug("SelriLioComponent", "checkAndShow process top notify")
                    val first = giftEventQueue.first
                    val mediaUrl = first.mediaUrl
                    // An event with a null or empty URL is logged, isPlaying is set to false, and
                    // the event is still polled below, so bad events are dropped rather than
                    // blocking the queue.
                    if (!mediaUrl.isNullOrEmpty()) {
                        if (mediaAnimEnabled) {
                            val mediaAnimType = first.mediaAnimType
                            // Routing by type: 2 goes to the SVGA path below, and 4 or 5 go to the
                            // EVA player. A null type or any other value plays nothing and leaves
                            // isPlaying false, so the event is simply dropped.
                            if (mediaAnimType == null || mediaAnimType != 2) {
                                if (mediaAnimType == 4 || mediaAnimType == 5) {
                                    val player = component.mediaPlayer
                                    // If the player is not ready, isPlaying is set to false and
                                    // the event is still polled below. It is skipped, not retried.
                                    if (player.isPlaybackReady(player.defaultPlaybackType as AnimMode)) {
                                        component.isPlaying = true
                                        val renderSetting = first.renderSetting
                                        // An empty renderSetting or unparseable JSON yields null,
                                        // which means no fill list and no fetch resource.
                                        val setting: SvgaDynamicSetting? =
                                            if (!renderSetting.isNullOrEmpty()) {
                                                try {
                                                    Gson().fromJson(renderSetting, SvgaDynamicSetting::class.java)
                                                } catch (e: Exception) {
                                                    null
                                                }
                                            } else {
                                                null
                                            }
                                        val fill = setting?.fill
                                        player.setPlayListener(GiftEffectListener())
                                        // A DelegatingCallback(22, fill) is created only for a
                                        // non-empty fill list. Otherwise null is set, which
                                        // replaces any fetch resource left from an earlier event.
                                        val fetchResource =
                                            if (fill != null && fill.isNotEmpty()) DelegatingCallback(22, fill) else null
                                        ((player.evaPlayer as ActivityShareBinding).animView as EvaAnimViewV3)
                                            .setFetchResource(fetchResource)
                                        // Type 5 plays as YYEVA and type 4 as NORMAL. Only those
                                        // two types reach this point.
                                        val playType = first.mediaAnimType
                                        player.play(
                                            first.mediaUrl,
                                            if (playType == null || playType != 5) AnimMode.NORMAL else AnimMode.YYEVA
                                        )
                                    } else {
                                        component.isPlaying = false
                                    }
                                }
                            } else {
                                component.isPlaying = true
                                val svgaUrl = first.mediaUrl!!
                                val renderSetting = first.renderSetting
                                // The SVGA view is inflated on first use and kept for later
                                // events. Its callback is attached only if the inflated view is an
                                // SVGAImageView.
                                val svgaPlayer = component.viewStubHolder
                                if (svgaPlayer.c as SVGAImageView? == null) {
                                    val view = (svgaPlayer.a as ViewStub).inflate()
                                    if (view is SVGAImageView) {
                                        svgaPlayer.c = view
                                        view.callback = svgaPlayer.d_3 as AnimatorCallbackAdapter
                                    }
                                }
                                (svgaPlayer.e as ActionCallback?)?.onStart()
                                // 取 URL 最后一段作为本地文件名
                                val fileName = svgaUrl.substring(svgaUrl.lastIndexOf("/") + 1)
                                // The file name is the text after the last "/". For example,
                                // ".../gift/a.svga" gives "a.svga", and a URL with no "/" gives
                                // the whole string because lastIndexOf returns -1. No download
                                // happens here, so a missing local file goes to the
                                // FileNotFoundException branch.
                                val path = resolveFilePath(2, fileName)
                                try {
                                    val stream = FileInputStream(File(path))
                                    AnimFileParser.instance.decodeFromInputStream(
                                        stream,
                                        AnimCacheKeys.buildCacheKey("file://" + path),
                                        com.bumptech.glide.load.engine.n_2(renderSetting, svgaPlayer, path, 16),
                                        true
                                    )
                                } catch (e: FileNotFoundException) {
                                    androidx.privacysandbox.ads.adservices.java.internal.a_2.t(
                                        "playSvga file not found, path:", path, "GiftSvgaPlayComponent")
                                    (svgaPlayer.e as ActionCallback?)?.onError()
                                } catch (e: Exception) {
                                    androidx.privacysandbox.ads.adservices.java.internal.a_2.t(
                                        "playSvga exception. msg:", e.message, "GiftSvgaPlayComponent")
                                    (svgaPlayer.e as ActionCallback?)?.onError()
                                }
                            }
                        } else {
                            component.isPlaying = false
                        }
                    } else {
                        LogUtil.error("SelriLioComponent", "welraTixUrl can't be null or empty.")
                        component.isPlaying = false
                    }
                    // The head is removed whatever the outcome of the attempt above.
                    giftEventQueue.poll()
                    // The next event is tried at once only when nothing started playing, for
                    // example when the URL was empty, effects were off, the type was unsupported
                    // or the player was not ready. While an animation plays, isPlaying stays true
                    // and this step is skipped.
                    if (!component.isPlaying && giftEventQueue.size > 0) {
                        SelriLioComponent.playNext(component)
                    }
                }
            }

            // ChatRoomSidebarManager 重新布局入口，有动画进行中时延迟重试
            19 -> {
                val manager = payload as ChatRoomSidebarManager
                // Runs only while the fragment's UI is active and no relayout is already in
                // progress. The finally block resets layoutPending even if a step throws, so the
                // guard cannot stay stuck.
                if (manager.fragment.isUiActive() && !manager.layoutPending) {
                    manager.layoutPending = true
                    try {
                        val views = manager.currentViews
                        // If any current view still has an unfinished animation, the relayout is
                        // retried after 1300 ms instead of moving views mid-animation.
                        if (views.any { view ->
                                val animation = view.animation
                                animation != null && !animation.hasEnded()
                            }) {
                            manager.scheduleRelayout(1300L)
                        } else {
                            val animation = manager.recyclerView.animation
                            // The same check is applied to the RecyclerView's own animation before
                            // reading the visible views.
                            if (animation == null || animation.hasEnded()) {
                                val latestViews = manager.getVisibleViewsOutsideSeat()
                                val attachedViews = ArrayList<View>()
                                // Keeps only the current views still parented to
                                // leftSidebarContainer, in their original order.
                                for (view in views) {
                                    if (view.parent === manager.leftSidebarContainer) {
                                        attachedViews.add(view)
                                    }
                                }
                                // The lists are compared by identity and in order. For example,
                                // [v1,v2] against [v2,v1] counts as a change. A change updates the
                                // sidebar views and sets layoutChanged, and both paths store the
                                // latest views and apply the layout.
                                if (latestViews.size == attachedViews.size &&
                                    latestViews.zip(attachedViews).all { it.first === it.second }) {
                                    manager.currentViews = latestViews
                                    manager.applyLayout()
                                } else {
                                    manager.updateSidebarViews(latestViews)
                                    manager.currentViews = latestViews
                                    manager.layoutChanged = true
                                    manager.applyLayout()
                                }
                            } else {
                                manager.scheduleRelayout(1300L)
                            }
                        }
                    } finally {
                        manager.layoutPending = false
                    }
                }
            }

            // 通知当前选中项
            20 -> {
                val wheelView = payload as PlaneWheelView
                // Reports the item that is current when this runs, not when the post was made.
                wheelView.onItemSelectedListener.onItemSelected(wheelView.getCurrentItem())
            }

            21 -> (payload as View).setBackgroundResource(2131231175)

            // 延迟隐藏容器
            22 -> {
                val binding = payload as ItemRelationBinding
                (binding.container as FrameLayout).visibility = View.GONE
            }

            23 -> {
                val dataSource = payload as DataSource2
                dataSource.refresh(true)
            }

            // TreasureBoxPresenter 从父视图移除
            24 -> {
                val presenter = payload as TreasureBoxPresenter
                presenter.containerView.removeView(presenter.svgaPairView)
            }

            // BillingModel 重连
            25 -> {
                LogUtil.info("BillingModel", "run reconnectRunnable")
                val model = payload as BillingModel
                // A reconnect starts only when no retry is already in flight and the billing
                // client is not ready, so duplicate posts do not open parallel connections.
                if (!model.isRetrying && !model.isBillingReady()) {
                    LogUtil.info("BillingModel", "startConnect")
                    model.billingClient.startConnection(BillingConnectListener(model))
                }
            }

            26 -> {
                val executor = payload as AndroidQueryExecutor
                val task = A_2(24, executor)
                executor.executor.execute(task)
            }

            // RealBelmeNexPackageManager 下载开始回调
            27 -> {
                SudLog.info("RealBelmeNexPackageManager", "onDownloadStart")
                LogUtil.debug(BelmeNexConstants.LOG_TAG, "onDownloadStart")
                (payload as PackageDownloader.DownloadCallback).onDownloadStart()
            }

            // 启动入场动画
            28 -> {
                val view = payload as FadeInView
                view.animator.start()
            }

            // ValnoToComponent 结束下落动画并处理下一个福袋事件
            else -> {
                // Every id not matched above lands here, so the payload must be a
                // ValnoToViewModel. A null callBack makes the whole branch a no-op.
                val callBack = (payload as ValnoToViewModel).callBack
                if (callBack != null) {
                    val component = callBack.component
                    LogUtil.debug("ValnoToComponent", "endAnimFall")
                    component.clearRain()
                    // The UI is reset even when the queue turns out to be empty: the rain is
                    // cleared and hidden, the greeting is hidden, and both roots are re-enabled.
                    component.rainView.visibility = View.INVISIBLE
                    component.blessingBinding.greetingLayout.visibility = View.GONE
                    component.titleBinding.root.isEnabled = true
                    component.relativeBinding.root.isEnabled = true
                    synchronized(component.pendingEvents) {
                        // With an empty queue the branch only logs a warning, and no request or
                        // follow-up show happens.
                        if (component.pendingEvents.size <= 0) {
                            LogUtil.warn("ValnoToComponent", "endAnimFall valnoToEventQueue size is 0")
                        } else {
                            // The request uses the head event's fields. needReport is cleared
                            // right after, so at most one report is sent for each time it is set.
                            if (component.needReport) {
                                component.valnoToViewModel.requestValnoTo(
                                    component.pendingEvents.first().userId,
                                    component.pendingEvents.first().valnoToId,
                                    component.pendingEvents.first().roomId,
                                    false,
                                    component.pendingEvents.first().type,
                                    ValnoToCallback(component, 0)
                                )
                            }
                            component.needReport = false
                            // The head is saved to chat before it is removed. The badge is then
                            // updated and checkAndShow is called so the next queued event can
                            // start.
                            component.saveToChatMessages(component.pendingEvents.first())
                            component.pendingEvents.removeAt(0)
                            component.valnoToViewModel.animShown = false
                            component.updateBadge()
                            component.checkAndShow()
                        }
                    }
                }
            }
        }
    }

    // General form for every id. The payload's type must match what run() casts to for that id.
    constructor(taskId: Int, payload: Any?)
    {
        this.taskId = taskId
        this.payload = payload
    }

    /** The progress that task 9 reports to its callback. */
    private var progressCurrent = 0L
    // Only the task-9 constructor assigns these two fields.
    private var progressMax = 0L

    // The callback is run as task 9 with the progress current of max.
    constructor(callback: GraphRequest.Callback, current: Long, max: Long)
    {
        // The progress numbers are kept in their own fields because payload holds only the
        // callback.
        this.taskId = 9
        this.payload = callback
        this.progressCurrent = current
        this.progressMax = max
    }

    // Runs as task 12. The intent itself becomes the payload and is passed to
    // NotificationOpenLogger.logNotificationOpen.
    constructor(messaging: NotificationOpenLogger, intent: Intent)
    {
        this.taskId = 12
        this.payload = intent
    }

    // Runs as task 16 with the player as payload. run() clears its currentUrl and notifies its
    // play listener.
    constructor(player: VgoMediaPlayer, url: String)
    {
        this.taskId = 16
        this.payload = player
    }
}
