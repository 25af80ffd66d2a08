/*
 * Turns a single click or callback into one of several actions, chosen by the integer type code
 * fixed at construction. The three constructor values (target, payload and host) are cast to
 * whatever that branch expects, so each creator must pair the code with matching objects, or a
 * cast throws. Codes 0 and 1 serve the notice sheets: open a link, acknowledge the event, close
 * the sheet and log analytics. Other codes send props, show relation menus, enter a
 * password-protected room or decode an SVGA stream. Any code outside 0–7 sends a prop from the
 * contact-select dialog according to the request's kind.
 */
package app.home.imptevent

import app.ui.base.BaseActivity.Companion as LoadingDialogHelper
import app.dispatch2.TransportRunnable
import app.navigation.RoomNavigator
import analytics.Analytics
import contact.ContactInfo
import store.SendPropCoroutine
import coroutines.AppCoroutineScope
import coroutines.CoroutineLauncher
import bundle.BundleBuilder as EnterRoomOptions
import Uf.SendPropToUserCoroutine
import dispatch.MainDispatcher
import app.webcache.WebBrowseLauncher
import app.log.LogUtil
import android.view.View
import android.widget.ImageView
import com.telvilia.appbase.repository.tellarex.proto.SVipLeftDaysNotice
import com.telvilia.appbase.repository.tellarex.proto.UserCustomGiftNotice
import com.telvilia.appbase.repository.tellarex.proto.UserTellaRex
import com.telvilia.appbase.repository.prop.proto.UserPropItem
import com.telvilia.appbase.repository.relation.proto.UserSpecialRelation
import com.telvilia.chatroom.repository.room.proto.RoomInfo
import com.telvilia.vgo.module.relation.couple.select.CpSelectActivity
import com.telvilia.vgo.module.relation.couple.view.CoupleRelationCardView
import com.telvilia.vgo.module.relation.couple.view.CoupleRelationMenuListener
import com.telvilia.vgo.module.relation.couple.view.SpecialRelationCardView
import com.telvilia.vgo.module.relation.couple.view.SpecialRelationMenuListener
import java.io.InputStream
import app.treasurebox.rank.MultiCallbackHandler as CallbackAction
import com.opensource.svgaplayer.SVGAParser.ParseCompletion as ParseCallback
import app.binding2.ActionDispatcher as SendPropCallback
import app.notice2.HomeCache
import app.navigation.SydatroNavigator
import report.ChatSchedulerConfig as HomeCacheRoomNav
import app.home2.NewUserListFragment
import app.home2.RoomsFragment
import yf.RelationMenuDialog
import com.opensource.svgaplayer.SVGACache as CacheConfig
import com.opensource.svgaplayer.SVGACache.Type as CacheType
import com.opensource.svgaplayer.SVGAParser as StreamParser
import app.contactselect.ContactSelectFragment as SendPropDialog
import app.contactselect.ContactSelectAction as SendPropRequest

/**
 * Invoke's argument means different things per code: the clicked View for 0 and 1, the typed
 * password String for 5 and 6, an InputStream for 7. It is ignored in every other branch.
 */
