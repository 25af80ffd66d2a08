package androidx.coordinatorlayout.widget;

import androidx.core.view.WindowInsetsCompat;

/**
 * Hands window insets to a CoordinatorLayout through its own (package-private) setter, which
 * keeps them as the last insets, turns status-bar drawing on for a positive top inset and passes
 * them to the children's behaviours.
 */
public final class CoordinatorInsets {
    private CoordinatorInsets() {
    }

    public static WindowInsetsCompat store(CoordinatorLayout layout, WindowInsetsCompat insets) {
        return layout.setWindowInsets(insets);
    }
}
