/*
 * Wraps the kick record page layout: a FrameLayout root holding a pull-to-refresh container, a
 * RecyclerView and an empty-state view. inflate produces the view tree, and bind resolves the
 * three children in order. bind constructs the binding only when all three are found, and
 * otherwise throws with the missing view's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Kick record page: refreshable record list.
 */
public final class KickRecordFragmentBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    /**
     * Typed as plain View, so any view type under empty_view satisfies bind.
     */
    public final View emptyView;

    /**
     * The assignment order differs from the parameter list; each final field is still set once
     * from its matching argument.
     */
    public KickRecordFragmentBinding(FrameLayout rootView, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, View emptyView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static KickRecordFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static KickRecordFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root fitting layout params. It is
        // added only when attachToParent is true, which then needs a non-null parent.
        View view = inflater.inflate(R.layout.kick_record_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static KickRecordFragmentBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        // refresh_layout is checked before recycler_view, so if both are absent the message names
        // refresh_layout.
        missingId: {
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewLookup.findChildViewById(id, view);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewLookup.findChildViewById(id, view);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.empty_view;
            View emptyView = ViewLookup.findChildViewById(id, view);
            if (emptyView == null) {
                break missingId;
            }
            // The root must be a FrameLayout or this cast throws ClassCastException.
            return new KickRecordFragmentBinding((FrameLayout) view, refreshLayout, recyclerView, emptyView);
        }
        // Reached only through a break, with id holding the lookup that returned null.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