class ImptEventClickAction(val target: Any, val payload: Any, val host: Any, val type: Int) :
    Function1<Any, Unit> {

    override fun invoke(it: Any) {
        when (type) {
            0 -> {
                val svip = target as SVipLeftDaysNotice
                // A null linkUrl only skips opening the browser; the event is still acknowledged
                // and the sheet closed, so a notice without a link still dismisses on tap.
                svip.linkUrl?.let { url ->
                    WebBrowseLauncher.open(12, (it as View).context, url)
                }
                // Acknowledging uses the eventId of the UserTellaRex the sheet was filled from,
                // not the parsed body in target.
                HomeCache.ackEvent((payload as UserTellaRex).eventId)
                (host as SVipLeftDaysNoticeView).onClosed?.invoke()
                Analytics.logEvent("svip_entry", "type", "3")
            }
            1 -> {
                val c = target as UserCustomGiftNotice
                c.linkUrl?.let { url ->
                    WebBrowseLauncher.open(12, (it as View).context, url)
                }
                HomeCache.ackEvent((payload as UserTellaRex).eventId)
                (host as UserCustomGiftNoticeView).onClosed?.invoke()
                Analytics.logEvent("impt_event_check_detail_click")
            }
            2 -> {
                val context = target as CpSelectActivity
                // The loading dialog is shown before the send starts. CallbackAction, built with
                // the same activity, is handed to sendUserProp as its result handler.
                LoadingDialogHelper.showLoadingDialog(context)
                val callback = CallbackAction(13, context)
                SydatroNavigator.sendUserProp(payload as UserPropItem, host as ContactInfo, callback)
            }
            3 -> {
                val ivMore = target as ImageView
                val relation = payload as UserSpecialRelation
                val cardView = host as CoupleRelationCardView
                val current = cardView.relation
                // The last argument is true only when the tapped relation has the same id as the
                // card's current relation. A null current relation yields false.
                val blockUnblockMenuDialog = RelationMenuDialog(
                    ivMore.context,
                    relation.relationType,
                    current != null && relation.id == current.id
                ).apply {
                    // The listener is set inside apply, before showMenu, so the menu is never
                    // visible without a listener bound to the card.
                    listener = CoupleRelationMenuListener(cardView)
                }
                blockUnblockMenuDialog.showMenu(relation)
            }
            // This case matches case 3 except that it uses SpecialRelationCardView and its own
            // listener type.
            4 -> {
                val ivMore = target as ImageView
                val relation = payload as UserSpecialRelation
                val cardView = host as SpecialRelationCardView
                val current = cardView.relation
                val blockUnblockMenuDialog = RelationMenuDialog(
                    ivMore.context,
                    relation.relationType,
                    current != null && relation.id == current.id
                ).apply {
                    listener = SpecialRelationMenuListener(cardView)
                }
                blockUnblockMenuDialog.showMenu(relation)
            }
            5 -> {
                // The bare cast smart-casts target for the next lines. The password is written
                // into its bundle before enterRoom, so the room entry carries it.
                target as EnterRoomOptions
                target.bundle.putString("password", it as String)
                RoomNavigator.enterRoom((payload as RoomsFragment).requireContext(),
                    (host as RoomInfo).roomId,
                    target)
            }
            // This case differs from case 5 only in which fragment supplies the context.
            6 -> {
                target as EnterRoomOptions
                target.bundle.putString("password", it as String)

                RoomNavigator.enterRoom((payload as NewUserListFragment).requireContext(),
                    (host as RoomInfo).roomId,
                    target)
            }
            7 -> {
                val c = it as InputStream
                // With the DEFAULT cache type, the stream is decoded on the calling thread.
                // Otherwise decoding is wrapped in a TransportRunnable and run on SVGAParser's
                // shared thread pool, so invoke returns at once.
                val isDefaultCache = CacheConfig.type == CacheType.DEFAULT
                val channel = target as StreamParser
                val callback = host as ParseCallback
                val url = payload as String
                if (isDefaultCache) {
                    channel.decodeFromInputStream(c, url, callback, false)
                } else {
                    StreamParser.threadPoolExecutor.execute(TransportRunnable(channel, c, callback, url, 14))
                }
            }
            else -> {
                // This branch handles every code other than 0–7.
                val storeViewModel = target as SendPropDialog
                // Loading is shown first, so every path below, including an early onError, runs
                // while the dialog shows loading.
                storeViewModel.showLoading(false, null, null)
                val contactInfo = host as ContactInfo
                val delegator = payload as SendPropRequest

                // The result handler reads the sent system prop (for the store-send analytics) as
                // its extra; the contact rides along as its data.
                val callback = SendPropCallback(storeViewModel, contactInfo, delegator.sysProp, 23)
                // Kinds 0 and 1 need sysProp and kinds 2 and 3 need userProp. If the needed one is
                // null, the request reports onError(null) and returns before any send starts.
                when (delegator.kind.ordinal) {
                    0 -> {
                        val room = delegator.sysProp
                        if (room == null) {
                            callback.onError(null)
                            // This return leaves invoke itself, not just the when.
                            return
                        }
                        val propId = room.id
                        val eventParams = room.createEventParamBundle()
                        // The id is logged before launching, so a failed send can still be matched
                        // to the prop it tried.
                        LogUtil.logError("StoreViewModel", "doSendProp propId: $propId")

                        // a null start with mask 2 leaves the start mode at its default
                        CoroutineLauncher.launch(
                            AppCoroutineScope.instance,
                            MainDispatcher.dispatcher,
                            null,
                            SendPropCoroutine(propId, contactInfo.userId, delegator.priceEnum, callback, eventParams, null),
                            2
                        )
                    }

                    1 -> {
                        val room = delegator.sysProp
                        if (room == null) {
                            callback.onError(null)
                            return
                        }
                        // Card props are sent synchronously through this call, with no coroutine
                        // launch.
                        HomeCacheRoomNav.sendCardProp(contactInfo.userId, room, callback)
                    }

                    2 -> {
                        val prop = delegator.userProp
                        if (prop == null) {
                            callback.onError(null)
                            return
                        }
                        // This uses the same launch pattern as kind 0, but sends a prop the user
                        // owns, without price or event parameters.
                        CoroutineLauncher.launch(
                            AppCoroutineScope.instance,
                            MainDispatcher.dispatcher,
                            null,
                            SendPropToUserCoroutine(prop, contactInfo.userId, callback, null),
                            2
                        )
                    }

                    3 -> {
                        val prop = delegator.userProp
                        if (prop == null) {
                            callback.onError(null)
                            return
                        }
                        // This is the same send call that code 2 uses, but with the dialog's
                        // callback instead of the activity one.
                        SydatroNavigator.sendUserProp(prop, contactInfo, callback)
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
