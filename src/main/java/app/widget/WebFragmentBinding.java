/*
 * Inflates or wraps the web_fragment layout and exposes its root and its WebView; every binding
 * built through inflate or bind holds a non-null web view, since bind returns only after finding
 * it.
 */
package app.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout web_fragment; bind fails with the id of the first missing view.
 */
public final class WebFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final WebView webView;

    public WebFragmentBinding(ConstraintLayout rootView, WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static WebFragmentBinding inflate(LayoutInflater inflater) {
        // Without a parent, the view stays detached.
        return inflate(inflater, null, false);
    }

    public static WebFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the returned view as the layout root rather than the parent;
        // attaching happens below only when asked.
        View view = inflater.inflate(R.layout.web_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static WebFragmentBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.web_view;
            WebView webView = ViewLookup.findChildViewById(id, view);
            if (webView == null) {
                break missingId;
            }
            // The cast assumes that web_fragment's root is a ConstraintLayout; any other root
            // throws ClassCastException.
            return new WebFragmentBinding((ConstraintLayout) view, webView);
        }
        // getResourceName turns the id kept from the failed lookup into its resource name for the
        // message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
