/*
 * Collects the search screen's views from a ConstraintLayout root: the empty-state view, the
 * search input, its clear icon, the result list and the search button text. The inflate overloads
 * create the tree and delegate to bind. bind resolves each child once, stops at the first absent
 * one, and reports its resource name in a NullPointerException. The public constructor accepts
 * already-found views, with no checks of its own.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.ui.ListEmptyView;

import views.ViewLookup;

/**
 * Binds the views of layout fragment_family_search; callers may also build it from views they looked up themselves.
 */
public final class FragmentFamilySearchBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ListEmptyView emptyView;
    public final EditText etSearch;
    public final ImageView ivClear;
    public final RecyclerView rvList;
    public final TextView tvSearch;

    public FragmentFamilySearchBinding(ConstraintLayout rootView, ListEmptyView emptyView, EditText etSearch, ImageView ivClear, RecyclerView rvList, TextView tvSearch) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.etSearch = etSearch;
        this.ivClear = ivClear;
        this.rvList = rvList;
        this.tvSearch = tvSearch;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentFamilySearchBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToParent false, the addView branch is skipped. The root is
        // inflated without a parent, so its layout_* attributes are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    public static FragmentFamilySearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment is never delegated to the inflater, so the value inflated here is always the
        // layout root that bind expects.
        View view = inflater.inflate(R.layout.fragment_family_search, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentFamilySearchBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            // Lookups run in this order, and the first null ends the search. Later views are not
            // checked, so only one missing id is ever reported per call.
            id = R.id.empty_view_3;
            ListEmptyView emptyView = ViewLookup.findChildViewById(id, view);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.r_search;
            // Field names do not match every id: etSearch comes from r_search, rvList from r_list,
            // tvSearch from r_tv_search and emptyView from empty_view_3. Renaming an id in the
            // layout means changing the constant here.
            EditText etSearch = ViewLookup.findChildViewById(id, view);
            if (etSearch == null) {
                break missingId;
            }
            id = R.id.iv_clear;
            ImageView ivClear = ViewLookup.findChildViewById(id, view);
            if (ivClear == null) {
                break missingId;
            }
            id = R.id.r_list;
            RecyclerView rvList = ViewLookup.findChildViewById(id, view);
            if (rvList == null) {
                break missingId;
            }
            id = R.id.r_tv_search;
            TextView tvSearch = ViewLookup.findChildViewById(id, view);
            if (tvSearch == null) {
                break missingId;
            }
            // The argument order must follow the constructor's parameter order. The root is cast
            // to ConstraintLayout without a check.
            return new FragmentFamilySearchBinding((ConstraintLayout) view, emptyView, etSearch, ivClear, rvList, tvSearch);
        }
        // Only a break reaches here, so id is the constant of the failed lookup, e.g. iv_clear
        // when the search input was found but the clear icon was not.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
