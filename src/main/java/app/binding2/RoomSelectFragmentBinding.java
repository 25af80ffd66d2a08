/*
 * Wraps the inflated room_select_fragment layout so callers reach its root LinearLayout and seven
 * child views through final fields instead of repeated lookups. inflate builds the layout and
 * hands the new root to bind. bind looks up each required id in a fixed order. It then either
 * passes all the views to the constructor or throws, naming the first id it could not find. A
 * caller that already holds an inflated root can call bind directly, and nothing is cached between
 * calls.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.topbar.VgoTopBarTab;
import com.telvilia.widget.widget.ui.ListEmptyView;

import views.ViewLookup;

/**
 * Binds the views of layout room_select_fragment; callers may also build it from views they looked up themselves.
 */
public final class RoomSelectFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ListEmptyView listEmptyView;
    public final EditText etSearchInput;
    public final ImageView ivClear;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final VgoTopBarTab topBar;
    public final TextView tvSearch;

    public RoomSelectFragmentBinding(LinearLayout rootView, ListEmptyView listEmptyView, EditText etSearchInput, ImageView ivClear, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, VgoTopBarTab topBar, TextView tvSearch) {
        this.rootView = rootView;
        this.listEmptyView = listEmptyView;
        this.etSearchInput = etSearchInput;
        this.ivClear = ivClear;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.topBar = topBar;
        this.tvSearch = tvSearch;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RoomSelectFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RoomSelectFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and attaching is done by hand afterwards.
        // When asked to attach, LayoutInflater returns the parent rather than the new root, and
        // bind needs the root. Passing parent still lets the root's layout params be generated.
        View view = inflater.inflate(R.layout.room_select_fragment, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on it with no
        // check.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RoomSelectFragmentBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Every failed lookup jumps out of this labelled block to the shared throw below. Lookups
        // run top to bottom, so only the first missing id is ever reported.
        missingId: {
            id = R.id.list_empty_view;
            // The assignment target fixes the expected class. A view with this id but of another
            // class fails here with ClassCastException, not with the missing-view message.
            ListEmptyView listEmptyView = ViewLookup.findChildViewById(id, view);
            if (listEmptyView == null) {
                break missingId;
            }
            id = R.id.et_search_input;
            EditText etSearchInput = ViewLookup.findChildViewById(id, view);
            if (etSearchInput == null) {
                break missingId;
            }
            id = R.id.iv_clear;
            ImageView ivClear = ViewLookup.findChildViewById(id, view);
            if (ivClear == null) {
                break missingId;
            }
            id = R.id.follow_list_layout;
            SmartRefreshLayout refreshLayout = ViewLookup.findChildViewById(id, view);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewLookup.findChildViewById(id, view);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.top_bar;
            VgoTopBarTab topBar = ViewLookup.findChildViewById(id, view);
            if (topBar == null) {
                break missingId;
            }
            id = R.id.tvSearch;
            TextView tvSearch = ViewLookup.findChildViewById(id, view);
            if (tvSearch == null) {
                break missingId;
            }
            // The root itself is cast, so bind also requires the passed view to be a LinearLayout.
            return new RoomSelectFragmentBinding((LinearLayout) view, listEmptyView, etSearchInput, ivClear, refreshLayout, recyclerView, topBar, tvSearch);
        }
        // Example: if only tvSearch is absent, id still holds R.id.tvSearch when the break lands
        // here, and the message ends with a name of the form package:id/tvSearch.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
