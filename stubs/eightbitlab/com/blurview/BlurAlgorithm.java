// Stand-in for Dimezis BlurView (eightbitlab.com.blurview), which is not served here:
// the type of a blur algorithm; the app's algorithms (blur.BlurAlgorithmHolder, blur.RenderScriptBlur)
// carry their own state.
package eightbitlab.com.blurview;

public interface BlurAlgorithm {
}
