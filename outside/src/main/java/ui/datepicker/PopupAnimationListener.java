/*
 * Runs when a popup's animation ends. It first fires and clears any pending callback held by the
 * PopupHost, then posts a DeferredRunnable for that popup onto the popup's root view, so the
 * follow-up runs on a later pass of the UI message queue.
 */
package ui.datepicker;

import android.view.animation.Animation;

import androidx.activity.E_2;

import com.google.android.gms.cloudmessaging.DeferredRunnable;

public final class PopupAnimationListener implements Animation.AnimationListener {
    public final PopupHost popup;

    public PopupAnimationListener(PopupHost popup) {
        this.popup = popup;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (this.popup.pendingCallback != null) {
            E_2 cacheEntry = this.popup.pendingCallback;
            cacheEntry.b();
            // Cleared after the call so that a second animation end cannot fire the same callback
            // again.
            this.popup.pendingCallback = null;
        }
        this.popup.views.rootView.post(new DeferredRunnable(4, this.popup));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
