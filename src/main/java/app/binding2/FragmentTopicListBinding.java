/*
 * Collects the FrameLayout root of fragment_topic_list and its empty view, refresh container and
 * list into one object. inflate creates the hierarchy and calls bind, which resolves the children
 * by id in order. bind constructs the binding only when all three are found; otherwise it throws,
 * naming the first absent id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.ui.ListEmptyView;

import views.ViewLookup;

/**
 * Binds the views of layout fragment_topic_list; callers may also build it from views they looked up themselves.
 */
public final class FragmentTopicListBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ListEmptyView emptyView;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    public FragmentTopicListBinding(FrameLayout rootView, ListEmptyView emptyView, SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentTopicListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the root; parent only shapes its layout params, and addView runs
     * afterwards only when attachToParent is true.
     */
    public static FragmentTopicListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_topic_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentTopicListBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // The ids differ from the field names: emptyView comes from view_list_empty_hint_text,
        // refreshLayout from refresh_layout_2 and recyclerView from recycler_view_13.
        missingId: {
            id = R.id.view_list_empty_hint_text;
            ListEmptyView emptyView = ViewLookup.findChildViewById(id, view);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.refresh_layout_2;
            SmartRefreshLayout refreshLayout = ViewLookup.findChildViewById(id, view);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.recycler_view_13;
            RecyclerView recyclerView = ViewLookup.findChildViewById(id, view);
            if (recyclerView == null) {
                break missingId;
            }
            // The root is cast to FrameLayout, so a root of another type fails here with
            // ClassCastException after all lookups succeed.
            return new FragmentTopicListBinding((FrameLayout) view, emptyView, refreshLayout, recyclerView);
        }
        // Only reachable via break, with id holding the last id tried, which is the missing one.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
