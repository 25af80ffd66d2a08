/*
 * Relays SVGA playback events to a BaseObvaNiaView. On play it makes the owner and its content
 * view visible, where 0 is View.VISIBLE, and then runs playFadeSequence. On error it ends the
 * owner's component animation through that animation's listener. Loading needs no action.
 */
package app.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.telvilia.selmeria.module.common.SvgaNetView;

public final class SvgaAnimationListener implements SvgaNetView.OnAnimationSvgaListener {
    @Override
    public final void onPlay() {
        owner.setVisibility(0);
        View selfContentView = owner.getContentView();
        if (selfContentView != null) {
            selfContentView.setVisibility(0);
        }
        BaseObvaNiaView.playFadeSequence(owner, owner);
    }

    @Override
    public final void onError() {
        Animator.AnimatorListener callback = owner.getComponentAnimListener();
        if (callback != null) {
            // Nothing happens when no listener is set; the new ObjectAnimator only serves as the
            // argument onAnimationEnd requires.
            Animator animator = new ObjectAnimator();
            callback.onAnimationEnd(animator);
        }
    }

    @Override
    public final void onLoad() {

    }

    public SvgaAnimationListener(BaseObvaNiaView owner) {
        this.owner=(owner);

    }

    public final BaseObvaNiaView owner;

}
