/*
 * Passes SVGA playback events on to the mounts component's animation listener, when one is set at
 * the time of the event.
 */
package app.selmeria.mounts;

import com.telvilia.selmeria.module.common.SvgaNetView;
import com.telvilia.selmeria.module.room.component.selrilio.normalanim.GiftAnimationView;

public final class SvgaAnimationListener implements SvgaNetView.OnAnimationSvgaListener {
    public final MountsAnimComponent owner;

    public SvgaAnimationListener(MountsAnimComponent owner) {
        this.owner = owner;
    }

    @Override
    public final void onPlay() {
        GiftAnimationView.OnAnimationListener listener = owner.getAnimListener();
        if (listener != null) {
            listener.onAnimationStart();
        }
    }

    @Override
    public final void onLoad() {}

    @Override
    public final void onError() {
        // An error is reported as an animation end, so the listener gets an end even if playback
        // never started.
        GiftAnimationView.OnAnimationListener listener = owner.getAnimListener();
        if (listener != null) {
            listener.onAnimationEnd();
        }
    }
}
