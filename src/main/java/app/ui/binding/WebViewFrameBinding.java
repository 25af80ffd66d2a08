package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.web.BaseWebView;

/**
 * This holds the frame, a back button and the web view shown inside the frame.
 */
public final class WebViewFrameBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView ivBack;
    public final BaseWebView webView;

    public WebViewFrameBinding(
            FrameLayout rootView,
            ImageView ivBack,
            BaseWebView webView) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.webView = webView;
    }

    @Override
    public final View getRoot() {
        // The frame itself is returned, not the web view.
        return rootView;
    }
}
