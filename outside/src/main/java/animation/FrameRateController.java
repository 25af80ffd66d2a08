/*
 * Adapts an AnimationState to DynamicRenderingFps: a() gives the rate copied at construction, b()
 * reads the state's live rate, and c() writes a bounded new rate back to the state and forwards it
 * to the state's frame loader.
 */
package animation;

import charrange.MathUtils;

import com.facebook.fresco.animation.bitmap.preparation.ondemandanimation.DynamicRenderingFps;
import com.facebook.fresco.animation.bitmap.preparation.ondemandanimation.FrameLoader;

public final class FrameRateController implements DynamicRenderingFps
{
    public final AnimationState owner;
    public final int initialFps;

    public FrameRateController(AnimationState animationState){
        owner=animationState;
        initialFps=animationState.initialFps;
    }

    public final int a(){
        return initialFps;
    }

    public final int b(){
        return owner.currentFps;
    }

    public final void c(int i){
        AnimationState animationState;
        FrameLoader frameLoader;
        animationState = owner;
        // The raw request is compared, so asking for the current rate again skips both the write
        // and the loader call.
        if(i != animationState.currentFps){
            animationState.currentFps = MathUtils.clamp(i, 1, animationState.initialFps);
            frameLoader = animationState.getFrameLoader();
            if(frameLoader != null){
                frameLoader.c(animationState.currentFps);
            }
        }
    }
}
