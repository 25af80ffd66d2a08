/*
 * Wraps an InputConnection so committed rich content reaches a listener first. The listener sees
 * an InputContentInfoCompat form of the platform object. If it declines, the call goes on to the
 * wrapped connection.
 */
package androidx.core.view.inputmethod;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class CommitContentInputConnection extends InputConnectionWrapper {
    public final InputConnectionCompat.OnCommitContentListener listener;

    public CommitContentInputConnection(InputConnection inputConnection, InputConnectionCompat.OnCommitContentListener listener) {
        super(inputConnection, false);
        this.listener = listener;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle bundle) {
        InputContentInfoCompat contentInfo = null;
        // Below API 25, or for a null info, the listener receives null rather than a wrapper.
        if (inputContentInfo != null && Build.VERSION.SDK_INT >= 25) {
            contentInfo = InputContentInfoCompat.wrap(inputContentInfo);
        }
        // True from the listener ends the call. False lets the wrapped connection commit the
        // original content itself.
        if (this.listener.onCommitContent(contentInfo, flags, bundle)) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, bundle);
    }
}
