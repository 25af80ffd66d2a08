/*
 * Sends one join_room_fail analytics event per call. The event carries the room id, the result
 * code's enum name, the error name, and a source of "1" for private rooms or "0" otherwise.
 */
package app.chatroom.events;

import app.chatroom.JoinResultCode;

import app.ui.dispatch3.AnalyticsEvent;

/**
 * Reports analytics for room join failure events.
 */
public final class JoinRoomFailTracker {

    public static void reportJoinRoomFail(String roomId, JoinResultCode joinResultCode,
                                          String errorName, String code, String message, boolean isPrivate) {
        AnalyticsEvent analyticsEvent = androidx.privacysandbox.ads.adservices.java.internal.a_2.h("join_room_fail", "id", roomId);
        analyticsEvent.putString("type", joinResultCode.name());
        analyticsEvent.putString("name", errorName);
        analyticsEvent.putString("source", isPrivate ? "1" : "0");
        // The optional code and message fields are left out of the event entirely when they are
        // null, rather than being sent empty.
        if (code != null) {
            analyticsEvent.putString("code", code);
        }
        if (message != null) {
            analyticsEvent.putString("msg", message);
        }
        analyticsEvent.report();
    }
}
