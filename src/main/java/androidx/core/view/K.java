package androidx.core.view;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * The per-window state of the app's pre-API-28 key dispatch (ui.ChatLogHelper.dispatchCapturedKeyEvent),
 * kept as a view tag: [a] the views that have unhandled-key listeners, [b] the key codes captured
 * by a view until their ACTION_UP, [c] the last event seen, so one event is handled once.
 */
public final class K {

    public WeakHashMap<View, Boolean> a;

    public SparseArray<WeakReference<View>> b;

    public WeakReference<KeyEvent> c;

    /** Hands [event] to the unhandled-key listeners of [view] and its children; true when one took it. */
    public static boolean b(View view, KeyEvent event) {
        return ViewCompat.dispatchUnhandledKeyEventBeforeCallback(view, event);
    }
}
