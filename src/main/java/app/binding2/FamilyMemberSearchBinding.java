/*
 * Binds the family_member_search layout to a RecyclerView, a SmartRefreshLayout, a search
 * EditText, a TextView and an ImageView under a ConstraintLayout root. inflate creates the tree
 * without attaching through the inflater, adds it to the parent only on request and hands it to
 * bind. bind resolves the five ids in order and throws on the first absent one. The accessor at
 * the end returns the same EditText held in searchInput.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvilia.vgo.R;

import views.ViewLookup;
import android.widget.TextView;
import android.widget.ImageView;

/**
 * Binds the views of layout family_member_search for its screen; bind fails with the id of the first missing view.
 */
public final class FamilyMemberSearchBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final TextView tvSearch;
    public final ImageView ivClear;
    /**
     * Declared last but passed third to the constructor; the field order here is not the argument
     * order.
     */
    public final EditText searchInput;

    /**
     * Arguments run recyclerView, refreshLayout, searchInput, tvSearch, ivClear, matching bind's
     * lookup order; EditText is a subclass of TextView, so swapping searchInput and tvSearch in a
     * call would still compile.
     */
    public FamilyMemberSearchBinding(ConstraintLayout rootView, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, EditText searchInput, TextView tvSearch, ImageView ivClear) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.searchInput = searchInput;
        this.tvSearch = tvSearch;
        this.ivClear = ivClear;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FamilyMemberSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FamilyMemberSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.family_member_search, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * When refresh_layout and iv_clear are both absent, only refresh_layout is reported, because
     * binding stops at the first break.
     */
    public static FamilyMemberSearchBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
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
            id = R.id.search_input;
            EditText searchInput = ViewLookup.findChildViewById(id, view);
            if (searchInput == null) {
                break missingId;
            }
            id = R.id.tv_search;
            TextView tvSearch = ViewLookup.findChildViewById(id, view);
            if (tvSearch == null) {
                break missingId;
            }
            id = R.id.iv_clear;
            ImageView ivClear = ViewLookup.findChildViewById(id, view);
            if (ivClear == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a ConstraintLayout; any other root type raises
            // ClassCastException instead of the missing-view message.
            return new FamilyMemberSearchBinding((ConstraintLayout) view, recyclerView, refreshLayout, searchInput, tvSearch, ivClear);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The screen's name for the search input (SearchClickHandler calls it searchInput).
    public EditText getEtSearchInput() { return searchInput; }
}
