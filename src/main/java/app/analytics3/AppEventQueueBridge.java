package app.analytics3;

import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.AppEventQueue;

import java.util.Set;

/**
 * The Facebook SDK's event queue (com.facebook.appevents.AppEventQueue), which its Kotlin API
 * keeps module-internal: its public static members, reached from Java.
 */
public final class AppEventQueueBridge {
    private AppEventQueueBridge() {
    }

    /** Adds [event] of app [pair] to the queue; it is sent with the next flush. */
    public static void add(AccessTokenAppIdPair pair, AppEvent event) {
        AppEventQueue.add(pair, event);
    }

    /** The apps that have events queued. */
    public static Set<AccessTokenAppIdPair> getKeySet() {
        return AppEventQueue.getKeySet();
    }
}
