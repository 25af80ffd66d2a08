/*
 * Runs one of four pre-draw actions chosen by kind, casting target to the type that action needs.
 * Kind 0 refreshes a CoordinatorLayout's children, 1 hands the target to FabPreDrawBridge and 2
 * redraws a blur through BlurViewController. Any other value treats target as a weak reference to
 * a ViewTargetHolder and serves its pending size callbacks. Every path returns true, so drawing is
 * never cancelled.
 */
package app.behavior;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayoutBridge;

import app.image.target.ViewTargetHolder;
import blur.BlurViewController;

import com.bumptech.glide.request.target.SizeReadyCallback;
import com.google.android.material.floatingactionbutton.FabPreDrawBridge;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    /**
     * Must match the type of target, or the cast in onPreDraw throws ClassCastException.
     */
    public final int kind;

    public final Object target;

    public PreDrawListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Because the holder is held weakly, this listener, once added to a view tree observer, does
     * not by itself keep the holder reachable.
     */
    public PreDrawListener(ViewTargetHolder holder) {
        this.kind = 3;
        this.target = new WeakReference<>(holder);
    }

    @Override
    public final boolean onPreDraw() {
        boolean allow = true;

        switch (kind) {
            case 0: {
                // Passes 0 as the change type, while HierarchyListener passes 2 after a child is
                // removed.
                CoordinatorLayoutBridge.onChildViewsChanged((CoordinatorLayout) this.target, 0);
                allow = true;
                break;
            }
            case 1: {
                // Re-apply the view's rotation when it changed since the last draw.
                FabPreDrawBridge.onPreDraw(this.target);
                allow = true;
                break;
            }

            case 2:
                final BlurViewController controller = (BlurViewController) this.target;
                controller.drawBlur();
                allow = true;
                break;

            default: {
                if (Log.isLoggable("ViewTarget", Log.VERBOSE)) {
                    Log.v("ViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
                }

                // If the holder has been collected, nothing is measured and drawing goes on.
                final ViewTargetHolder internal = ((WeakReference<ViewTargetHolder>) this.target).get();
                if (internal == null) {
                    allow = true;
                    break;
                }

                ArrayList<SizeReadyCallback> cbs = internal.sizeCallbacks;
                if (!cbs.isEmpty()) {
                    View view = internal.view;
                    int paddingLeft = view.getPaddingLeft() + view.getPaddingRight();
                    int paddingTop = view.getPaddingTop() + view.getPaddingBottom();
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    int paddingX = paddingLeft;
                    //获取宽度
                    int layoutWidth = params != null ? params.width : 0;

                    int width = internal.getDimension(view.getWidth(), layoutWidth, paddingX);

                    ViewGroup.LayoutParams params2 = view.getLayoutParams();
                    int layoutHeight = params2 != null ? params2.height : 0;

                    int height = internal.getDimension(view.getHeight(), layoutHeight, paddingTop);
                    // Callbacks fire only when both sizes are positive or Integer.MIN_VALUE,
                    // Glide's original-size marker. Otherwise the callbacks and this listener stay
                    // in place for the next pre-draw pass.
                    if (width > 0 || width == Integer.MIN_VALUE) {
                        if (height > 0 || height == Integer.MIN_VALUE) {
                            // The loop runs over a copy, so callbacks that add or remove entries
                            // during onSizeReady cannot disturb it.
                            for (SizeReadyCallback cb : new ArrayList<SizeReadyCallback>(cbs)) {
                                cb.onSizeReady(width, height);
                            }
                            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                            // Removing a listener from an observer that is no longer alive throws,
                            // so removal happens only on a live one.
                            if (viewTreeObserver.isAlive()) {
                                viewTreeObserver.removeOnPreDrawListener(internal.preDrawListener);
                            }
                            // Clearing the holder's listener and its callbacks keeps a later pass
                            // from delivering the same size twice.
                            internal.preDrawListener = null;
                            cbs.clear();
                        }
                    }
                }
                allow = true;
                break;
            }
        }
        return allow;
    }
}
