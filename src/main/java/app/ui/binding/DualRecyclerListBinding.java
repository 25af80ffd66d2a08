package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The root is a RecyclerView, and rvNumList is a second RecyclerView passed in with it.
 */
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
}
