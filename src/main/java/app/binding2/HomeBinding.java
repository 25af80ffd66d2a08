package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout home for its screen; bind fails with the id of the first missing view.
 */
public final class HomeBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView roomList;
    public final View emptyView;
    public final SmartRefreshLayout refreshLayout;
    public final AppBarLayout appBar;
    public final RecyclerView tagList;

    public HomeBinding(ConstraintLayout rootView, RecyclerView roomList, View emptyView, SmartRefreshLayout refreshLayout, AppBarLayout appBar, RecyclerView tagList) {
        this.rootView = rootView;
        this.roomList = roomList;
        this.emptyView = emptyView;
        this.refreshLayout = refreshLayout;
        this.appBar = appBar;
        this.tagList = tagList;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static HomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.home, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static HomeBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.room_list;
            RecyclerView roomList = ViewLookup.findChildViewById(id, view);
            if (roomList == null) {
                break missingId;
            }
            id = R.id.empty_view;
            View emptyView = ViewLookup.findChildViewById(id, view);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewLookup.findChildViewById(id, view);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.app_bar;
            AppBarLayout appBar = ViewLookup.findChildViewById(id, view);
            if (appBar == null) {
                break missingId;
            }
            id = R.id.tag_list;
            RecyclerView tagList = ViewLookup.findChildViewById(id, view);
            if (tagList == null) {
                break missingId;
            }
            return new HomeBinding((ConstraintLayout) view, roomList, emptyView, refreshLayout, appBar, tagList);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The same view as {@link #roomList}, under the name other callers use. */
    public RecyclerView getRecyclerView() {
        return roomList;
    }

    /** The same view as {@link #rootView}, under the name other callers use. */
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /** The same view as {@link #appBar}, under the name other callers use. */
    public AppBarLayout getHeaderLayout() {
        return appBar;
    }
}
