/*
 * Inflates the dual_recycler layout, whose root is a RecyclerView, and wraps it. bind does no
 * child lookups and builds the binding straight from the root view.
 */
package app.ui.binding;

import views.ViewLookup;
import com.telvilia.vgo.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * rootView is itself a RecyclerView, and bottomList is a second RecyclerView that is passed in
 * separately.
 */
public final class DualRecyclerBinding implements ViewBinding {
    public final RecyclerView rootView;
    public final RecyclerView bottomList;

    public DualRecyclerBinding(
            RecyclerView rootView,
            RecyclerView bottomList) {
        this.rootView = rootView;
        this.bottomList = bottomList;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DualRecyclerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DualRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dual_recycler, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static DualRecyclerBinding bind(View view) {
        // The same view is passed for both parameters, so a binding made here has bottomList and
        // rootView pointing at one RecyclerView. A root that is not a RecyclerView fails the cast
        // with ClassCastException.
        return new DualRecyclerBinding((RecyclerView) view, (RecyclerView) view);
    }
}
