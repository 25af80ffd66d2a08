package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import common.CrashlyticsSettings;

/**
 * topView is a nested MultiVariantViewBinding, not a View, so its own variant decides which view
 * getRoot returns for it.
 */
public final class RootContainerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout flLogo;
    public final LinearLayout ll;
    public final View spaceStartLogo;
    /**
     * taView has type CrashlyticsSettings and is stored here like the other children.
     */
    public final CrashlyticsSettings taView;
    public final MultiVariantViewBinding topView;
    public final View viewStartSpaceLine;

    public RootContainerBinding(
            ConstraintLayout rootView,
            CrashlyticsSettings taView,
            FrameLayout flLogo,
            MultiVariantViewBinding topView,
            LinearLayout ll,
            View spaceStartLogo,
            View viewStartSpaceLine) {
        this.rootView = rootView;
        this.taView = taView;
        this.flLogo = flLogo;
        this.topView = topView;
        this.ll = ll;
        this.spaceStartLogo = spaceStartLogo;
        this.viewStartSpaceLine = viewStartSpaceLine;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
