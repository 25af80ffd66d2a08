package app.norrelor;

import android.webkit.ValueCallback;

/**
 * Callback that casts the received value to String; a non-String value throws.
 */
public final class StringValueCallback implements ValueCallback {
    public final void onReceiveValue(Object obj) {
        String result = (String) obj;
    }
}
