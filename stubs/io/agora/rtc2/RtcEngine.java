// Stand-in for Agora RTC (io.agora.rtc2), whose served AAR (io.agora.rtc:full-sdk) is native code that
// does not run under Robolectric. The engine, with its media server in this process (RtcChannels):
// join and leave a channel (by uid or by user account), the client role (in live broadcasting only
// broadcasters are seen by the others), the media options, muting remote users, the mic and playback
// volumes, the speakerphone (the host's AudioManager), audio mixing of a local file, and the user
// info of a uid. Its events reach the handlers on the main thread, from those calls and from the
// other engines in the same channel; while joined it reports the call's statistics every 2 s and,
// once enabled, the speakers' volumes every interval. No audio is captured here: speak() is the way
// in for what a user's mic picks up (a test or a console calls it), and a volume indication reports
// that level after the engines' volume and mute settings.
package io.agora.rtc2;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Each engine keeps its channel, role, volume and mixing state under its own lock and registers
 * with RtcChannels on join. From there it tells the other members' handlers about each user who
 * becomes visible to them or leaves, and each engine posts only to its own handlers. The stats,
 * volume and mixing ticks are fixed Runnables rescheduled on the main looper, which is why
 * leaving, pausing or stopping can cancel them by reference.
 */
public class RtcEngine {
    static final int ERR_INVALID_ARGUMENT = -2;
    static final int ERR_NOT_READY = -3;
    static final int ERR_JOIN_CHANNEL_REJECTED = -17;
    static final int ROLE_BROADCASTER = 1;
    static final int ROLE_AUDIENCE = 2;
    static final int PROFILE_COMMUNICATION = 0;
    static final int CONNECTION_DISCONNECTED = 1;
    static final int CONNECTION_CONNECTING = 2;
    static final int CONNECTION_CONNECTED = 3;
    static final int REASON_JOIN_SUCCESS = 1;
    static final int REASON_LEAVE_CHANNEL = 5;
    static final int OFFLINE_QUIT = 0;
    static final int OFFLINE_BECOME_AUDIENCE = 2;
    static final int MIXING_PLAYING = 710;
    static final int MIXING_PAUSED = 711;
    static final int MIXING_STOPPED = 713;
    static final int MIXING_FAILED = 714;
    static final int MIXING_CAN_NOT_OPEN = 701;
    static final int MIXING_STARTED_BY_USER = 720;
    static final int MIXING_START_NEW_LOOP = 722;
    static final int MIXING_ALL_LOOPS_COMPLETED = 723;
    static final int MIXING_STOPPED_BY_USER = 724;
    static final int MIXING_PAUSED_BY_USER = 725;
    static final int MIXING_RESUMED_BY_USER = 726;
    static final long STATS_INTERVAL_MS = 2000;
    static final long MIXING_POSITION_INTERVAL_MS = 1000;

    private static final Handler main = new Handler(Looper.getMainLooper());

    final Context context;
    final String appId;
    private final List<IRtcEngineEventHandler> handlers = new CopyOnWriteArrayList<>();

    // The channel: set while joined.
    volatile String channelId;
    volatile int uid;
    private long joinedAt;
    private int clientRole = ROLE_AUDIENCE;
    private int channelProfile = 1;
    private boolean audioEnabled = true;
    private int audioProfile;
    private int audioScenario;
    private int recordingVolume = 100;
    private int playbackVolume = 100;
    private boolean allRemoteMuted;
    private final Set<Integer> mutedRemotes = new HashSet<>();
    private int voiceLevel;
    private int volumeInterval;

    // Audio mixing: the file, its length (ms, 0 when the host cannot tell), the position it stood at
    // when it last started or paused and since when it plays (0 while paused), the loops left (-1: ever).
    private String mixingPath;
    private int mixingDuration;
    private int mixingPosition;
    private long mixingSince;
    private int mixingLoopsLeft;
    private int mixingPlayoutVolume = 100;
    private int mixingPublishVolume = 100;

