package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * rootView is itself a RecyclerView, and rvLeft is a second RecyclerView that is passed in
 * separately.
 */
public final class DualRecyclerBinding implements ViewBinding {
    public final RecyclerView rootView;
    public final RecyclerView rvLeft;

    public DualRecyclerBinding(
            RecyclerView rootView,
            RecyclerView rvLeft) {
        this.rootView = rootView;
        this.rvLeft = rvLeft;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
