/*
 * Gives typed access to the four child views of the svga_web layout under a FrameLayout root: the
 * page container, the web view, the close button and the svga effect container. The inflate
 * overloads create the layout and call bind, which resolves the four ids in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.web.BaseWebView;
import views.ViewLookup;

/**
 * The centered web dialog (WebViewDialogFragment): a web page in a container sized by the dialog,
 * a close button, and the container its page's svga effects play in.
 */
public final class SvgaWebBinding implements ViewBinding {
    public final FrameLayout rootView;
    /**
     * A child found by the id container, separate from rootView, even though both are
     * FrameLayouts.
     */
    public final FrameLayout container;
    public final BaseWebView webView;
    /**
     * Typed as plain View, so any clickable view type can sit under close_button.
     */
    public final View closeButton;
    public final FrameLayout flSvgaContainer;

    public SvgaWebBinding(FrameLayout rootView, FrameLayout container, BaseWebView webView, View closeButton, FrameLayout flSvgaContainer) {
        this.rootView = rootView;
        this.container = container;
        this.webView = webView;
        this.closeButton = closeButton;
        this.flSvgaContainer = flSvgaContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the result is detached and the caller decides where it goes.
     */
    public static SvgaWebBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches; the view is added afterwards only when attachToParent is true, and
     * a null parent then throws at addView.
     */
    public static SvgaWebBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.svga_web, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SvgaWebBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            // Order of checks is container, web_view, close_button, fl_svga_container; the first
            // null stops the rest.
            id = R.id.container;
            FrameLayout container = ViewLookup.findChildViewById(id, view);
            if (container == null) {
                break missingId;
            }
            id = R.id.web_view;
            BaseWebView webView = ViewLookup.findChildViewById(id, view);
            if (webView == null) {
                break missingId;
            }
            id = R.id.close_button;
            View closeButton = ViewLookup.findChildViewById(id, view);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.fl_svga_container;
            FrameLayout flSvgaContainer = ViewLookup.findChildViewById(id, view);
            if (flSvgaContainer == null) {
                break missingId;
            }
            // The cast requires the bound view to be a FrameLayout.
            return new SvgaWebBinding((FrameLayout) view, container, webView, closeButton, flSvgaContainer);
        }
        // id is the id of the lookup that broke out of the block.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
