/*
 * Every call to invoke uses the fixed id chosen at construction to decide how to cast the single
 * argument. It then either returns a value or performs a side effect and returns Unit. Ids 0–4
 * check a MusicInfo's file extension or manual flag, and ids 18–25 read one property of a paging
 * Listing. Most other ids open a web page or an activity from a clicked View and log analytics.
 * Any id that matches no branch hands WorkInfo items to a coroutine, so one instance serves one
 * purpose for its whole life.
 */
package app.music.select

import navigation.AristocracyNavigator
import analytics.Analytics
import android.app.Dialog
import android.content.Intent
import android.view.View
import app.launcher.AppComponentProvider
import com.telvilia.selmeria.module.room.component.restrict.RoomRestrictListActivity
import com.telvilia.vgo.R
import com.telvilia.vgo.module.home.related.myroom.MyRoomsActivity
import app.config.UrlConfig
import app.moment6.DialogHelper
import app.moment6.FirstItemProcessor
import androidx.work.WorkInfo
import kotlinx.coroutines.launch
import music.MusicInfo
import conversations.MomentConversationManager
import app.paging.Listing
import app.ui.dispatch3.AnalyticsEvent
import app.recharge2.WalletFragment
import app.webcache.WebBrowseLauncher
import java.io.File
import java.util.Locale

/**
 * As a (Any?) -> Any? function, an instance can be passed wherever a one-argument lambda is
 * expected. An argument of the wrong type for the id ends in ClassCastException.
 */
class ClickHandler(val id: Int) : (Any?) -> Any? {

    constructor(fragment: WalletFragment, id: Int) : this(id)

    // 获取单例实例
    private val urlConfig get() = UrlConfig

    /**
     * Branches that reach a return give back a Boolean or a Listing property; every other branch
     * falls out of the when to the final return Unit.
     */
    override fun invoke(value: Any?): Any? {
        when(id) {
            0 -> {
                val musicInfo = value as MusicInfo
                // extension is the text after the last dot, so a path such as song.AAC gives
                // "AAC", which is lowercased to "aac" and matches; a path with no dot gives an
                // empty extension and false. Locale.US keeps the lowercasing independent of the
                // device language.
                return File(musicInfo.filePath).extension.lowercase(Locale.US) == "aac"
            }
            1 -> {
                val musicInfo = value as MusicInfo
                return File(musicInfo.filePath).extension.lowercase(Locale.US) == "m4a"
            }
            2 -> {
                val musicInfo = value as MusicInfo
                return File(musicInfo.filePath).extension.lowercase(Locale.US) == "wav"
            }
            3 -> {
                val musicInfo = value as MusicInfo
                return File(musicInfo.filePath).extension.lowercase(Locale.US) == "flac"
            }
            4 -> {
                val musicInfo = value as MusicInfo
                return musicInfo.manual
            }
            5 -> {
                val view = value as View
                // The privilege URL is passed unchanged, with no extra query, unlike cases 10, 11
                // and 15.
                WebBrowseLauncher.open(
                    12,
                    view.context,
                    urlConfig.cRoomLevelPrivilegeUrl
                )
            }
            6 -> {
                val view = value as View
                // When there is no current moment or its conversationId is null, the fixed id
                // after ?: is used instead.
                val messageId = MomentConversationManager.currentMoment?.conversationId ?: "10007"
                AppComponentProvider.startOfficialPushChat(view.context, messageId, view.resources.getString(R.string.moment_im_title))
                // The event is reported only after the chat has been started, with type and source
                // both set to "1".
                val log = AnalyticsEvent("moment_im_msg_list", 7)
                log.putString("type", "1")
                log.putString("source", "1")
                log.report()
            }
            7 -> {
                value as Dialog?
            }
            8 -> {
                val view = value as View
                view.context.startActivity(Intent(view.context, RoomRestrictListActivity::class.java))
                Analytics.logEvent("restrict_list_entry", "source", "0")
            }
            9 -> {
                value as String
            }
            10 -> {
                val view = value as View
                // appType is added as the first query parameter with "?", so cRechargeFeedbackUrl
                // must not already have a query string.
                WebBrowseLauncher.open(
                    12,
                    view.context,
                    "${urlConfig.cRechargeFeedbackUrl}?appType=0"
                )
                // The logged type matches the branch: "1" here for the feedback page and "2" in
                // case 11.
                Analytics.logEvent("wallet_contact_dialog_click", "type", "1")
            }
            11 -> {
                val view = value as View
                // This uses "&", so cCoinAgencyWalletUrl must already contain a query string.
                WebBrowseLauncher.open(
                    12,
                    view.context,
                    "${urlConfig.cCoinAgencyWalletUrl}&type=2"
                )
                Analytics.logEvent("wallet_contact_dialog_click", "type", "2")
            }
            12 -> {
                value as View
            }
            13 -> {
                value as View
            }
            14 -> {
                val view = value as View
                WebBrowseLauncher.open(
                    12,
                    view.context,
                    urlConfig.cRoomMemberPrivilegeUrl
                )
            }
            15 -> {
                val view = value as View
                // As in case 10, the query starts with "?", so cSpecialRelationRulesUrl is
                // expected to carry no query string of its own.
                WebBrowseLauncher.open(
                    12,
                    view.context,
                    "${urlConfig.cSpecialRelationRulesUrl}?active=cp_to_couple"
                )
            }
            16 -> {
                val view = value as View
                WebBrowseLauncher.open(
                    12,
                    view.context,
                    urlConfig.cCouplePrivilegeUrl
                )
                Analytics.logEvent("couple_hut_privilege_click")
            }
            17 -> {
                val view = value as View
                AristocracyNavigator.openStore(view.context, null, 11)
                Analytics.logEvent("couple_hut_store_click")
            }
            18 -> {
                // Cases 18–21 and 22–25 read the same four Listing properties in the same order,
                // so ids 18 and 22 both return pagedList.
                val listing = value as Listing<*>
                return listing.pagedList
            }
            19 -> {
                val listing = value as Listing<*>
                return listing.emptyLiveData
            }
            20 -> {
                val listing = value as Listing<*>
                return listing.networkState
            }
            21 -> {
                val listing = value as Listing<*>
                return listing.refreshState
            }
            22 -> {
                val listing = value as Listing<*>
                return listing.pagedList
            }
            23 -> {
                val listing = value as Listing<*>
                return listing.emptyLiveData
            }
            24 -> {
                val listing = value as Listing<*>
                return listing.networkState
            }
            25 -> {
                val listing = value as Listing<*>
                return listing.refreshState
            }
            26 -> {
                val view = value as View
                WebBrowseLauncher.open(
                    12,
                    view.context,
                    urlConfig.cMysteriousManPrivilege
                )
            }
            27 -> {
                val view = value as View
                WebBrowseLauncher.open(
                    12,
                    view.context,
                    urlConfig.cMysteriousManPrivilege
                )
            }
            28 -> {
                val view = value as View
                view.context.startActivity(Intent(view.context, MyRoomsActivity::class.java))
                Analytics.logEvent("room_identity_entry_click")
            }
            else -> {
                // Any id outside 0–28 lands here. The value must be a List, and only its WorkInfo
                // elements are kept, so a list with none gives FirstItemProcessor an empty list.
                val list = value as List<*>
                // 启动一个新的协程
                DialogHelper.scope.launch {
                    // This runs inside DialogHelper.scope, so invoke returns Unit before
                    // FirstItemProcessor is built, and the work follows that scope's lifetime
                    // rather than the caller's.
                    FirstItemProcessor(list.filterIsInstance<WorkInfo>())
                }
            }
        }
        return Unit
    }
}
