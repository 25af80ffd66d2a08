package com.google.firebase.messaging;

import android.content.Intent;

/** Wakeful-intent helper of the messaging service (scrambled name): [b] releases the intent's wake lock. */
public final class z_2 {
    private z_2() {
    }

    public static void b(Intent intent) {
        WakeLockHolder.completeWakefulIntent(intent);
    }
}
