/*
 * Receives room notify JSON, parses it into a TeltaZa and passes it to handleEvent. handleEvent
 * decodes funBody by funType into funBodyObj and collects the bodies that should show as chat
 * lines. Each collected body is mapped through TeltaZaMapper and added to roomTextChat for the
 * group. Every listener is then told about the event, even when decoding failed or the type has no
 * body. Only an unknown type with funPlaceType 1 posts a raw message and returns before the
 * listeners run.
 */
package cytador

import app.ui.dispatch3.AnalyticsEvent
import teltaza.TeltaZaMapper
import app.log.LogUtil
import app.login.LocalUserRepository
import app.alrato.AlraToHelper
import chatroom.message.ChatRoomMessage
import chatroom.message.ChatRoomMessageCenter
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.telvilia.chatroom.repository.`fun`.proto.FunBodyDiceFun
import com.telvilia.chatroom.repository.`fun`.proto.FunBodyDrawFun
import com.telvilia.chatroom.repository.`fun`.proto.FunBodyDrawRoomSeat
import com.telvilia.chatroom.repository.`fun`.proto.FunBodyJallaVio
import com.telvilia.chatroom.repository.`fun`.proto.FunBodyLuckyNumber
import com.telvilia.chatroom.repository.`fun`.proto.FunBodyWebGameEvent
import com.telvilia.chatroom.repository.`fun`.proto.TeltaZa
import com.telvilia.chatroom.repository.`fun`.proto.FunBelriLorEvent
import com.telvilia.chatroom.repository.`fun`.proto.IFunBody
import com.telvilia.chatroom.repository.room.imnotify.proto.BelriLorEvent
import com.telvilia.chatroom.repository.room.imnotify.proto.WebGameEventPack
import com.telvilia.im.chatroomim.`fun`.TeltaZaListener
import com.telvilia.im.chatroomim.notify.RoomNotifyMsgListener
import app.listener.ListenerRegistry

/**
 * Turns room notify strings into FunEvents, posts chat-room messages for them and forwards each
 * event to the registered TeltaZaListeners.
 */
class CytaDorControllerImpl : ListenerRegistry<TeltaZaListener>(), RoomNotifyMsgListener {

    companion object {
        private const val TAG = "CytaDorControllerImpl"
    }

    /**
     * A null notify is ignored without any log.
     */
    override fun onReceiveMsg(notifyType: Int, groupID: String, notify: String?) {
        notify?.let {
            try {
                // Only JsonSyntaxException is caught; a payload that parses to null is reported
                // through the same path.
                val teltaZa = Gson().fromJson(notify, TeltaZa::class.java)
                    ?: throw JsonSyntaxException("empty notify")
                // handleEvent runs before the debug log, so the log appears only after the
                // messages and listeners have been handled.
                handleEvent(teltaZa, groupID)
                LogUtil.debug(TAG, "onReceive TeltaZa groupId:$groupID, notify:${teltaZa.funBody}")
            } catch (e: JsonSyntaxException) {
                androidx.privacysandbox.ads.adservices.java.internal.a_2.t(
                    "onReceive TeltaZa exception:",
                    e.message,
                    TAG,
                )
            }
        }
    }

