/*
 * Groups many unrelated callbacks behind one function type: kind picks a branch and decides what
 * value is cast to. Kind 0 turns a profile-progress result into six completion items. Several
 * kinds return a LiveData field of a PagedListing, and others handle room controls, wallet and
 * banner clicks, toasts, and checks on packages or files. Kind 26 does its config-driven logging
 * and media-watchdog setup only while LoginRepository.initialized is false. Kind 27 hands a token
 * to a background job. Branches that only act return Unit, and branches that compute a value
 * return it directly.
 */
package app.profile

import app.login.LoginRepository
import app.push.OfflinePushTokenTask as AccountStringJob
import app.periodic.VelnevanListener as ActiveStateCallback
import analytics.Analytics
import android.view.View
import app.config.UrlConfig
import app.util2.AppForegroundTracker as AppStatusMonitor
import app.util2.AppUtils
import roomstate.RoomState
import com.telvilia.appbase.repository.appinit.proto.GameResourcePackage
import com.telvilia.appbase.repository.user.proto.GetUserInfoProgressResult
import com.telvilia.vgo.module.mine.dialog.ProfileCompletingItem
import app.dispatch.NestedBitSet
import app.deeplink.DeepLinkHelper
import app.ui.dispatch2.EventDispatcher
import app.room.inactive.FunctionObserver
import chatroom.message.ChatRoomMessageCenter
import app.ui.dispatch3.AnalyticsEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import listing.PagedListing
import app.log.XlogInitType
import app.log.XlogHelper
import app.log.LogUtil as Logger
import listing.PagedListing as PagedResult
import app.config2.AppConfigHolder
import music.MusicInfo as ResourceFile
import app.chatroom.seat.SeatSpeakListener
import navigation.AristocracyNavigator as StoreLauncher
import app.util4.ErrorHandler as TaskLauncher
import app.velnevan.MediaVelnevanWatchDog
import app.webcache.WebBrowseLauncher
import java.io.File
import java.util.Locale

// Shared handler; kind selects which branch runs.
class ProfileCompletingDataSource(val kind: Int) : (Any?) -> Any? {

    // The view model is not kept; this form always uses kind 0.
    constructor(viewModel: ProfileInfoViewModel) : this(0)

