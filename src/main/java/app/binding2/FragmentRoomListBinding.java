/*
 * Wraps the inflated fragment_room_list hierarchy in an object exposing its ConstraintLayout root,
 * list, refresh container and empty-state view. inflate produces the hierarchy and delegates to
 * bind, which rejects a null view, resolves the three children in order and builds the binding.
 * getListEmptyView hands back the same empty view under a second name.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvilia.widget.widget.ui.ListEmptyView;

/**
 * Binds the views of layout fragment_room_list for its screen; bind fails with the id of the first missing view.
 */
public final class FragmentRoomListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final ListEmptyView emptyView;

    public FragmentRoomListBinding(ConstraintLayout rootView, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, ListEmptyView emptyView) {
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyView = emptyView;
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentRoomListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is passed only for layout params here; attaching happens through addView afterwards,
     * which needs a non-null parent.
     */
    public static FragmentRoomListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_room_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentRoomListBinding bind(View view) {
        // Checked before any lookup so a null argument fails fast with the message rootView rather
        // than during the lookups.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Lookups run recycler_view, refresh_layout, empty_view; if two are absent, only the first
        // in that order is reported.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewLookup.findChildViewById(id, view);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewLookup.findChildViewById(id, view);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.empty_view;
            ListEmptyView emptyView = ViewLookup.findChildViewById(id, view);
            if (emptyView == null) {
                break missingId;
            }
            return new FragmentRoomListBinding((ConstraintLayout) view, recyclerView, refreshLayout, emptyView);
        }
        // Reached only by a break; getResourceName turns the int id into its full resource name
        // for the message, so a missing refresh_layout is reported by name rather than as a bare
        // number.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The same view as {@link #emptyView}, under the name other callers use. */
    public ListEmptyView getListEmptyView() {
        return emptyView;
    }
}