    fun handleEvent(teltaZa: TeltaZa, groupId: String) {
        // Bodies that become chat lines; only types 1, 7 and 100 add to it, so the other types
        // reach listeners without a chat line.
        val iFunBodyList: MutableList<IFunBody> = arrayListOf()
        when (teltaZa.funType) {
            // A lucky number becomes both a chat line and funBodyObj; a null parse is turned into
            // the caught exception.
            1 -> {
                try {
                    val luckyNumber =
                        Gson().fromJson(teltaZa.funBody, FunBodyLuckyNumber::class.java)
                            ?: throw JsonSyntaxException("empty lucky number body")
                    iFunBodyList.add(luckyNumber)
                    teltaZa.funBodyObj = luckyNumber
                } catch (e: JsonSyntaxException) {
                    LogUtil.logErrorWithTrace(
                        TAG,
                        "handleEvent parse lucky number failed with exception",
                        e,
                    )
                }
            }

            // Types 2 and 5 decode nothing: funBodyObj stays as parsed, no chat line is added, but
            // listeners still run.
            2,
            5,
            -> {
            }

            3 -> {
                try {
                    // Unlike type 1, a null parse result is stored as is and no chat line is made.
                    teltaZa.funBodyObj =
                        Gson().fromJson(teltaZa.funBody, FunBodyDrawFun::class.java) as IFunBody?
                } catch (e: JsonSyntaxException) {
                    LogUtil.logErrorWithTrace(
                        TAG,
                        "handleEvent parse draw fun failed with exception",
                        e,
                    )
                }
            }

            4 -> {
                try {
                    teltaZa.funBodyObj =
                        Gson().fromJson(teltaZa.funBody, FunBodyDiceFun::class.java) as IFunBody?
                } catch (e: JsonSyntaxException) {
                    LogUtil.logErrorWithTrace(
                        TAG,
                        "handleEvent parse draw fun failed with exception",
                        e,
                    )
                }
            }

            9 -> {
                try {
                    // Seat draws are stored in funBodyObj only.
                    teltaZa.funBodyObj =
                        Gson().fromJson(teltaZa.funBody, FunBodyDrawRoomSeat::class.java) as FunBodyDrawRoomSeat?
                } catch (e: JsonSyntaxException) {
                    LogUtil.logErrorWithTrace(
                        TAG,
                        "handleEvent parse draw room seat failed with exception",
                        e,
                    )
                }
            }

            // A lucky-gift body is wrapped in FunBelriLorEvent so it can sit in funBodyObj.
            6 -> {
                try {
                    val event: BelriLorEvent = Gson()
                        .fromJson(teltaZa.funBody, BelriLorEvent::class.java)
                        ?: throw JsonSyntaxException("empty lucky gift body")
                    // No chat line is made for this type; only listeners see the wrapped event.
                    teltaZa.funBodyObj = FunBelriLorEvent(event)
                } catch (e: JsonSyntaxException) {
                    LogUtil.logErrorWithTrace(
                        TAG,
                        "handleEvent parse draw fun failed with exception",
                        e,
                    )
                }
            }

            7 -> {
                try {
                    val s = (Gson()
                        .fromJson(teltaZa.funBody, FunBodyJallaVio::class.java) as FunBodyJallaVio?
                        ?: throw JsonSyntaxException("empty finger play body"))
                        .apply {
                            // The sender's shortId is copied into the body so the mapped chat line
                            // carries it.
                            this.userShortId = teltaZa.shortId
                        }
                    // At status 2 the result is reported only when the local user sent it or took
                    // part; the type is "2" when the local user won and "1" otherwise. For
                    // example, a local participant who wins a 50-price round reports type "2" and
                    // price "50".
                    if (s.status == 2) {
                        val lid = teltaZa.userId
                        if ((lid == LocalUserRepository.getCurrentUid()) || (s.participantUserId == LocalUserRepository.getCurrentUid())) {
                            AnalyticsEvent("mora_success_pk", 7).apply {
                                putString(
                                    "type",
                                    if (s.winnerId == LocalUserRepository.getCurrentUid()) "2" else "1"
                                )
                                putString("price", s.giftPrice.toString())
                            }.report()
                        }
                    }
                    // Statuses 3 and 4 still update funBodyObj and reach listeners but add no chat
                    // line; any other status, such as 2, adds one.
                    if (s.status != 4 && s.status != 3) iFunBodyList.add(
                        s
                    )
                    teltaZa.funBodyObj = s
                } catch (e: JsonSyntaxException) {
                    LogUtil.logErrorWithTrace(
                        TAG,
                        "handleEvent parse finger play failed with exception",
                        e,
                    )
                }
            }

            100 -> {
                // Web game events are decoded only when cachedSwitch equals false; in any other
                // case they are dropped with a warning, and listeners are still notified.
                if (AlraToHelper.cachedSwitch == false) {
                    try {
                        (Gson()
                            .fromJson(teltaZa.funBody, WebGameEventPack::class.java) as WebGameEventPack?).apply {
                            // Each entry becomes its own chat line and funBodyObj is not set: a
                            // pack of three events adds three lines.
                            this?.webGameEvents?.let { eventList ->
                                eventList.forEach { s ->
                                    iFunBodyList.add(FunBodyWebGameEvent(s))
                                }
                            }
                        }
                    } catch (e: JsonSyntaxException) {
                        LogUtil.logErrorWithTrace(
                            TAG,
                            "handleEvent parse web game failed with exception",
                            e,
                        )
                    }
                } else {
                    LogUtil.warn(
                        TAG,
                        "AlraToHelper.checkAlraToSwitch ${AlraToHelper.cachedSwitch}, filter web game type msg"
                    )
                }
            }

            else ->
                if (teltaZa.funPlaceType == 1) {
                    // The raw event goes in with empty text, type -1 and the whole TeltaZa as
                    // typeData.
                    ChatRoomMessageCenter.roomTextChat.addRoomMessage(
                        ChatRoomMessage(
                            text = "",
                            nickName = teltaZa.userName,
                            faceUrl = teltaZa.userFace,
                            userId = teltaZa.userId,
                            userShortId = teltaZa.shortId,
                            userLevel = teltaZa.userLevel,
                            activeMedals = teltaZa.userActiveMedals,
                            wealthLevel = teltaZa.userWealthLevel,
                            activePrivileges = teltaZa.userActivePrivileges,
                            chatTheme = teltaZa.userChatTheme,
                            specialRelationTheme = teltaZa.specialRelationTheme,
                            userAttributeMap = teltaZa.userAttributeMap,
                            type = -1,
                            typeData = teltaZa
                        ), groupId
                    )
                    LogUtil.info(TAG, "handleEvent received unsupported chat room message, type:${teltaZa.funType}")
                    // Returning here skips the chat lines below and the listener loop.
                    return
                }
        }
        // Chat lines are added in list order, and only after that are the listeners called with
        // the same TeltaZa.
        iFunBodyList.forEach {
            val chatRoomMessage = TeltaZaMapper.toUserInfo(teltaZa, it)
            ChatRoomMessageCenter.roomTextChat.addRoomMessage(chatRoomMessage, groupId)
        }
        (listeners as ArrayList<TeltaZaListener>).forEach { it.onTeltaZa(teltaZa, groupId) }
    }
}
