/*
 * A listener serving two animations, with the behaviour chosen by kind, which is set by the
 * constructor used. For the spinner it resets rotationCount at start. At each repeat it copies the
 * ring's current trims and rotation into its starting fields, moves to the next colour, and then
 * either leaves finishing mode or advances rotationCount. For the other kind it disables the
 * ConstraintLayout and updates the ValnoToComponent badge at start, then re-enables the layout at
 * end.
 */
package ui.loading;

import android.view.animation.Animation;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telvilia.selmeria.module.room.component.valnoto.ValnoToComponent;

public final class SpinnerAnimationListener implements Animation.AnimationListener {
    /**
     * owner and target hold different types for each kind, so each cast below is valid only under
     * the kind that guards it.
     */
    public final Object owner;
    // 0: spinner ring cycling, 1: view locked while the lucky bag animates.
    public final int kind;
    public final Object target;

    public SpinnerAnimationListener(ConstraintLayout layout, ValnoToComponent valnoToComponent) {
        this.kind = 1;
        this.owner = layout;
        this.target = valnoToComponent;
    }

    private void onAnimationIgnored(Animation animation) {
    }

    private void onAnimationSkipped(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Kind 0 does nothing when the animation ends.
        switch (kind) {
            case 1:
                ((ConstraintLayout) owner).setEnabled(true);
                break;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        switch (kind) {
            case 0:
                AppContextHolder appContextHolder = (AppContextHolder) owner;
                appContextHolder.startingStartTrim = appContextHolder.startTrim;
                float endTrim = appContextHolder.startingEndTrim = appContextHolder.endTrim;
                appContextHolder.startingRotation = appContextHolder.rotation;
                // The colour index wraps: with 3 colours, index 2 becomes 3 % 3 = 0.
                int nextIndex = appContextHolder.colorIndex + 1;
                int[] colors = appContextHolder.colors;
                appContextHolder.currentColor = colors[appContextHolder.colorIndex = nextIndex % colors.length];
                // startTrim takes the old endTrim, so the next cycle begins where the arc ended.
                appContextHolder.startTrim = endTrim;
                PrinoLiaFragment prinoLiaFragment = (PrinoLiaFragment) target;
                // Leaving finishing mode sets the duration to 1332 ms and hides the arrow.
                // rotationCount is not advanced on that repeat.
                if (prinoLiaFragment.finishing) {
                    prinoLiaFragment.finishing = false;
                    animation.setDuration(1332L);
                    prinoLiaFragment.setArrowVisible(false);
                } else {
                    // Otherwise rotationCount steps 0, 1, 2, 3, 4 and then back to 0, since (4 +
                    // 1) % 5 = 0.
                    prinoLiaFragment.rotationCount = (prinoLiaFragment.rotationCount + 1.0f) % 5.0f;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (kind) {
            case 0:
                ((PrinoLiaFragment) target).rotationCount = 0.0f;
                return;
            // Any kind other than 0 takes this branch, so its casts assume the ConstraintLayout
            // constructor was used.
            default:
                ((ConstraintLayout) owner).setEnabled(false);
                ((ValnoToComponent) target).updateBadge();
                return;
        }
    }

    public SpinnerAnimationListener(PrinoLiaFragment prinoLiaFragment, AppContextHolder appContextHolder) {
        this.kind = 0;
        this.target = prinoLiaFragment;
        this.owner = appContextHolder;
    }
}
