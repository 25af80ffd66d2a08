/*
 * Receives engine callbacks for one ChatRoomSession and turns them into room state and listener
 * calls. Most callbacks read the session's roomListener, cast its controller to
 * ChatRoomMediaController, update that controller's channel id or channelJob, and notify each of
 * its listeners. User join, leave and role changes go straight to
 * roomListener.onUserOnlineStateChanged instead. It writes localUid and joinStats.duration back
 * into the session, where leaveChannel and the volume path read them.
 */
package app.rtc

import io.agora.rtc2.ClientRoleOptions
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.UserInfo
import app.log.LogUtil

class RtcEventHandler(private val room: ChatRoomSession) : IRtcEngineEventHandler() {

    override fun onAudioMixingStateChanged(state: Int, reason: Int) {
        super.onAudioMixingStateChanged(state, reason)
        val listener = room.roomListener
        if (listener != null) {
            val isPlaying = state == 710
            // Each cast like this one requires roomListener.controller to be a
            // ChatRoomMediaController; any other value throws ClassCastException.
            val controller = listener.controller as ChatRoomMediaController
            LogUtil.info("ChatRoomBase", "[${controller.tag}] onAudioMixingStateChanged isPlaying:$isPlaying")
            for (eventListener in controller.listeners) {
                // nothing is dispatched to listeners for the mixing state
            }
        }
    }

    override fun onAudioVolumeIndication(speakers: Array<out IRtcEngineEventHandler.AudioVolumeInfo>, totalVolume: Int) {
        super.onAudioVolumeIndication(speakers, totalVolume)
        // Speakers with volume 0 are skipped entirely, with no lookup and no listener call.
        for (info in speakers) {
            if (info.volume > 0) {
                var uid = info.uid
                // uid 0 stands for the local user
                if (uid == 0) {
                    uid = room.localUid
                }
                // A fresh UserInfo is filled by the engine for each speaker.
                val userInfo = UserInfo()
                room.rtcEngine!!.getUserInfoByUid(uid, userInfo)
                val userAccount = userInfo.userAccount
                // A missing or non-numeric account gives null: "123" becomes 123, while "abc"
                // becomes null.
                val vgoUid = userAccount?.toLongOrNull()
                val listener = room.roomListener
                if (listener != null) {
                    val volume = info.volume
                    // Listeners receive the engine uid after the local 0 has been replaced, plus
                    // the parsed account and the raw volume.
                    for (eventListener in (listener.controller as ChatRoomMediaController).listeners) {
                        eventListener.onRoomUpdated(uid, vgoUid, volume)
                    }
                }
            }
        }
    }

    override fun onClientRoleChanged(oldRole: Int, newRole: Int, newRoleOptions: ClientRoleOptions) {
        super.onClientRoleChanged(oldRole, newRole, newRoleOptions)
        LogUtil.info("ChatRoomBase", String.format("[${room.TAG}] onClientRoleChanged %d %d", oldRole, newRole))
        val listener = room.roomListener
        if (listener != null) {
            // Role 1 reports the local user online and role 2 reports them offline; any other role
            // sends nothing.
            if (newRole == 1) {
                listener.onUserOnlineStateChanged(room.localUid, true)
            } else if (newRole == 2) {
                listener.onUserOnlineStateChanged(room.localUid, false)
            }
        }
    }

    /**
     * Only logs: no channel state is cleared, so listeners still consider the room entered.
     */
    override fun onConnectionLost() {
        super.onConnectionLost()
        val listener = room.roomListener
        if (listener != null) {
            LogUtil.logError(
                "ChatRoomBase",
                "[" + (listener.controller as ChatRoomMediaController).tag +
                    "] onConnectionLost. rtc sdk will still try reconnect in 20 minutes till onConnectionStateChanged received CONNECTION_CHANGED_JOIN_FAILED"
            )
        }
    }

    /**
     * Only logs the state and reason; nothing is forwarded.
     */
    override fun onConnectionStateChanged(state: Int, reason: Int) {
        super.onConnectionStateChanged(state, reason)
        val listener = room.roomListener
        if (listener != null) {
            LogUtil.info(
                "ChatRoomBase",
                "[${(listener.controller as ChatRoomMediaController).tag}] onConnectionStateChanged state:$state, reason:$reason"
            )
        }
    }

