/*
 * Mutable state for one blur: a render node for hardware drawing, a lazily created RenderScript
 * fallback, and the last recorded size and radius.
 */
package blur;

import android.content.Context;
import android.graphics.RenderNode;


import eightbitlab.com.blurview.BlurAlgorithm;

public final class BlurAlgorithmHolder implements BlurAlgorithm {
   public final RenderNode renderNode = new RenderNode("BlurViewNode");
   public RenderScriptBlur blurImpl;
   public Context context;
   public float blurRadius;
   public int height;
   public int width;

   public BlurAlgorithmHolder() {
      this.blurRadius = 1.0F;
   }
}
