/*
 * Receives chat-room notifications and routes them by kind, ignoring msgType. Kind 0 parses the
 * content as an AdministratorEvent and passes it to handleAdministratorEvent, which turns
 * qualifying events into room text-chat messages for groupId. Any other kind parses a
 * MultipleUserGamePushEvent. When that event matches the current match-game room and game type, it
 * records the game info in matchedRooms and opens that game room from the current activity. Null
 * content is ignored, and a JSON syntax error is only logged.
 */
package chatroom.notify

import android.app.Activity
import app.game.match.MatchGameRoomController
import app.load.LoadInitialParams
import app.log.LogUtil
import roomstate.RoomState
import app.util2.AppUtils
import chatroom.message.ChatRoomMessageCenter
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.telvilia.chatroom.repository.game.proto.MultipleUserGamePushEvent
import com.telvilia.chatroom.repository.room.imnotify.proto.AdministratorEvent
import com.telvilia.im.chatroomim.notify.RoomNotifyMsgListener

internal class RoomNotifyDispatcher(private val kind:Int): RoomNotifyMsgListener {

    companion object {
        /**
         * Event types 1 and 3 are posted for everyone, and types 2, 4 and 5 only when the event's
         * userId equals the logged-in user. Every other type is dropped, as are types 2, 4 and 5
         * while no user is logged in.
         */
        private fun handleAdministratorEvent(administratorEvent: AdministratorEvent, groupId: String) {
                when (administratorEvent.eventType.toInt()) {
                    1, 3 ->
                        ChatRoomMessageCenter.roomTextChat.addRoomMessage(administratorEvent.convertToChatRoomMessage(), groupId)

                    else -> {
                        // other event types are only dispatched when they target the logged-in user
                        val selfUserId = RoomState.loginUserId
                        if (selfUserId != null && administratorEvent.userId == selfUserId) {
                            // All three matched types make the same addRoomMessage call.
                            when (administratorEvent.eventType.toInt()) {
                                4 -> ChatRoomMessageCenter.roomTextChat.addRoomMessage(administratorEvent.convertToChatRoomMessage(), groupId)
                                5 -> ChatRoomMessageCenter.roomTextChat.addRoomMessage(administratorEvent.convertToChatRoomMessage(), groupId)
                                2 -> ChatRoomMessageCenter.roomTextChat.addRoomMessage(administratorEvent.convertToChatRoomMessage(), groupId)
                            }
                        }
                    }
                }
        }
    }

    override fun onReceiveMsg(msgType: Int, groupId: String, content: String?) {
        when (kind) {
            //房间相关通知事件
            0 -> {
                if (content != null) {
                    try {
                        // A new Gson is created for each message; only JsonSyntaxException is
                        // caught, so other failures from parsing or handling propagate to the
                        // caller.
                        val administratorEvent = Gson().fromJson(content, AdministratorEvent::class.java)
                        handleAdministratorEvent(administratorEvent, groupId)
                        // Logged after handling, so it appears only when handling returned
                        // normally.
                        LogUtil.debug("SystemMsgNotifyControllerImpl", "onReceiveMsg AdministratorEvent groupId:$groupId, notify:$administratorEvent")
                    } catch (e: JsonSyntaxException) {
                        LogUtil.error("SystemMsgNotifyControllerImpl", "onReceiveMsg AdministratorEvent exception:${e.message}")
                    }
                }
            }
            //派对游戏相关通知
            else ->{
                if (content != null) {
                    try {
                        //只处理派对游戏事件
                        val multipleUserGamePushEvent = Gson().fromJson(content, MultipleUserGamePushEvent::class.java)
                        if (groupId == MatchGameRoomController.currentRoomId) {
                            val matchGameDefinition = MatchGameRoomController.matchState.gameInfo
                            // A missing game definition also counts as a mismatch; for example, an
                            // event of type 2 arriving while the current game's type is 3 is only
                            // logged as a warning.
                            if (matchGameDefinition != null && multipleUserGamePushEvent.gameType == matchGameDefinition.type) {
                                LogUtil.debug("MatchGameRoomController", "onReceive MultipleUserGamePushEvent groupId:$groupId, notify:$multipleUserGamePushEvent")
                                // Stored under groupId before the room is opened; an earlier entry
                                // for the same group is overwritten.
                                MatchGameRoomController.matchedRooms[groupId] = multipleUserGamePushEvent.requireGameInfo()
                                // When no current activity is referenced, the info is still stored
                                // but no room is opened.
                                val context = AppUtils.instanceRef?.get() as Activity?
                                if(context!=null){
                                    LoadInitialParams.openGameRoom(context, groupId, true)
                                }
                            } else {
                                LogUtil.warn("MatchGameRoomController", "onReceive not supported MultipleUserGamePushEvent groupId:$groupId, notify:$multipleUserGamePushEvent")
                            }
                        } else {
                            // Reached whenever groupId does not equal the current match room id.
                            LogUtil.logError("MatchGameRoomController","onReceive MultipleUserGamePushEvent groupId is null")
                        }
                    } catch (e: JsonSyntaxException) {
                        LogUtil.error("MatchGameRoomController", "onReceive MultipleUserGamePushEvent exception:${e.message}")
                    }
                }
            }
        }

    }

}
