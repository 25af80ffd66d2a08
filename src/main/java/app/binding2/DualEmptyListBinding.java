/*
 * Binds the dual_empty_list layout. inflate builds the tree and hands it to bind. bind finds
 * item_one and turns it into a nested SearchHistoryBinding, then requires the content container,
 * both empty views and the RecyclerView. It throws with the first missing id's resource name. The
 * two getters expose the content container and the nested binding under other names.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import views.ViewLookup;
import com.telvilia.vgo.R;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.ui.ListEmptyView;

import app.binding.SearchHistoryBinding;

/**
 * Holds a list with two separate empty-state views, a content container and the
 * search history header.
 */
public final class DualEmptyListBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * Nested binding over the item_one child, built by SearchHistoryBinding.bind.
     */
    public final SearchHistoryBinding itemOne;
    public final ConstraintLayout content;
    public final ListEmptyView emptyView;
    public final ListEmptyView secondEmptyView;
    public final RecyclerView recyclerView;
    public DualEmptyListBinding(ConstraintLayout root, SearchHistoryBinding itemOne, ConstraintLayout content,
            ListEmptyView emptyView, ListEmptyView secondEmptyView, RecyclerView recyclerView) {
        this.root = root; this.itemOne = itemOne; this.content = content; this.emptyView = emptyView;
        this.secondEmptyView = secondEmptyView; this.recyclerView = recyclerView;
    }
    @Override public final View getRoot() { return root; }

    public static DualEmptyListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DualEmptyListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind receives the layout root; a true attachToParent with a
        // null parent fails at addView.
        View view = inflater.inflate(R.layout.dual_empty_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static DualEmptyListBinding bind(View view) {
        int id;
        // id is set before each lookup, and a break carries the failing one to getResourceName.
        // For example, a missing second_empty_view is reported even though empty_view was found.
        missingId: {
            id = R.id.item_one;
            View itemOneView = ViewLookup.findChildViewById(id, view);
            if (itemOneView == null) {
                break missingId;
            }
            // Runs before content is checked, so the nested binding is built before the remaining
            // children are verified, even when bind goes on to throw.
            SearchHistoryBinding itemOne = SearchHistoryBinding.bind(itemOneView);
            id = R.id.content;
            ConstraintLayout content = ViewLookup.findChildViewById(id, view);
            if (content == null) {
                break missingId;
            }
            id = R.id.empty_view;
            ListEmptyView emptyView = ViewLookup.findChildViewById(id, view);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.second_empty_view;
            ListEmptyView secondEmptyView = ViewLookup.findChildViewById(id, view);
            if (secondEmptyView == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewLookup.findChildViewById(id, view);
            if (recyclerView == null) {
                break missingId;
            }
            // root is cast to ConstraintLayout; another root type throws ClassCastException here.
            return new DualEmptyListBinding((ConstraintLayout) view, itemOne, content, emptyView, secondEmptyView, recyclerView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // SearchResultCallback's names: mode is the results container, searchHistory the header.
    public ConstraintLayout getMode() { return content; }
    /**
     * Returns the same nested binding built in bind each time, not a new one.
     */
    public SearchHistoryBinding getSearchHistory() { return itemOne; }
}