    private final Runnable statsTick = this::reportStats;
    private final Runnable volumeTick = this::reportVolumes;
    private final Runnable mixingTick = this::advanceMixing;

    RtcEngine(Context context, String appId, IRtcEngineEventHandler handler) {
        this.context = context;
        this.appId = appId;
        if (handler != null) {
            handlers.add(handler);
        }
    }

    /** A new engine for [appId]; its events go to [handler]. */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler)
            throws Exception {
        if (context == null || appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("RtcEngine.create: context and app id are required");
        }
        return new RtcEngine(context.getApplicationContext(), appId, handler);
    }

    /** What the mic of the user [uid] in [channelId] picks up now (0 to 255); false when no such user. */
    public static boolean speak(String channelId, int uid, int level) {
        RtcEngine engine = RtcChannels.find(channelId, uid);
        if (engine == null) {
            return false;
        }
        synchronized (engine) {
            engine.voiceLevel = Math.max(0, Math.min(255, level));
        }
        return true;
    }

    public void addHandler(IRtcEngineEventHandler handler) {
        if (handler != null) {
            handlers.add(handler);
        }
    }

    private interface Event {
        void raise(IRtcEngineEventHandler handler);
    }

    /**
     * Posting to the main looper runs every handler on the main thread. The Agora SDK instead
     * calls its handlers on its own callback thread.
     */
    private void emit(Event event) {
        main.post(() -> {
            for (IRtcEngineEventHandler handler : handlers) {
                event.raise(handler);
            }
        });
    }

    private int elapsed() {
        return (int) (SystemClock.elapsedRealtime() - joinedAt);
    }

    /** Whether the others in the channel see this user: everybody in communication, broadcasters in live. */
    private boolean visible() {
        return channelProfile == PROFILE_COMMUNICATION || clientRole == ROLE_BROADCASTER;
    }

    // ---- channel ----

    public int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options) {
        if (channelId == null || channelId.isEmpty() || uid < 0) {
            return ERR_INVALID_ARGUMENT;
        }
        if (options != null) {
            updateChannelMediaOptions(options);
        }
        return join(channelId, uid == 0 ? RtcChannels.newUid(appId) : uid);
    }

    public int joinChannelWithUserAccount(String token, String channelId, String userAccount) {
        if (channelId == null || channelId.isEmpty() || userAccount == null || userAccount.isEmpty()) {
            return ERR_INVALID_ARGUMENT;
        }
        return join(channelId, RtcChannels.uidOf(appId, userAccount));
    }

    private int join(String channelId, int uid) {
        List<RtcEngine> others;
        synchronized (this) {
            if (this.channelId != null) {
                return ERR_JOIN_CHANNEL_REJECTED;
            }
            others = RtcChannels.members(appId, channelId);
            this.channelId = channelId;
            this.uid = uid;
            joinedAt = SystemClock.elapsedRealtime();
            RtcChannels.add(this);
        }
        emit(h -> h.onConnectionStateChanged(CONNECTION_CONNECTING, 0));
        emit(h -> h.onConnectionStateChanged(CONNECTION_CONNECTED, REASON_JOIN_SUCCESS));
        emit(h -> h.onJoinChannelSuccess(channelId, uid, 0));
        for (RtcEngine other : others) {
            if (other.visible()) {
                seen(other, this);
            }
        }
        if (visible()) {
            for (RtcEngine other : others) {
                seen(this, other);
            }
        }
        main.postDelayed(statsTick, STATS_INTERVAL_MS);
        if (volumeInterval > 0) {
            main.postDelayed(volumeTick, volumeInterval);
        }
        return 0;
    }

    /** Tells [viewer] that [user] is in its channel (with the account it joined under, if any). */
    private static void seen(RtcEngine user, RtcEngine viewer) {
        int uid = user.uid;
        int elapsed = viewer.elapsed();
        viewer.emit(h -> h.onUserJoined(uid, elapsed));
        String account = RtcChannels.accountOf(user.appId, uid);
        if (account != null) {
            UserInfo info = new UserInfo();
            info.uid = uid;
            info.userAccount = account;
            viewer.emit(h -> h.onUserInfoUpdated(uid, info));
        }
    }

    private static void gone(RtcEngine user, RtcEngine viewer, int reason) {
        int uid = user.uid;
        viewer.emit(h -> h.onUserOffline(uid, reason));
    }

    public int leaveChannel() {
        IRtcEngineEventHandler.RtcStats stats;
        boolean wasVisible;
        int left;
        synchronized (this) {
            if (channelId == null) {
                return 0;
            }
            stats = stats();
            wasVisible = visible();
            left = uid;
            RtcChannels.remove(this);
        }
        List<RtcEngine> others = RtcChannels.members(appId, channelId);
        main.removeCallbacks(statsTick);
        main.removeCallbacks(volumeTick);
        channelId = null;
        uid = 0;
        mutedRemotes.clear();
        allRemoteMuted = false;
        voiceLevel = 0;
        if (wasVisible) {
            for (RtcEngine other : others) {
                other.emit(h -> h.onUserOffline(left, OFFLINE_QUIT));
            }
        }
        emit(h -> h.onLeaveChannel(stats));
        emit(h -> h.onConnectionStateChanged(CONNECTION_DISCONNECTED, REASON_LEAVE_CHANNEL));
        return 0;
    }

    private IRtcEngineEventHandler.RtcStats stats() {
        IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = elapsed() / 1000;
        return stats;
    }

    private void reportStats() {
        if (channelId == null) {
            return;
        }
        IRtcEngineEventHandler.RtcStats stats = stats();
        for (IRtcEngineEventHandler handler : handlers) {
            handler.onRtcStats(stats);
        }
        main.postDelayed(statsTick, STATS_INTERVAL_MS);
    }

    public int updateChannelMediaOptions(ChannelMediaOptions options) {
        if (options == null) {
            return ERR_INVALID_ARGUMENT;
        }
        synchronized (this) {
            if (options.enableAudioRecordingOrPlayout != null) {
                audioEnabled = options.enableAudioRecordingOrPlayout;
            }
            if (options.channelProfile != null && channelId == null) {
                channelProfile = options.channelProfile;
            }
        }
        return 0;
    }

    /** 1: broadcaster, 2: audience. In a channel, the others see a broadcaster come and an audience member go. */
    public int setClientRole(int role) {
        if (role != ROLE_BROADCASTER && role != ROLE_AUDIENCE) {
            return ERR_INVALID_ARGUMENT;
        }
        int old;
        boolean wasVisible;
        synchronized (this) {
            old = clientRole;
            wasVisible = visible();
            clientRole = role;
        }
        if (channelId == null || old == role) {
            return 0;
        }
        emit(h -> h.onClientRoleChanged(old, role, new ClientRoleOptions()));
        if (wasVisible != visible()) {
            for (RtcEngine other : RtcChannels.members(appId, channelId)) {
                if (other == this) {
                    continue;
                }
                if (visible()) {
                    seen(this, other);
                } else {
                    gone(this, other, OFFLINE_BECOME_AUDIENCE);
                }
            }
        }
        return 0;
    }

    public int getUserInfoByUid(int uid, UserInfo userInfo) {
        String account = RtcChannels.accountOf(appId, uid);
        if (account == null || userInfo == null) {
            return ERR_INVALID_ARGUMENT;
        }
        userInfo.uid = uid;
        userInfo.userAccount = account;
        return 0;
    }

    // ---- audio ----

    public int setAudioProfile(int profile) {
        audioProfile = profile;
        return 0;
    }

    public int setAudioScenario(int scenario) {
        audioScenario = scenario;
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        allRemoteMuted = muted;
        return 0;
    }

    public int muteRemoteAudioStream(int uid, boolean muted) {
        synchronized (this) {
            if (muted) {
                mutedRemotes.add(uid);
            } else {
                mutedRemotes.remove(uid);
            }
        }
        return 0;
    }

    private static int checkVolume(int volume) {
        return volume < 0 || volume > 400 ? ERR_INVALID_ARGUMENT : 0;
    }

    public int adjustRecordingSignalVolume(int volume) {
        int ret = checkVolume(volume);
        if (ret == 0) {
            recordingVolume = volume;
        }
        return ret;
    }

    public int adjustPlaybackSignalVolume(int volume) {
        int ret = checkVolume(volume);
        if (ret == 0) {
            playbackVolume = volume;
        }
        return ret;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        audioManager().setSpeakerphoneOn(enabled);
        return 0;
    }

    public boolean isSpeakerphoneEnabled() {
        return audioManager().isSpeakerphoneOn();
    }

    private AudioManager audioManager() {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /** Reports the speakers' volumes every [interval] ms while in a channel; 0 or less turns it off. */
    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        main.removeCallbacks(volumeTick);
        volumeInterval = interval;
        if (interval > 0 && channelId != null) {
            main.postDelayed(volumeTick, interval);
        }
        return 0;
    }

    /** The level this user sends: what its mic picks up at the recording volume, when it sends audio at all. */
    private synchronized int sentLevel() {
        if (channelId == null || !visible() || !audioEnabled) {
            return 0;
        }
        return Math.min(255, voiceLevel * recordingVolume / 100);
    }

    private void reportVolumes() {
        String channel = channelId;
        if (channel == null || volumeInterval <= 0) {
            return;
        }
        List<IRtcEngineEventHandler.AudioVolumeInfo> speakers = new ArrayList<>();
        IRtcEngineEventHandler.AudioVolumeInfo local = new IRtcEngineEventHandler.AudioVolumeInfo();
        local.volume = sentLevel();
        speakers.add(local);
        int total = local.volume;
        for (RtcEngine other : RtcChannels.members(appId, channel)) {
            int level = other == this ? 0 : other.sentLevel();
            synchronized (this) {
                if (allRemoteMuted || mutedRemotes.contains(other.uid)) {
                    level = 0;
                }
            }
            if (level > 0) {
                IRtcEngineEventHandler.AudioVolumeInfo info = new IRtcEngineEventHandler.AudioVolumeInfo();
                info.uid = other.uid;
                info.volume = Math.min(255, level * playbackVolume / 100);
                speakers.add(info);
                total += info.volume;
            }
        }
        IRtcEngineEventHandler.AudioVolumeInfo[] array = speakers.toArray(new IRtcEngineEventHandler.AudioVolumeInfo[0]);
        int totalVolume = Math.min(255, total);
        for (IRtcEngineEventHandler handler : handlers) {
            handler.onAudioVolumeIndication(array, totalVolume);
        }
        main.postDelayed(volumeTick, volumeInterval);
    }

    // ---- audio mixing ----

    /** Mixes the local file [filePath] into what this user sends, [cycle] times (-1: until stopped). */
    public int startAudioMixing(String filePath, boolean loopback, int cycle) {
        if (filePath == null || filePath.isEmpty() || cycle == 0 || cycle < -1) {
            return ERR_INVALID_ARGUMENT;
        }
        synchronized (this) {
            stopMixing(false);
            if (!new File(filePath).isFile()) {
                emit(h -> h.onAudioMixingStateChanged(MIXING_FAILED, MIXING_CAN_NOT_OPEN));
                return 0;
            }
            mixingPath = filePath;
            mixingDuration = durationOf(filePath);
            mixingPosition = 0;
            mixingLoopsLeft = cycle;
            mixingSince = SystemClock.elapsedRealtime();
        }
        emit(h -> h.onAudioMixingStateChanged(MIXING_PLAYING, MIXING_STARTED_BY_USER));
        main.postDelayed(mixingTick, MIXING_POSITION_INTERVAL_MS);
        return 0;
    }

    /** The file's length in ms as the host's media retriever reads it; 0 when it cannot tell. */
    private static int durationOf(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : Integer.parseInt(ms.trim());
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // released or never opened
            }
        }
    }

    private synchronized int position() {
        return mixingSince == 0 ? mixingPosition
                : mixingPosition + (int) (SystemClock.elapsedRealtime() - mixingSince);
    }

    private void advanceMixing() {
        int position;
        synchronized (this) {
            if (mixingPath == null || mixingSince == 0) {
                return;
            }
            position = position();
            if (mixingDuration > 0 && position >= mixingDuration) {
                if (mixingLoopsLeft != -1 && --mixingLoopsLeft <= 0) {
                    stopMixing(false);
                    emit(h -> h.onAudioMixingStateChanged(MIXING_STOPPED, MIXING_ALL_LOOPS_COMPLETED));
                    return;
                }
                mixingPosition = 0;
                mixingSince = SystemClock.elapsedRealtime();
                position = 0;
                emit(h -> h.onAudioMixingStateChanged(MIXING_PLAYING, MIXING_START_NEW_LOOP));
            }
        }
        long at = position;
        for (IRtcEngineEventHandler handler : handlers) {
            handler.onAudioMixingPositionChanged(at);
        }
        main.postDelayed(mixingTick, MIXING_POSITION_INTERVAL_MS);
    }

    private synchronized boolean stopMixing(boolean report) {
        main.removeCallbacks(mixingTick);
        if (mixingPath == null) {
            return false;
        }
        mixingPath = null;
        mixingSince = 0;
        mixingPosition = 0;
        if (report) {
            emit(h -> h.onAudioMixingStateChanged(MIXING_STOPPED, MIXING_STOPPED_BY_USER));
        }
        return true;
    }

    public int stopAudioMixing() {
        return stopMixing(true) ? 0 : ERR_NOT_READY;
    }

    public synchronized int pauseAudioMixing() {
        if (mixingPath == null) {
            return ERR_NOT_READY;
        }
        if (mixingSince != 0) {
            mixingPosition = position();
            mixingSince = 0;
            main.removeCallbacks(mixingTick);
            emit(h -> h.onAudioMixingStateChanged(MIXING_PAUSED, MIXING_PAUSED_BY_USER));
        }
        return 0;
    }

    public synchronized int resumeAudioMixing() {
        if (mixingPath == null) {
            return ERR_NOT_READY;
        }
        if (mixingSince == 0) {
            mixingSince = SystemClock.elapsedRealtime();
            emit(h -> h.onAudioMixingStateChanged(MIXING_PLAYING, MIXING_RESUMED_BY_USER));
            main.postDelayed(mixingTick, MIXING_POSITION_INTERVAL_MS);
        }
        return 0;
    }

    public synchronized int setAudioMixingPosition(int pos) {
        if (mixingPath == null) {
            return ERR_NOT_READY;
        }
        if (pos < 0 || (mixingDuration > 0 && pos > mixingDuration)) {
            return ERR_INVALID_ARGUMENT;
        }
        mixingPosition = pos;
        if (mixingSince != 0) {
            mixingSince = SystemClock.elapsedRealtime();
        }
        return 0;
    }

    public synchronized int getAudioMixingDuration() {
        return mixingPath == null ? ERR_NOT_READY : mixingDuration;
    }

    /**
     * This volume, and the publish volume below, are only stored; no reported level changes with
     * them.
     */
    public int adjustAudioMixingPlayoutVolume(int volume) {
        if (volume < 0 || volume > 100) {
            return ERR_INVALID_ARGUMENT;
        }
        mixingPlayoutVolume = volume;
        return 0;
    }

    public int adjustAudioMixingPublishVolume(int volume) {
        if (volume < 0 || volume > 100) {
            return ERR_INVALID_ARGUMENT;
        }
        mixingPublishVolume = volume;
        return 0;
    }
}
