/*
 * Combines a ConstraintLayout root with the PanelBinding of a panel included inside it; getRoot
 * returns the outer root, not the panel's.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class NestedPanelBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * The included panel; its own getRoot gives the panel's root view.
     */
    public final PanelBinding panel;

    public NestedPanelBinding(ConstraintLayout root, PanelBinding panel) {
        this.root = root;
        this.panel = panel;
    }

    @Override
    public View getRoot() {
        return root;
    }

    // The room preview's name for the included panel.
    public PanelBinding getLayoutRoomPreview() { return panel; }
}
