/*
 * Sends the gift currently selected in the panel and reacts to the outcome. run reads the
 * selection and gift type from RoomGiftPanelViewModel, and logs and stops when there is no
 * selection, or when sendType 1 has no recipients. Otherwise it suspends on GiftManager.sendGift.
 * On ApiSuccess it updates baggage state and fires analytics events. On Failure it shows a message
 * chosen by the error code and passes that code to sendCallback. Any other result gets a generic
 * toast and a null code.
 */
package com.telvilia.selmeria.module.room.component.gift

import app.gift.GiftManager
import app.net.error.ApiSuccess
import app.net.error.Failure
import kotlin.Pair
import android.app.Activity
import com.telvilia.appbase.repository.gift.proto.SysGiftDto
import com.telvilia.selmeria.R
import com.telvilia.selmeria.module.game.room.GameRoomActivity
import app.game.match.MatchGameRoomController
import app.ui.dispatch3.AnalyticsEvent
import analytics.Analytics
import app.util2.AppUtils
import app.log.LogUtil
import app.util4.ErrorHandler
import app.ui2.DialogClickOption
import app.ui2.DialogHelper
import roomstate.RoomState
import analytics.EventTracker as ConvAnalytics
import com.telvilia.appbase.repository.gift.proto.SendGiftResult

/**
 * Holds the inputs for one send; fromIm and isCombo choose which analytics events fire, and fromIm
 * is also passed to the send as hideAnonymous.
 */
