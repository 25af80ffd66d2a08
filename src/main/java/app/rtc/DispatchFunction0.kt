/*
 * Maps an integer id, fixed at construction, to one action run on invoke: building an object,
 * logging an analytics event, launching a sync, copying a value into the user env, or doing
 * nothing. Callers get Any back and must cast it; ids that only act return Unit. Several ids
 * repeat another id's result, and any id outside 0 to 26 builds a PageController with its default
 * config.
 */
package app.rtc

import app.envcheck.AsInfoUtils
import analytics.Analytics
import androidx.privacysandbox.ads.adservices.java.internal.a_2.k as logWithParam
import app.weldanex.WeldaNexCarouselAdapter as ActionOption
import app.userenv.UserEnvUtils
import app.ui.dispatch3.AnalyticsEvent
import items.ItemListAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log.LogUtil
import app.config.UrlConfig
import page.PageController
import state.UiState
import sync.SyncManager
import app.util2.AppUtils
import view.GridSpacingDecoration
import app.session.ListViewModel
import widget.ContentAdapter

/**
 * 按 id 分派的无参回调
 */
class DispatchFunction0(val id: Int) : () -> Any {

    override fun invoke(): Any {
        return when (id) {
            // A new session is built on every call; nothing is cached here.
            0 -> ChatRoomSession(AppUtils.appContext, UrlConfig.cApiBase)
            1 -> {
                LogUtil.info("AccountManager", "RtcEngine init.")
                Unit
            }
            2 -> ContentAdapter()
            3 -> UiState()
            // Ids 4 and 11 give equal maps, as do ids 5 and 10.
            4 -> mapOf("type" to "0")
            5 -> mapOf("type" to "1")
            6 -> Unit
            7 -> Unit
            8 -> Unit
            9 -> GridSpacingDecoration(3)
            10 -> mapOf("type" to "1")
            11 -> mapOf("type" to "0")
            12 -> {
                // The sync is launched on SyncManager.scope and not awaited, so invoke returns
                // Unit before it finishes.
                SyncManager.scope.launch(Dispatchers.IO) {
                    SyncManager.sync()
                }
                Unit
            }
            13 -> Unit
            14 -> {
                Analytics.logEvent("r_seat_mode_queue_owner_click_tips_dialog", "type", "1")
                Unit
            }
            15 -> Unit
            16 -> {
                logWithParam(1, AnalyticsEvent("moment_mention_at_input", 7), "type")
                Unit
            }
            17 -> ListViewModel()
            18 -> {
                Analytics.logEvent("rel_use_couple_dialog_tips_ok", "type", "3")
                Unit
            }
            19 -> ItemListAdapter()
            20 -> Unit
            21 -> Unit
            22 -> {
                // Ids 22 to 24 run the same code: cola is copied only when non-null, and nothing
                // changes when there is no current user env.
                val cola = AsInfoUtils.asInfoId
                if (cola != null) {
                    UserEnvUtils.currentUserEnv?.cola = cola
                }
                Unit
            }
            23 -> {
                val cola = AsInfoUtils.asInfoId
                if (cola != null) {
                    UserEnvUtils.currentUserEnv?.cola = cola
                }
                Unit
            }
            24 -> {
                val cola = AsInfoUtils.asInfoId
                if (cola != null) {
                    UserEnvUtils.currentUserEnv?.cola = cola
                }
                Unit
            }
            // The adapter receives another dispatcher built with id 26, which returns Unit when
            // invoked.
            25 -> ActionOption(DispatchFunction0(26))
            26 -> Unit
            else -> PageController(PageController.defaultConfig)
        }
    }
}
