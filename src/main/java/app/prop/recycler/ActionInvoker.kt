/*
 * Runs one of many deferred tasks picked by an integer code and returns its result as Any. Some
 * codes only log an analytics event and return Unit. Others stop or reset shared managers, open a
 * web dialog or set a pending share event. The rest build and return objects such as a Gson, a
 * random UUID string, a Handler or a chat-room listener, which callers must cast themselves.
 */
package app.prop.recycler

import analytics.Analytics
import android.os.Handler
import android.os.HandlerThread
import app.chatroom.GiftNotifyListener
import app.chatroom.RoomDisabledListener
import app.chatroom.RoomMemberEventListener
import app.chatroom.SelfKickedListener
import app.config.UrlConfig
import app.evaluate.ReportType
import app.evaluate.SharedStore
import app.event.Event
import app.game.match.MatchGameRoomController
import app.image.ImagePrefetcher
import app.media.effect.EffectManager
import chatroom.message.ChatRoomMessageCenter
import com.bumptech.glide.load.engine.i_2
import com.telvilia.appbase.repository.rank.proto.PrinoLiaData
import com.telvilia.widget.widget.dialog.WebDialogBuilder
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.ui.dispatch3.AnalyticsEvent
import java.util.UUID

/**
 * Deferred actions and factories; [action] selects which one runs.
 */
internal class ActionInvoker(private val action: Int) : () -> Any {

    override fun invoke(): Any {
        return when (action) {
            // These codes do nothing and just return Unit.
            0, 1 -> Unit

            2 -> {
                Analytics.logEvent("rel_use_couple_dialog_tips_ok", "type", "1")
                Unit
            }

            3 -> {
                Analytics.logEvent("rel_use_couple_dialog_tips_ok", "type", "2")
                Unit
            }

            4 -> Unit

            5 -> DeferredAction(5)

            6 -> {
                Analytics.logEvent("r_seat_mode_queue_dialog_click", "type", "1")
                Unit
            }

            7 -> {
                // When no EffectManager instance exists, nothing happens. Otherwise stop() runs at
                // once, and the delayed release runs later in a coroutine that is not tied to any
                // lifecycle.
                EffectManager.instance?.let { manager ->
                    manager.stop()
                    GlobalScope.launch { manager.releaseAfterDelay() }
                }
                Unit
            }

            8, 9, 10, 11 -> Unit

            12, 13, 14 -> {
                MatchGameRoomController.quitMatch(false)
                Unit
            }

            15 -> {
                // The prefetcher is reset synchronously before the new prefetch is launched in the
                // background.
                ImagePrefetcher.instance?.let { prefetcher ->
                    prefetcher.reset()
                    GlobalScope.launch { prefetcher.prefetch() }
                }
                Unit
            }

            16 -> Unit

            17 -> com.google.gson.Gson()

            18 -> UUID.randomUUID().toString()

            19 -> {
                // Each call starts a new HandlerThread and returns a Handler bound to its looper.
                // start() must run before looper is read, because an unstarted HandlerThread has
                // no looper to give.
                Handler(
                    HandlerThread("FrescoAnimationWorker").apply {
                        start()
                    }.looper,
                )
            }

            20, 21 -> Unit

            22 -> {
                Analytics.logEvent(
                    AnalyticsEvent("g_pk_r_op", 7).apply {
                        putString(
                            "type",
                            if (MatchGameRoomController.matchState.modeType == 1) "0" else "1",
                        )
                        putString("code", "0")
                    },
                )
                Unit
            }

            23 -> {
                SharedStore.pendingEvent = Event(ReportType.INVITE_SHARE)
                Unit
            }

            24 -> Unit

            25 -> {
                val dialog = WebDialogBuilder()
                // The dim amount is set before build() so that the built dialog uses it.
                dialog.dimAmount = 0.7f
                dialog.build(UrlConfig.cCSContactUrl).show()
                Unit
            }

            26 -> GiftNotifyListener()

            27 -> RoomDisabledListener()

            // Of the listeners returned here, only this one is registered with the message center
            // here, for notify type 3, before it is returned.
            28 -> SelfKickedListener().also { listener ->
                ChatRoomMessageCenter.registry.addTypeNotifyListener(3, listener)
            }

            else -> RoomMemberEventListener()
        }
    }
}
