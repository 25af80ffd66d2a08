package com.google.android.material.floatingactionbutton;

/**
 * The app's bridge to the package-private FloatingActionButtonImpl.onPreDraw, which re-applies the
 * button's rotation when it changed since the last draw; used by app.behavior.PreDrawListener
 * (kind 1).
 */
public final class FabPreDrawBridge {
    private FabPreDrawBridge() {
    }

    public static void onPreDraw(Object impl) {
        ((FloatingActionButtonImpl) impl).onPreDraw();
    }
}
