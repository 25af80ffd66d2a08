// Stand-in for TikTok Business SDK (com.tiktok), which is not served here:
// the event logger's task bodies the app runs. No analytics service is reached: events are dropped and
// a deferred deep link fetch completes with none.
package com.tiktok.appevents;

import com.tiktok.TikTokBusinessSdk;

import org.json.JSONObject;

public class TTAppEventLogger {
    /** Tracks one event with its properties and meta; dropped here. */
    public static void k(String event, JSONObject properties, JSONObject meta) {
    }

    /** Fetches the deferred deep link; none exists here. */
    public static void i(TikTokBusinessSdk.FetchDeferredDeeplinkCompletion completion) {
        if (completion != null) {
            completion.completion(null);
        }
    }

    /** Flushes the logger for the given reason; nothing is queued here. */
    public static void d(TTAppEventLogger logger, int reason) {
    }
}
