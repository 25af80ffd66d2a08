package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds one RecyclerView inside a LinearLayout root.
 */
public final class RecyclerContainerBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;

    public RecyclerContainerBinding(LinearLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }
    /**
     * Returns the LinearLayout root passed to the constructor.
     */
    @Override public final View getRoot() { return root; }
}
