/*
 * Binds a store props layout inflated from a literal layout id: a ConstraintLayout root with two
 * images, an included empty-state block, a SmartRefreshLayout and a RecyclerView. The two-argument
 * inflate does both the inflating and the lookups, and the three-argument form calls it and then
 * optionally adds the root to parent. There is no separate bind method, so an already inflated
 * view cannot be bound through this class.
 */
package app.binding2;

import android.view.LayoutInflater;
import views.ViewLookup;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import media.PropPackageBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class StorePropsBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView topImage;

    public final ImageView bottomImage;

    /**
     * A nested binding built by PropPackageBinding.bind from the included view, not a view itself.
     */
    public final PropPackageBinding emptyBinding;

    public final SmartRefreshLayout refreshLayout;

    public final RecyclerView recyclerView;

    public StorePropsBinding(ConstraintLayout rootView,
            ImageView topImage,
            ImageView bottomImage,
            PropPackageBinding emptyBinding,
            SmartRefreshLayout refreshLayout,
            RecyclerView recyclerView) {
        this.rootView = rootView;
        this.topImage = topImage;
        this.bottomImage = bottomImage;
        this.emptyBinding = emptyBinding;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The view is added only after every required child has been found, so a missing id throws
     * before parent is changed; attachToParent true needs a non-null parent.
     */
    public static StorePropsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        StorePropsBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            parent.addView(binding.rootView);
        }
        return binding;
    }

    /**
     * Never attaches to parent; parent only supplies layout parameters to the inflated root.
     */
    public static StorePropsBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        View root = inflater.inflate(2131559298, parent, false);
        int id;
        id = 2131363197;
        ImageView topImage = (ImageView) ViewLookup.findChildViewById(2131363197, root);
        if (topImage != null) {
            id = 2131363199;
            ImageView bottomImage = (ImageView) ViewLookup.findChildViewById(2131363199, root);
            if (bottomImage != null) {
                id = 2131363390;
                // Root of the included layout, wrapped into its own binding right after it is
                // found.
                View emptyView = ViewLookup.findChildViewById(2131363390, root);
                if (emptyView != null) {
                    PropPackageBinding emptyBinding = PropPackageBinding.bind(emptyView);
                    id = 2131363876;
                    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewLookup.findChildViewById(2131363876, root);
                    if (refreshLayout != null) {
                        id = 2131363987;
                        RecyclerView recyclerView = (RecyclerView) ViewLookup.findChildViewById(2131363987, root);
                        if (recyclerView != null) {
                            return new StorePropsBinding((ConstraintLayout) root, topImage,
                                    bottomImage, emptyBinding, refreshLayout, recyclerView);
                        }
                    }
                }
            }
        }
        // Reached when any nested check fails; id holds the literal of the failed lookup, so a
        // missing RecyclerView, for example, yields that id's resource name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