    override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
        super.onJoinChannelSuccess(channel, uid, elapsed)
        LogUtil.info("ChatRoomBase", String.format("[${room.TAG}] onJoinChannelSuccess %s uid: %d", channel, uid))
        // Stored before the listeners are notified, so volume reports and role changes that follow
        // map uid 0 correctly.
        room.localUid = uid
        val listener = room.roomListener
        if (listener != null) {
            val controller = listener.controller as ChatRoomMediaController
            LogUtil.info("ChatRoomBase", "[${controller.tag}] onJoinChannelSuccess channelId:$channel")
            // Set before onRoomEntered, so listeners can read the channel id during the callback.
            controller.currentChannelId = channel
            for (eventListener in controller.listeners) {
                eventListener.onRoomEntered()
            }
        }
    }

    /** Tells the room the channel is being left before the engine reports it (no stats yet). */
    fun onLeaveChannel() = onLeaveChannel(null)

    /**
     * stats may be null when called through the no-argument overload, and it is never read here.
     */
    override fun onLeaveChannel(stats: IRtcEngineEventHandler.RtcStats?) {
        super.onLeaveChannel(stats)
        LogUtil.info("ChatRoomBase", String.format("[${room.TAG}] onLeaveChannel completed"))
        val listener = room.roomListener
        if (listener != null) {
            val controller = listener.controller as ChatRoomMediaController
            LogUtil.info("ChatRoomBase", "[${controller.tag}] onLeaveChannel completed")
            controller.currentChannelId = null
            // Completing channelJob resumes whatever awaits the leave; nulling it means a second
            // leave event completes nothing.
            controller.channelJob?.complete(Unit)
            controller.channelJob = null
            for (eventListener in controller.listeners) {
                eventListener.onRoomLeft()
            }
        }
    }

    /**
     * Each report overwrites the duration, so leaveChannel sees the latest total; null stats are
     * ignored.
     */
    override fun onRtcStats(stats: IRtcEngineEventHandler.RtcStats?) {
        super.onRtcStats(stats)
        if (stats != null) {
            room.joinStats.duration = stats.totalDuration
        }
    }

    /**
     * Only logs, and the base implementation is not called.
     */
    override fun onUserInfoUpdated(uid: Int, userInfo: UserInfo?) {
        LogUtil.debug("ChatRoomBase", "[${room.TAG}] onUserInfoUpdated agoraUid: $uid, vgoUid: ${userInfo?.userAccount}")
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        super.onUserJoined(uid, elapsed)
        val tag = room.TAG
        val info = UserInfo()
        room.rtcEngine!!.getUserInfoByUid(uid, info)
        val userAccount = info.userAccount
        val vgoUid = userAccount?.toLongOrNull()
        // The parsed account is only logged; the listener gets the engine uid.
        LogUtil.info("ChatRoomBase", "[$tag] onUserJoined agoraUid: $uid, vgoUid: $vgoUid")
        room.roomListener?.onUserOnlineStateChanged(uid, true)
    }

    override fun onUserMuteAudio(uid: Int, muted: Boolean) {
        super.onUserMuteAudio(uid, muted)
        LogUtil.info("ChatRoomBase", String.format("[${room.TAG}] onUserMuteAudio %d %b", uid, muted))
        val listener = room.roomListener
        if (listener != null) {
            val controller = listener.controller as ChatRoomMediaController
            // Only logs the mute change.
            LogUtil.info("ChatRoomBase", "[${controller.tag}] onUserMuteAudio uid:$uid muted:$muted")
            for (eventListener in controller.listeners) {
                uid.toString()
            }
        }
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        super.onUserOffline(uid, reason)
        LogUtil.info("ChatRoomBase", String.format("[${room.TAG}] onUserOffline %d", uid))
        // The reason code is not used; every offline event reports the user as gone.
        room.roomListener?.onUserOnlineStateChanged(uid, false)
    }
}
