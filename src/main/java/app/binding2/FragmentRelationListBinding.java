/*
 * Turns a view hierarchy inflated from fragment_relation_list into an object holding typed
 * references to its root and four children. Both inflate overloads produce the hierarchy and hand
 * its root to bind, which looks the children up in a fixed order and either constructs the binding
 * or throws. The constructor does no checking itself, so callers who use it directly must make
 * sure no view is null.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout fragment_relation_list for its screen; bind fails with the id of the first missing view.
 */
public final class FragmentRelationListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View emptyView;
    public final View layout;
    public final RecyclerView relationList;
    public final RecyclerView suggestionList;

    public FragmentRelationListBinding(ConstraintLayout rootView, View emptyView, View layout, RecyclerView relationList, RecyclerView suggestionList) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.layout = layout;
        this.relationList = relationList;
        this.suggestionList = suggestionList;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentRelationListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false even when attachToParent is true, so parent only supplies
     * layout params; the root is then added to parent by hand, so parent must be non-null whenever
     * attachToParent is true.
     */
    public static FragmentRelationListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_relation_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentRelationListBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Each failed lookup breaks out of this block with id still set to that view's id, which
        // skips the later lookups and the constructor.
        missingId: {
            id = R.id.empty_view;
            View emptyView = ViewLookup.findChildViewById(id, view);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.layout;
            View layout = ViewLookup.findChildViewById(id, view);
            if (layout == null) {
                break missingId;
            }
            id = R.id.relation_list;
            RecyclerView relationList = ViewLookup.findChildViewById(id, view);
            if (relationList == null) {
                break missingId;
            }
            id = R.id.suggestion_list;
            RecyclerView suggestionList = ViewLookup.findChildViewById(id, view);
            if (suggestionList == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout, so binding a hierarchy whose root is any other
            // type throws ClassCastException.
            return new FragmentRelationListBinding((ConstraintLayout) view, emptyView, layout, relationList, suggestionList);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