class SendGiftAction(
    private val roomId: Long,
    private val gift: SysGiftDto,
    private val viewModel: RoomGiftPanelViewModel,
    private val fromIm: Boolean,
    private val isCombo: Boolean,
) {
    /**
     * Suspends until the network send returns, so it must be called from a coroutine; every
     * view-model and RoomState update happens after it resumes.
     */
    suspend fun run() {
        val item = viewModel.selectItemLiveData.value
        val type = viewModel.selectedGiftType
        // 1 普通礼物，2 背包礼物
        val sourceId = if (type == "baggage") 2 else 1
        if (item == null) {
            LogUtil.logError("RoomGiftGridViewModel", "selected item is null or have invalid value")
            return
        }
        val sendType = item.sendType
        val selectedItems = item.itemData
        // Only sendType 1 requires at least one selected user; other send types go ahead with an
        // empty recipient list.
        if (sendType == 1 && selectedItems.isEmpty()) {
            LogUtil.logError("RoomGiftGridViewModel", "selected item is null or have invalid value")
            return
        }
        // Recipient user ids are copied into a new ArrayList, and the current RoomState room id is
        // passed as annoyMsg.
        val result = GiftManager.sendGift(
            giftId = gift.id,
            beneficiary = roomId,
            giftNumbers = ArrayList(selectedItems.map { it.userId }),
            count = item.sendType,
            annoyMsg = RoomState.roomStore.roomState.roomId,
            type = sourceId,
            hideAnonymous = fromIm,
        )
        when (result) {
            is ApiSuccess -> {
                val gid = gift.id
                // The success payload is cast without a check, so a payload of any type other than
                // SendGiftResult throws ClassCastException here.
                val baggageGift = (result.data as SendGiftResult).giftItemInfo
                if (type == "baggage" && baggageGift != null) {
                    val count = baggageGift.count
                    // When the returned count of the baggage gift is zero the gift is removed; any
                    // other count is published so the panel can show what remains.
                    if (count == 0L) {
                        // 背包礼物发送完后将其在背包中移除
                        val gifts = viewModel.categoryGiftMap
                        gifts.value?.let { map ->
                            map["baggage"]?.let { list ->
                                val kept = ArrayList<SysGiftDto>()
                                // Filtering by id drops every baggage entry with the sent id, e.g.
                                // ids [5, 8, 5] with gid 5 leave [8].
                                list.forEach { gift ->
                                    if (gift.id != gid) {
                                        kept.add(gift)
                                    }
                                }
                                (map as MutableMap<String, List<SysGiftDto>>)["baggage"] = kept
                                gifts.postValue(map)
                            }
                            val state = RoomState.roomState
                            // Clears the room's selected gift if it pointed at the removed one;
                            // this sits inside the map's let block, so it is skipped when
                            // categoryGiftMap has no value.
                            if (state.giftType == "baggage" && state.giftId == gid) {
                                state.giftId = 0L
                            }
                        }
                    } else {
                        // Emits the gift id together with its remaining count.
                        val r = Pair(gid, count)
                        val f = viewModel.sendFlow
                        f.value = r
                    }
                }
                // The PK analytics event fires only when the callback's fragment is hosted in a
                // GameRoomActivity; type is "0" when matchStatus is 1 and "1" for any other
                // status.
                viewModel.sendCallback?.let {
                    val act = it.fragment.activity
                    if (act is GameRoomActivity) {
                        Analytics.apply {
                            val obj = AnalyticsEvent("g_pk_r_op", 7)
                            when (MatchGameRoomController.matchStatus) {
                                1 -> obj.putString("type", "0")
                                else -> obj.putString("type", "1")
                            }
                            obj.putString("code", "2")
                            logEvent(obj)
                        }
                    }
                }
                when {
                    // Exactly one of im_gift_send, r_gift_combo or r_gift_send fires per success;
                    // magicEnabled is false only on the IM path.
                    fromIm -> {
                        val obj = AnalyticsEvent("im_gift_send", 7)
                        RoomGiftPanelViewModel.reportSendGift(
                            event = obj,
                            gift = gift,
                            giftCount = roomId,
                            model = viewModel,
                            selectItemData = item,
                            magicEnabled = false,
                        )
                        obj.report()
                    }

                    else -> {
                        if (isCombo) {
                            val obj = AnalyticsEvent("r_gift_combo", 7)
                            RoomGiftPanelViewModel.reportSendGift(
                                event = obj,
                                gift = gift,
                                giftCount = roomId,
                                model = viewModel,
                                selectItemData = item,
                                magicEnabled = true,
                            )
                            obj.report()
                        } else {
                            val obj = AnalyticsEvent("r_gift_send", 7)
                            RoomGiftPanelViewModel.reportSendGift(
                                event = obj,
                                gift = gift,
                                giftCount = roomId,
                                model = viewModel,
                                selectItemData = item,
                                magicEnabled = true,
                            )
                            obj.report()
                        }


                        // room 777
                        if (roomId == 777L) {
                            // This extra event carries only the gift id, not the shared fields
                            // that reportSendGift adds.
                            val obj = AnalyticsEvent("r_gift_send_777", 7)
                            obj.putString("id", gift.id.toString())
                            obj.report()
                        }
                    }
                }
                // These two checks are independent of the branch above and of each other, so one
                // send can log several events.
                if (gift.isWeeklyStarGift()) {
                    val obj = AnalyticsEvent("r_gift_send_star", 7)
                    RoomGiftPanelViewModel.reportSendGift(
                        event = obj,
                        gift = gift,
                        giftCount = roomId,
                        model = viewModel,
                        selectItemData = item,
                        magicEnabled = false,
                    )
                    obj.report()
                }
                if (gift.isNamingGiftMark()) {
                    val obj = AnalyticsEvent("r_gift_send_naming", 7)
                    RoomGiftPanelViewModel.reportSendGift(
                        event = obj,
                        gift = gift,
                        giftCount = roomId,
                        model = viewModel,
                        selectItemData = item,
                        magicEnabled = false,
                    )
                    obj.report()
                }

                // The conversion event fires on every success, whatever branch ran above.
                ConvAnalytics.track(AnalyticsEvent("conv_r_gift_send", 7), abTest = false)
            }

            is Failure -> {
                // Each listed code shows its own string resource; any unlisted code falls back to
                // ErrorHandler.toastResult.
                when (result.code) {
                    50067 -> AppUtils.postShortToastRes(R.string.room_not_support_diamond)
                    30034 -> AppUtils.postLongToastRes(R.string.room_not_available)
                    50122 -> AppUtils.postShortToastRes(R.string.gift_room_seat_disable)
                    50198, 50197, 50380 -> AppUtils.postShortToastRes(R.string.gift_room_blacklist)
                    30114 -> {
                        val str = AppUtils.appContext.getString(R.string.gift_send_not_allowed)
                        // The message is formatted with the first selected user's name; with no
                        // selected user the argument is null.
                        val user = item.itemData.firstOrNull()
                        val msg = String.format(str, user?.name)
                        val applicationContext = AppUtils.instanceRef?.get()
                        // The dialog is shown only when instanceRef holds an Activity that is
                        // neither destroyed nor finishing; otherwise the same text goes out as a
                        // toast.
                        if (applicationContext != null && applicationContext is Activity &&
                            !applicationContext.isDestroyed && !applicationContext.isFinishing
                        ) {
                            val dialogClickOption = DialogClickOption(0)
                            DialogHelper.showMessageDialogOnlyOk(
                                applicationContext, msg, dialogClickOption
                            ) {}
                            Analytics.logEvent("r_gift_send_blocked_dialog_show")
                        } else {
                            AppUtils.postShortToast(msg)
                        }
                    }

                    else -> ErrorHandler.toastResult(result)
                }
                // Runs for every Failure code, after the message has been posted.
                viewModel.sendCallback?.onSendResult(result.code)
            }

            else -> {
                // Any result that is neither ApiSuccess nor Failure gets a generic toast and
                // reports a null code.
                ErrorHandler.toastResult(result)
                viewModel.sendCallback?.onSendResult(null)
            }
        }
    }
}
