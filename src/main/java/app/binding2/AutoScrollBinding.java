package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.list.AutoScrollRecyclerView;

/**
 * Holds an AutoScrollRecyclerView and a footer LinearLayout under a LinearLayout root.
 */
public final class AutoScrollBinding implements ViewBinding {
    public final LinearLayout root;
    public final AutoScrollRecyclerView autoScrollList;
    public final LinearLayout footer;

    public AutoScrollBinding(LinearLayout root, AutoScrollRecyclerView autoScrollList, LinearLayout footer) {
        this.root = root;
        this.autoScrollList = autoScrollList;
        this.footer = footer;
    }
    /**
     * Returns the outer LinearLayout, not footer.
     */
    @Override public final View getRoot() { return root; }
}
