// Stand-in for YYEVA (com.yy.yyeva), the alpha-video animation player, which is not served here:
// the native renderer's entry points. No native renderer is loaded here, so each call does nothing.
package com.yy.yyeva.util;

import android.graphics.Bitmap;

public final class EvaJniUtil {
    private EvaJniUtil() {
    }

    public static void setSrcBitmap(int controllerId, String srcId, Bitmap bitmap, String scaleMode) {
    }

    public static void renderClearFrame(int controllerId) {
    }

    public static void releaseTexture(int controllerId) {
    }

    public static void mixRenderDestroy(int controllerId) {
    }

    public static void destroyRender(int controllerId) {
    }

    public static void renderFrame(int controllerId) {
    }

    public static void renderSwapBuffers(int controllerId) {
    }
}
