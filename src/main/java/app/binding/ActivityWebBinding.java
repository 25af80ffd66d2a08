package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.topbar.VgoTopBar;
import com.telvilia.widget.widget.web.BaseWebView;

/**
 * Holds view references for the web activity layout; getRoot returns the outer ConstraintLayout.
 */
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
}
