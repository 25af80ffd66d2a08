/*
 * Packs many unrelated one-argument actions into one function object, chosen by the type given at
 * construction. Each case casts param to what it expects, so any other argument throws, and case
 * 15 throws on null. The Listing cases return one of that Listing's properties, and cases 14, 15,
 * 16 and 26 return computed values. Every other case runs a side effect, such as opening a URL,
 * starting an activity or updating online status, and returns Unit.
 */
package chatroom.member

import android.app.Dialog
import android.content.Intent
import android.view.View
import app.paging.Listing
import app.webcache.WebBrowseLauncher
import app.config.UrlConfig
import app.security.ChatRoomAppHolder
import app.util2.AppUtils
import analytics.Analytics
import app.presence.OnlineStatus
import app.threading.HandlerThreads
import app.im.StartupTask
import im.AppContext
import app.webgame.offline.OfflinePackageManager
import app.imevent.NotifyListenerHolder
import app.netresource.NetResourceTask
import app.netresource.NetResourceCoroutine
import coroutines.CoroutineLauncher
import coroutines.AppCoroutineScope
import scheduler.IoDispatcher
import app.log.LogUtil
import com.telvilia.chatroom.repository.roommember.proto.RoomSimpleMember
import com.telvilia.vgo.module.family.search.FamilySearchActivity
import app.chatroom2.ForegroundStopper
import app.util4.ErrorHandler
import app.ui.dispatch3.AnalyticsEvent
import conversations.MomentConversationManager
import app.ui2.DialogHelper
import app.moment.topic.SingletonProvider
import app.launcher.AppComponentProvider
import ui.ChatLogHelper
import java.io.File
import java.util.Locale
import kotlin.random.Random

