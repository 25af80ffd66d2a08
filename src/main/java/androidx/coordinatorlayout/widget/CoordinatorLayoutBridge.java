package androidx.coordinatorlayout.widget;

/**
 * The app's bridge to CoordinatorLayout's package-private onChildViewsChanged, for the pre-draw
 * listener of app.behavior.PreDrawListener (kind 0).
 */
public final class CoordinatorLayoutBridge {
    private CoordinatorLayoutBridge() {
    }

    public static void onChildViewsChanged(CoordinatorLayout layout, int type) {
        layout.onChildViewsChanged(type);
    }
}
