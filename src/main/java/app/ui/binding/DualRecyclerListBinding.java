/*
 * Inflates the dual_recycler_list layout, whose root must be a RecyclerView, and wraps it in a
 * binding. bind performs no lookups, so it never reports a missing view.
 */
package app.ui.binding;

import views.ViewLookup;
import com.telvilia.vgo.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DualRecyclerListBinding implements ViewBinding {
    public final RecyclerView rootView;
    public final RecyclerView rvNumList;

    public DualRecyclerListBinding(
            RecyclerView rootView,
            RecyclerView rvNumList) {
        this.rootView = rootView;
        this.rvNumList = rvNumList;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DualRecyclerListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DualRecyclerListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dual_recycler_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static DualRecyclerListBinding bind(View view) {
        // Both fields receive the root, so rvNumList and rootView are the same RecyclerView object
        // whenever the binding comes from bind or inflate.
        return new DualRecyclerListBinding((RecyclerView) view, (RecyclerView) view);
    }
}
