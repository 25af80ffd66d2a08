/*
 * Serves two unrelated uses through the same three fields. As an animator listener with an
 * ActionBarContextView target, the canceled flag links the callbacks: c sets it so the next b
 * skips its work, and a clears it again. As a byte writer with a byte[] target, position is the
 * write index and canceled marks that writing has wrapped.
 */
package app.deflate;

import androidx.appcompat.widget.ActionBarContextView;
import androidx.core.view.ViewPropertyAnimatorListener;

public final class ActionBarAnimListener implements ViewPropertyAnimatorListener {

    public boolean canceled;
    public int position;
    public Object target;

    @Override // androidx.core.view.ViewPropertyAnimatorListener
    public void a() {
        ActionBarContextView.a((ActionBarContextView) this.target);
        this.canceled = false;
    }

    @Override // androidx.core.view.ViewPropertyAnimatorListener
    public void b() {
        if (this.canceled) {
            return;
        }
        ActionBarContextView actionBarContextView = (ActionBarContextView) this.target;
        actionBarContextView.f = null;
        ActionBarContextView.b(actionBarContextView, this.position);
    }

    @Override // androidx.core.view.ViewPropertyAnimatorListener
    public void c() {
        this.canceled = true;
    }

    /**
     * The target array needs at least 65536 entries, since the write index runs from 0 to 65535.
     */
    public void writeByte(byte b) {
        int i = this.position;
        ((byte[]) this.target)[i] = b;
        // The position wraps at 64 KiB; the flag records that the buffer has been filled once
        int next = (i + 1) & 0xffff;
        if (!this.canceled && next < i) {
            this.canceled = true;
        }
        this.position = next;
    }
}
