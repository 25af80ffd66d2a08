/*
 * Inflates or wraps pull_refresh and holds its ConstraintLayout root with three children: a view
 * under the web_view id, a recycler view and a SmartRefreshLayout. bind looks them up in that
 * order. It throws with the resource name of the first one that is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout pull_refresh for its screen; bind fails with the id of the first missing view.
 */
public final class PullRefreshBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Typed as a plain View, so any view class under web_view satisfies bind. Callers that need
     * more than View methods must cast.
     */
    public final View webView;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout smartRefreshLayout;

    /**
     * Stores whatever is passed, nulls included. The non-null guarantee comes only from bind.
     */
    public PullRefreshBinding(ConstraintLayout rootView, View webView, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout) {
        this.rootView = rootView;
        this.webView = webView;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PullRefreshBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PullRefreshBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false and adds the view to the parent only when asked. The
        // binding therefore wraps the inflated layout, and attachToParent true needs a non-null
        // parent.
        View view = inflater.inflate(R.layout.pull_refresh, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static PullRefreshBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Each lookup that returns null breaks here, and the throw below reports that id.
        missingId: {
            id = R.id.web_view;
            View webView = ViewLookup.findChildViewById(id, view);
            if (webView == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewLookup.findChildViewById(id, view);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.smart_refresh_layout;
            SmartRefreshLayout smartRefreshLayout = ViewLookup.findChildViewById(id, view);
            if (smartRefreshLayout == null) {
                break missingId;
            }
            // Reached only when all three children exist. A root that is not a ConstraintLayout
            // fails this cast with a ClassCastException.
            return new PullRefreshBinding((ConstraintLayout) view, webView, recyclerView, smartRefreshLayout);
        }
        // The message carries the full resource name, ending in id/ followed by the entry, for
        // example id/smart_refresh_layout.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
