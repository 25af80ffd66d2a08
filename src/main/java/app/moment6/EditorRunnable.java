/*
 * Runs one of two deferred fixes on the comment input, chosen by kind. Kind 0 copies a height into
 * the container's minimum height, and any other kind refreshes mentions in the edit text.
 */
package app.moment6;

import android.text.Editable;

import app.binding2.CommentInputBinding;

import com.telvilia.vgo.module.moment.widget.RichEditText;

public final class EditorRunnable implements Runnable {
    public final int kind;
    public final CommentInputBinding holder;

    public EditorRunnable(CommentInputBinding holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // getHeight returns 0 before the source view is laid out, so running this earlier
                // sets a zero minimum.
                holder.container.setMinimumHeight(holder.heightSource.getHeight());
                return;
            default:
                RichEditText editText = holder.etContent;
                final Editable editable = editText.getText();
                // With null text, the mention state is left as it was.
                if (editable != null) {
                    editText.updateMentionState(editable);
                }
        }
    }
}
