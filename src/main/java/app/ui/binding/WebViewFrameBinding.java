/*
 * Inflates the web_view_frame layout and binds iv_back, a BaseWebView at web_view, iv_toggle and
 * image_view under a FrameLayout root. inflate builds the root, attaches it when asked, then calls
 * bind. bind looks the four views up in that order and throws a NullPointerException naming the
 * first one not found.
 */
package app.ui.binding;

import views.ViewLookup;
import com.telvilia.vgo.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.web.BaseWebView;

public final class WebViewFrameBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView ivBack;
    public final BaseWebView webView;
    public final ImageView ivToggle;
    public final ImageView imageView;

    public WebViewFrameBinding(
            FrameLayout rootView,
            ImageView ivBack,
            BaseWebView webView,
            ImageView ivToggle,
            ImageView imageView) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.webView = webView;
        this.ivToggle = ivToggle;
        this.imageView = imageView;
    }

    @Override
    public final FrameLayout getRoot() {
        return rootView;
    }

    public static WebViewFrameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WebViewFrameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. addView below adds the root to parent only when
        // attachToParent is true.
        View view = inflater.inflate(R.layout.web_view_frame, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static WebViewFrameBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewLookup.findChildViewById(id, view);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.web_view;
            // web_view is searched only after iv_back is found, so a layout lacking both reports
            // iv_back.
            BaseWebView webView = ViewLookup.findChildViewById(id, view);
            if (webView == null) {
                break missingId;
            }
            id = R.id.iv_toggle;
            ImageView ivToggle = ViewLookup.findChildViewById(id, view);
            if (ivToggle == null) {
                break missingId;
            }
            id = R.id.image_view;
            ImageView imageView = ViewLookup.findChildViewById(id, view);
            if (imageView == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root is not a FrameLayout.
            return new WebViewFrameBinding((FrameLayout) view, ivBack, webView, ivToggle, imageView);
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
