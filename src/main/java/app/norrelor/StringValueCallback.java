package app.norrelor;

import android.webkit.ValueCallback;

/**
 * Callback that receives the String result of a script run in a WebView.
 */
public final class StringValueCallback implements ValueCallback<String> {
    public final void onReceiveValue(String obj) {
        String result = obj;
    }
}
