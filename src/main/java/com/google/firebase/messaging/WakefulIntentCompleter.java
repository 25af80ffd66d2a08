package com.google.firebase.messaging;

import android.content.Intent;

/** Wakeful-intent helper of the messaging service: [complete] releases the intent's wake lock. */
public final class WakefulIntentCompleter {
    private WakefulIntentCompleter() {
    }

    public static void complete(Intent intent) {
        WakeLockHolder.completeWakefulIntent(intent);
    }
}
