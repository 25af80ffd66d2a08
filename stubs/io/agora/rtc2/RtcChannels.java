// Stand-in for Agora RTC's media server (io.agora.rtc2; see RtcEngine), in this process: the channels
// of each app id with the engines in them, and each app id's user accounts and the uids they were
// given. What one engine does in a channel (join, leave, a role change) reaches the others in it.
package io.agora.rtc2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class RtcChannels {
    /** "appId/channelId" to the engines in that channel, in joining order. */
    private static final Map<String, List<RtcEngine>> channels = new HashMap<>();
    /** "appId/account" to the uid the account was given, and back ("appId/uid"). */
    private static final Map<String, Integer> accountUids = new HashMap<>();
    private static final Map<String, String> uidAccounts = new HashMap<>();
    private static int nextUid = 1_000_001;

    private RtcChannels() {
    }

    private static String key(String appId, Object name) {
        return appId + "/" + name;
    }

    /** The engines in the channel (a copy), [] when nobody is in it. */
    static synchronized List<RtcEngine> members(String appId, String channelId) {
        List<RtcEngine> list = channels.get(key(appId, channelId));
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    static synchronized void add(RtcEngine engine) {
        channels.computeIfAbsent(key(engine.appId, engine.channelId), k -> new ArrayList<>()).add(engine);
    }

    static synchronized void remove(RtcEngine engine) {
        String k = key(engine.appId, engine.channelId);
        List<RtcEngine> list = channels.get(k);
        if (list != null && list.remove(engine) && list.isEmpty()) {
            channels.remove(k);
        }
    }

    /** The uid of [account] under [appId]: the one it had before, else a new one no engine uses. */
    static synchronized int uidOf(String appId, String account) {
        Integer uid = accountUids.get(key(appId, account));
        if (uid == null) {
            while (uidAccounts.containsKey(key(appId, nextUid))) {
                nextUid++;
            }
            uid = nextUid++;
            accountUids.put(key(appId, account), uid);
            uidAccounts.put(key(appId, uid), account);
        }
        return uid;
    }

    /** A free uid for an engine that joins with uid 0. */
    static synchronized int newUid(String appId) {
        while (uidAccounts.containsKey(key(appId, nextUid))) {
            nextUid++;
        }
        return nextUid++;
    }

    /** The account that was given [uid] under [appId], or null. */
    static synchronized String accountOf(String appId, int uid) {
        return uidAccounts.get(key(appId, uid));
    }

    /** The engine in [channelId] (of any app id) with [uid], or null. */
    static synchronized RtcEngine find(String channelId, int uid) {
        for (List<RtcEngine> list : channels.values()) {
            for (RtcEngine engine : list) {
                if (channelId.equals(engine.channelId) && engine.uid == uid) {
                    return engine;
                }
            }
        }
        return null;
    }
}
