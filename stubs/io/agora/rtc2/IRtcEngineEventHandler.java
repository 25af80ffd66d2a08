// Stand-in for Agora RTC's IRtcEngineEventHandler (io.agora.rtc2; see RtcEngine): the engine's events,
// each a no-op that a handler overrides. The stand-in engine raises them on the main thread.
package io.agora.rtc2;

public abstract class IRtcEngineEventHandler {
    /** One speaker in a volume indication: uid 0 is the local user; volume 0 to 255. */
    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
    }

    /** The call's statistics: how long (seconds) the user has been in the channel. */
    public static class RtcStats {
        public int totalDuration;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onRtcStats(RtcStats stats) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onUserInfoUpdated(int uid, UserInfo userInfo) {
    }

    public void onUserMuteAudio(int uid, boolean muted) {
    }

    public void onClientRoleChanged(int oldRole, int newRole, ClientRoleOptions newRoleOptions) {
    }

    public void onConnectionStateChanged(int state, int reason) {
    }

    public void onConnectionLost() {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }

    public void onAudioMixingStateChanged(int state, int reason) {
    }

    public void onAudioMixingPositionChanged(long position) {
    }
}