    /**
     * A value of the wrong type for the chosen kind throws ClassCastException at that branch's
     * cast.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // The cast accepts null, but the !! then throws, so a null progress result fails
                // here.
                val progress = (value as GetUserInfoProgressResult?)!!
                val list = ArrayList<ProfileCompletingItem>()
                // Each item takes an icon id, a label, the matching progress field and a number,
                // in the order album, picture, birthday, bio, gender, tags; these last numbers add
                // up to 100 (30+20+10+10+10+20).
                list.add(ProfileCompletingItem(2131232540, AppUtils.appContext.getString(2131887549), progress.photoAlbum, 30))
                list.add(ProfileCompletingItem(2131232539, AppUtils.appContext.getString(2131887552), progress.userProfilePicture, 20))
                list.add(ProfileCompletingItem(2131232543, AppUtils.appContext.getString(2131887551), progress.birthday, 10))
                list.add(ProfileCompletingItem(2131232542, AppUtils.appContext.getString(2131887550), progress.bio, 10))
                list.add(ProfileCompletingItem(2131232544, AppUtils.appContext.getString(2131886453), progress.gender, 10))
                list.add(ProfileCompletingItem(2131232545, AppUtils.appContext.getString(2131887553), progress.tags, 20))
                return list
            }
            1 -> {
                AppUtils.postShortToastRes(2131886930)
            }
            // Kinds 2–5, 6–9 and 18–21 return the same four fields in the same order, and
            // PagedResult is an import alias of PagedListing, so each group behaves the same way.
            2 -> return (value as PagedListing).pagedList
            3 -> return (value as PagedListing).emptyLiveData
            4 -> return (value as PagedListing).networkState
            5 -> return (value as PagedListing).refreshState
            6 -> return (value as PagedResult).pagedList
            7 -> return (value as PagedResult).emptyLiveData
            8 -> return (value as PagedResult).networkState
            9 -> return (value as PagedResult).refreshState
            10 -> {
                val v = value as View
                Analytics.logEvent("m_invite_go_activity_click")
                // The target URL comes from UrlConfig, and the clicked view supplies the context.
                WebBrowseLauncher.open(12, v.getContext(), UrlConfig.cInviteReward)
            }
            // Kinds 11 and 12 show the same toast.
            11 -> {
                AppUtils.postShortToastRes(2131886365)
            }
            12 -> {
                AppUtils.postShortToastRes(2131886365)
            }
            13 -> {
                val inst = RoomState.dataSource.rtcManager.rtcEngine
                // When there is no engine, the speaker state is left alone, but the click is still
                // logged.
                inst?.setEnableSpeakerphone(!inst.isSpeakerphoneEnabled)
                Analytics.logEvent("r_speaker_click")
            }
            14 -> {
                RoomState.dataSource.toggleMicSelf()
                Analytics.logEvent("r_mic_click")
            }
            15 -> {
                // The flag is flipped, the new value is posted to the LiveData, and then
                // onCollapseChanged runs; the event with type 3 is logged after the change.
                val seatState = RoomState.roomStore.collapseState
                seatState.collapsed = !seatState.collapsed
                seatState.collapsedLiveData.postValue(seatState.collapsed)
                seatState.onCollapseChanged()
                val event = AnalyticsEvent("r_game_collapse_seat_click", 7)
                event.putString("type", "3")
                event.report()
            }
            16 -> {
                val inst = RoomState.roomStore
                // Unlike kind 15, this branch logs before flipping and only when collapsing. For
                // example, collapsed=false logs type 1 and then becomes true, while collapsed=true
                // becomes false and logs nothing.
                if (!inst.collapseState.collapsed) {
                    val event = AnalyticsEvent("r_game_collapse_seat_click", 7)
                    event.putString("type", "1")
                    event.report()
                }
                val seatState = inst.collapseState
                seatState.collapsed = !seatState.collapsed
                seatState.collapsedLiveData.postValue(seatState.collapsed)
                seatState.onCollapseChanged()
            }
            // Kind 17 does nothing and returns Unit.
            17 -> {
            }
            18 -> return (value as PagedListing).pagedList
            19 -> return (value as PagedListing).emptyLiveData
            20 -> return (value as PagedListing).networkState
            21 -> return (value as PagedListing).refreshState
            22 -> {
                val v = value as View
                val tag = v.tag
                // Only a String tag is treated as a link. A null or non-String tag makes the click
                // do nothing, and no event is logged.
                val link = if (tag is String) tag else null
                if (link != null) {
                    DeepLinkHelper.openAppLink(v.getContext(), link)
                    Analytics.logEvent("banner_center_item_click")
                }
            }
            23 -> {
                val v = value as View
                // Kinds 23, 24 and 25 each open a destination from the view's context and log
                // wallet_crystal_jump, with type 0, 2 and 3 respectively.
                TaskLauncher.openTaskActivity(v.getContext())
                val event = AnalyticsEvent("wallet_crystal_jump", 7)
                event.putString("type", "0")
                Analytics.logEvent(event)
            }
            24 -> {
                val v = value as View
                StoreLauncher.openStore(v.getContext())
                val event = AnalyticsEvent("wallet_crystal_jump", 7)
                event.putString("type", "2")
                Analytics.logEvent(event)
            }
            25 -> {
                val v = value as View
                TaskLauncher.openTaskActivityWithLottery(v.getContext())
                val event = AnalyticsEvent("wallet_crystal_jump", 7)
                event.putString("type", "3")
                Analytics.logEvent(event)
            }
            26 -> {
                val b = value as Boolean
                // The flag is set before the setup runs, so every later call skips the block, even
                // if setup throws partway through.
                if (!LoginRepository.initialized) {
                    LoginRepository.initialized = true
                    val store = AppConfigHolder.configMap
                    // Config values are strings. open_xlog defaults to "0", so xlog starts only
                    // when the value is "1". The watchdog key defaults to "1", so the watchdog is
                    // on unless the value is set to something else.
                    val openXlog = (store as Map<*, *>)["open_xlog"] as String?
                    if ((openXlog ?: "0") == "1") {
                        Logger.info("AccountManager", "open xlog")
                        XlogHelper.init(XlogInitType.AccountInit, NestedBitSet(9))
                    }
                    val watchDogFlag = (store as Map<*, *>)["enable_media_velnevan_watch_dog"] as String?
                    Logger.debug("AccountManager", "initMediaVelnevanWatchDog isEnable:" + (watchDogFlag ?: "1").equals("1"))
                    val enableFlag = (store as Map<*, *>)["enable_media_velnevan_watch_dog"] as String?
                    if ((enableFlag ?: "1") == "1") {
                        val mediaVelnevanWatchDog = MediaVelnevanWatchDog.getInstance()
                        val expireParam = (store as Map<*, *>)["media_velnevan_expire_time"] as String?
                        val l: Long?
                        if (expireParam != null) {
                            // Text that is not a number gives null here, the same result as a
                            // missing key.
                            l = expireParam.toLongOrNull()
                        } else {
                            l = null
                        }
                        val activeCallback = ActiveStateCallback()
                        val activeParam = (store as Map<*, *>)["velnevan_active_expire_time"] as String?
                        var l2: Long? = null
                        if (activeParam != null) {
                            l2 = activeParam.toLongOrNull()
                        }
                        // The value is in minutes. For example, "5" gives 5*60*1000 = 300000 ms.
                        // Zero, negative or unparsable values keep the watchdog's existing
                        // timeout.
                        if (l != null && l > 0L) {
                            mediaVelnevanWatchDog.velnevanTimeoutMillis = l * 60 * 1000L
                        }
                        val expireTime = mediaVelnevanWatchDog.velnevanTimeoutMillis
                        Logger.info("MediaVelnevanWatchDog", "init, singleExpireTime param: " + l + ", result: " + expireTime + ", inactiveExpireTime: " + l2)
                        // The watchdog is fed from three sources: seat events from the room store,
                        // type 3 notifications from the message center, and foreground changes
                        // from the tracker.
                        RoomState.roomStore.addEventListener(mediaVelnevanWatchDog.seatEventTask)
                        val eventBus = ChatRoomMessageCenter.registry
                        eventBus.addTypeNotifyListener(3, mediaVelnevanWatchDog.activityWatchTask)
                        // The shared tracker is created only if none exists, and the check is
                        // repeated inside the class lock before creating it.
                        if (AppStatusMonitor.instance == null) {
                            synchronized(AppStatusMonitor::class.java) {
                                if (AppStatusMonitor.instance == null) {
                                    AppStatusMonitor.instance = AppStatusMonitor()
                                }
                            }
                        }
                        // observeForever has no lifecycle owner, so this observer stays registered
                        // until it is removed explicitly.
                        AppStatusMonitor.instance!!.foreground.observeForever(FunctionObserver(23, EventDispatcher(15, mediaVelnevanWatchDog)))
                        mediaVelnevanWatchDog.velnevanSession = activeCallback
                        val micEmptyWatcher = mediaVelnevanWatchDog.micEmptyWatcher
                        val singleExpireTime = mediaVelnevanWatchDog.velnevanTimeoutMillis
                        Logger.info("MicEmptyWatcher", "init, enable:true")
                        micEmptyWatcher.enabled = true
                        // The mic-empty watcher gets the timeout read after any override above, so
                        // both watchers share the same value.
                        micEmptyWatcher.emptyStartTime = singleExpireTime
                        eventBus.addTypeNotifyListener(1, micEmptyWatcher.activityWatchTask)
                        mediaVelnevanWatchDog.micEmptyWatcher.tertiary = mediaVelnevanWatchDog
                        val inactiveWatcher = mediaVelnevanWatchDog.inactiveWatcher
                        // The inactive watcher is turned off only when the value parses to 0. For
                        // example, "0" gives l2=0 and watching=false, while a missing or
                        // unparsable value gives null and watching=true.
                        val enabled = l2 == null || l2 != 0L
                        Logger.info("InactiveWatcher", "init, enable:" + enabled + ", expireTime:" + l2)
                        inactiveWatcher.watching = enabled
                        if (l2 != null) {
                            // Any parsed value is converted from minutes, so "10" gives 600000 ms;
                            // a negative value is stored as well.
                            inactiveWatcher.timeoutMillis = l2 * 60 * 1000L
                        }
                        if (enabled) {
                            // The seat-speak listener is attached only when watching is on.
                            RoomState.dataSource.addEventListener(SeatSpeakListener(3, inactiveWatcher))
                        }
                    }
                }
            }
            27 -> {
                // A failed token fetch publishes null: there is no token to hand on.
                val str = value as String? ?: return Unit
                // GlobalScope ties the job to no lifecycle; it runs on the IO dispatcher.
                GlobalScope.launch(Dispatchers.IO, block = AccountStringJob(str))
            }
            28 -> {
                val pack = value as GameResourcePackage
                // Returns the package's own flag as the callback result.
                return pack.resourcePackageEnabled
            }
            else -> {
                val resItem = value as ResourceFile
                // The result is true only for an mp3 extension in any letter case. For example,
                // "A/SONG.MP3" gives true, and a path with no extension gives false. Locale.US
                // keeps lowercasing independent of the device language.
                val ext = File(resItem.filePath).extension
                val lower = ext.lowercase(Locale.US)
                return (lower == "mp3")
            }
        }
        // Action branches fall through to here, so their result is Unit.
        return Unit
    }
}
