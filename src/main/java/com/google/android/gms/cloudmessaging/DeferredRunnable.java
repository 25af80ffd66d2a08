package com.google.android.gms.cloudmessaging;

import app.chatroom.callback.TxAsrEngine;

/**
 * The app's own deferred task (not part of play-services-cloud-messaging). Kind 21: posted by
 * TxAsrEngine.pushAudio once PCM has arrived while the game wants recognition; it clears the
 * engine's pendingTask, so a later buffer may post again, and starts recognition if the intent
 * still runs.
 */
public final class DeferredRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 21: {
                TxAsrEngine engine = (TxAsrEngine) target;
                engine.pendingTask = null;
                if (engine.isIntentRunning) {
                    engine.startASR(null);
                }
                return;
            }
            default:
                return;
        }
    }
}
