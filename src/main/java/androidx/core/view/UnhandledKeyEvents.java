package androidx.core.view;

import android.view.KeyEvent;
import android.view.View;

/**
 * Gives the app's key-event dispatcher (ui.ChatLogHelper) the unhandled-key step that
 * ViewCompat keeps package-private: listeners added with addOnUnhandledKeyEventListener get the
 * event before the window callback does.
 */
public final class UnhandledKeyEvents {

    private UnhandledKeyEvents() {
    }

    public static boolean dispatchBeforeCallback(View view, KeyEvent event) {
        return ViewCompat.dispatchUnhandledKeyEventBeforeCallback(view, event);
    }
}
