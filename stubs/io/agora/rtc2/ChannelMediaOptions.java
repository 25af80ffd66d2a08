// Stand-in for Agora RTC's ChannelMediaOptions (io.agora.rtc2; see RtcEngine): the media options a
// join or an update hands the engine; a field left null keeps the engine's current setting.
package io.agora.rtc2;

public class ChannelMediaOptions {
    /** Whether the user's audio is recorded and sent (the mic is live). */
    public Boolean enableAudioRecordingOrPlayout;
    /** 0: communication (every member is seen by the others); 1: live broadcasting (only broadcasters are). */
    public Integer channelProfile;
}
