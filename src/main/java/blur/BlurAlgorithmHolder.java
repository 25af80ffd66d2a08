package blur;

import android.content.Context;
import android.graphics.RenderNode;

import com.google.android.material.snackbar.i_2;

import eightbitlab.com.blurview.BlurAlgorithm;

/**
 * Holds the render node used on hardware canvases and a RenderScript fallback created on first
 * software draw. context must be set before that first software draw.
 */
public final class BlurAlgorithmHolder implements BlurAlgorithm {
   public final RenderNode renderNode = i_2.c();
   public RenderScriptBlur blurImpl;
   public Context context;
   public float blurRadius;
   public int height;
   public int width;

   public BlurAlgorithmHolder() {
      this.blurRadius = 1.0F;
   }
}
