/*
 * Runnable that eases an AvatarMagnetView toward targetX and targetY by reposting itself on a
 * main-looper Handler until 400 ms have passed. MagnetView sets the target and startTime before it
 * posts this runnable, and it removes the pending callback on touch-down.
 */
package app.floating;

import android.os.Handler;
import android.os.Looper;

public final class MagnetAnimator implements Runnable {

    public final AvatarMagnetView view;

    public final Handler handler;
    public float targetX;
    public float targetY;
    public long startTime;

    public MagnetAnimator(AvatarMagnetView avatarMagnetView) {
        this.view = avatarMagnetView;
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void run() {
        AvatarMagnetView avatarMagnetView = this.view;
        // Frames stop once the view's root has no parent, so a detached view is never moved.
        if (avatarMagnetView.getRootView() != null && avatarMagnetView.getRootView().getParent() != null) {
            // moves a fraction of the remaining distance each frame, finishing after 400 ms
            float progress = Math.min(1.0f, (System.currentTimeMillis() - this.startTime) / 400.0f);
            // Example: 100 ms after start with a 200 px gap left, progress is 0.25 and the view
            // moves 50 px. At 400 ms progress is 1, and the view lands exactly on the target.
            float dx = (this.targetX - avatarMagnetView.getX()) * progress;
            float dy = (this.targetY - avatarMagnetView.getY()) * progress;
            avatarMagnetView.setX(avatarMagnetView.getX() + dx);
            avatarMagnetView.setY(avatarMagnetView.getY() + dy);
            // No repost once progress reaches 1, which ends the animation.
            if (progress < 1.0f) {
                this.handler.post(this);
            }
        }
    }
}
