/*
 * Binds the overlay_frame layout, whose root view is kept as overlayView and returned by getRoot.
 * bind requires two children, frame_layout and view_touch, looked up in that order, and passes the
 * root view itself in the constructor's first slot.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import views.ViewLookup;
import com.telvilia.vgo.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The constructor takes the overlay first and the frame second, while getRoot() returns the overlay.
 */
public final class OverlayFrameBinding implements ViewBinding {
    public final FrameLayout frameLayout;

    public final View overlayView;
    /**
     * Child found under view_touch; held as a plain View, so any View subclass satisfies it.
     */
    public final View viewTouch;

    public OverlayFrameBinding(View overlayView, FrameLayout frameLayout, View viewTouch) {
        this.viewTouch = viewTouch;
        this.frameLayout = frameLayout;
        this.overlayView = overlayView;
    }

    @Override
    public View getRoot() {
        return overlayView;
    }

    public static OverlayFrameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OverlayFrameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.overlay_frame, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Unlike the other bindings here, the root is never cast, so a root of any View type binds as
     * long as both children exist.
     */
    public static OverlayFrameBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.frame_layout;
            FrameLayout frameLayout = ViewLookup.findChildViewById(id, view);
            if (frameLayout == null) {
                break missingId;
            }
            id = R.id.view_touch;
            View viewTouch = ViewLookup.findChildViewById(id, view);
            if (viewTouch == null) {
                break missingId;
            }
            // view goes first as overlayView, matching the constructor's parameter order.
            return new OverlayFrameBinding(view, frameLayout, viewTouch);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