class MemberActionHandler(private val type: Int) : Function1<Any?, Any?> {
    override fun invoke(param: Any?): Any? {
        when (type) {
            // Demotes the member in place by clearing both admin flags.
            0 -> (param as RoomSimpleMember).let {
                it.admin = false
                it.superAdmin = false
            }
            // Types 1 to 4, 10 to 13 and 20 to 22 differ only in which Listing property they
            // return; 20 to 22 have no networkState case.
            1 -> return (param as Listing<*>).pagedList
            2 -> return (param as Listing<*>).emptyLiveData
            3 -> return (param as Listing<*>).networkState
            4 -> return (param as Listing<*>).refreshState
            5 -> {
                param as View
                // The view is only cast; the toast and the event do not use it.
                AppUtils.postShortToastRes(2131887090)
                Analytics.logEvent("im_reward_credited_msg_btn_click")
            }
            6 -> WebBrowseLauncher.open(
                (param as View).context,
                UrlConfig.cRoomLevelPrivilegeUrl
            )
            7 -> {
                val view = param as View
                // Throws when the chat room app interface has not been set yet
                ChatRoomAppHolder.chatRoomAppInterface
                val context = view.context
                ForegroundStopper.run { context.openMedalActivity(true) }
            }
            // Only casts the argument; a Dialog then falls through to return Unit with nothing
            // done.
            8 -> param as Dialog
            9 -> WebBrowseLauncher.open(
                (param as View).context,
                UrlConfig.cFamilyRuleContribution
            )
            10 -> return (param as Listing<*>).pagedList
            11 -> return (param as Listing<*>).emptyLiveData
            12 -> return (param as Listing<*>).networkState
            13 -> return (param as Listing<*>).refreshState
            14 -> {
                // A null task only logs and returns whatever the debug call returns. A non-null
                // task runs as a NetResourceCoroutine launched on AppCoroutineScope with
                // IoDispatcher, and Unit is returned.
                val task = param as NetResourceTask?
                return if (task == null) {
                    LogUtil.debug(
                        "NetResourcePreDownload",
                        "enqueueTask checkNetResourceNotOnDisk return null, no do anything."
                    )
                } else {
                    CoroutineLauncher.launch(
                        AppCoroutineScope.instance,
                        IoDispatcher.instance,
                        null,
                        NetResourceCoroutine(task, null),
                        2
                    )
                    Unit
                }
            }
            15 -> {
                // param is only checked for null. nextInt(2147418112) yields 0 to 2147418111, so
                // the result lies in 65536 to 2147483647 and is never below 65536.
                param!!
                return Random.nextInt(2147418112) + 65536
            }
            16 -> return param == null
            // Logs true for any non-null String; a non-String argument throws on the cast.
            17 -> LogUtil.debug(
                "DeviceIdUtils",
                "initIDAsync ensureExternalStorageGuid have changed: " + ((param as String?) != null)
            )
            18 -> {
                val view = param as View
                val context = view.context
                DialogHelper.showMessageDialog(context, context.getString(2131886807), SingletonProvider(23), false, null)
            }
            19 -> {
                val momentConversation = MomentConversationManager.currentMoment
                // With no current moment, a fixed fallback account id is used for the chat.
                val str = momentConversation?.accountId ?: "10007"
                val view = param as View
                AppComponentProvider.startOfficialPushChat(view.context, str, view.resources.getString(2131887329))
                val analyticsEvent = AnalyticsEvent("moment_im_msg_list", 7)
                analyticsEvent.putString("type", "2")
                analyticsEvent.putString("source", "0")
                analyticsEvent.report()
            }
            20 -> return (param as Listing<*>).pagedList
            21 -> return (param as Listing<*>).emptyLiveData
            22 -> return (param as Listing<*>).refreshState
            23 -> {
                // Acts only on transitions. Going from offline to foreground runs the foreground
                // task, going from online to background removes a StartupTask(8) from the main
                // handler, and a repeated value only stores and logs the state.
                val inForeground = param as Boolean
                if (!OnlineStatus.online && inForeground) {
                    OnlineStatus.onForegroundTask.invoke()
                } else if (OnlineStatus.online && !inForeground) {
                    HandlerThreads.getMainHandler().removeCallbacks(StartupTask(8))
                }
                // Stored after the checks, since they compare against the previous value.
                OnlineStatus.online = inForeground
                LogUtil.debug(
                    "UserOnlineStatus",
                    "inForegroundLiveData change to $inForeground"
                )
            }
            24 -> {
                val context = (param as View).context
                context.startActivity(Intent(context, FamilySearchActivity::class.java))
            }
            // Opens the same contribution rules page as type 9.
            25 -> WebBrowseLauncher.open(
                (param as View).context,
                UrlConfig.cFamilyRuleContribution
            )
            26 -> {
                val file = param as File
                // True only for regular files. The extension is lowercased with Locale.ROOT, so
                // notes.TXT and notes.txt compare alike whatever the device locale.
                return file.isFile && file.extension.lowercase(Locale.ROOT) in 
                    OfflinePackageManager.TEXT_EXTENSIONS
            }
            27 -> {
                val isRemove = param as Boolean
                val l2 = NotifyListenerHolder.listener
                // true removes the holder's listener from the shared list, or clears the whole
                // list when the holder has none. false adds the listener only when it is non-null
                // and not already present, so no duplicate is added. The logged size is taken
                // before the change.
                if (isRemove) {
                    val imEventListenerList = AppContext.listeners
                    val size = imEventListenerList.size
                    ChatLogHelper.logInfo(
                        "TUIKit",
                        "removeIMEventListener:$size|l:$l2"
                    )
                    if (l2 == null) {
                        imEventListenerList.clear()
                    } else {
                        imEventListenerList.remove(l2)
                    }
                } else {
                    val imEventListenerList2 = AppContext.listeners
                    val size2 = imEventListenerList2.size
                    ChatLogHelper.logInfo(
                        "TUIKit",
                        "addIMEventListener:$size2|l:$l2"
                    )
                    if (l2 != null && !imEventListenerList2.contains(l2)) {
                        imEventListenerList2.add(l2)
                    }
                }
            }
            28 -> {
                WebBrowseLauncher.open(
                    (param as View).context,
                    UrlConfig.cSpecialRelationRulesUrl
                )
                Analytics.logEvent("rel_special_relation_view_rules", "type", "2")
            }
            else -> ErrorHandler.openTaskActivity((param as View).context)
        }
        // Reached by every case that does not return early, including the fallback for types
        // outside 0 to 28, which opens the task screen from the view's context.
        return Unit
    }
}
