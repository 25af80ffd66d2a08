/*
 * Wraps a call on a MusicAddFragment in a Runnable so it can be posted and run later; run always
 * calls target.runDeferredAction(), and each mode value takes a branch that makes that same call.
 */
package app.chatroom.ui;

public final class DispatchRunnable implements Runnable {
    public final MusicAddFragment target;
    public final int mode;

    public DispatchRunnable(MusicAddFragment target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        MusicAddFragment target = this.target;
        switch (mode) {
            case 0:
                target.runDeferredAction();
                return;
            case 1:
                target.runDeferredAction();
                return;
            default:
                target.runDeferredAction();
                return;
        }
    }
}
