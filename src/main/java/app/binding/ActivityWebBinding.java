/*
 * Inflates or wraps the web-page screen layout and holds typed references to its root
 * ConstraintLayout and six children: two frames, an icon, the top bar, the web view and an SVGA
 * container frame. inflate builds the view tree and hands it to bind, which looks up each child by
 * id in a fixed order and builds the binding only when all six are found. A missing child aborts
 * with a NullPointerException naming that id's resource, so callers get either a complete binding
 * or an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.topbar.VgoTopBar;
import com.telvilia.widget.widget.web.BaseWebView;
import com.telvilia.vgo.R;
import views.ViewLookup;

public final class ActivityWebBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout contentFrame;
    public final FrameLayout overlayFrame;
    public final ImageView icon;
    public final VgoTopBar topBar;
    public final BaseWebView webView;
    public final FrameLayout flSvgaContainer;

    public ActivityWebBinding(ConstraintLayout rootView, FrameLayout contentFrame, FrameLayout overlayFrame, ImageView icon, VgoTopBar topBar, BaseWebView webView, FrameLayout flSvgaContainer) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.overlayFrame = overlayFrame;
        this.icon = icon;
        this.topBar = topBar;
        this.webView = webView;
        this.flSvgaContainer = flSvgaContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    public static ActivityWebBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the root take layout params from parent,
        // and attachment happens below only on request; with attachToParent true, parent must be
        // non-null.
        View view = inflater.inflate(R.layout.activity_web, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityWebBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        // Each null lookup breaks out of this block to the throw below, so the constructor is
        // skipped.
        missingId: {
            id = R.id.content_frame;
            FrameLayout contentFrame = ViewLookup.findChildViewById(id, view);
            if (contentFrame == null) {
                break missingId;
            }
            id = R.id.overlay_frame;
            FrameLayout overlayFrame = ViewLookup.findChildViewById(id, view);
            if (overlayFrame == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = ViewLookup.findChildViewById(id, view);
            if (icon == null) {
                break missingId;
            }
            id = R.id.top_bar;
            VgoTopBar topBar = ViewLookup.findChildViewById(id, view);
            if (topBar == null) {
                break missingId;
            }
            id = R.id.web_view;
            BaseWebView webView = ViewLookup.findChildViewById(id, view);
            if (webView == null) {
                break missingId;
            }
            id = R.id.fl_svga_container;
            FrameLayout flSvgaContainer = ViewLookup.findChildViewById(id, view);
            if (flSvgaContainer == null) {
                break missingId;
            }
            // The inflated root must itself be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new ActivityWebBinding((ConstraintLayout) view, contentFrame, overlayFrame, icon, topBar, webView, flSvgaContainer);
        }
        // Example: if web_view is absent, id still holds R.id.web_view, so the message ends with
        // its full resource name in package:type/entry form.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
