/*
 * Binds room_gift_tabs. inflate creates the tree, bind looks up four children by id, and the
 * constructor stores them with the root ConstraintLayout that getRoot returns. The first id not
 * found ends bind with a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Room gift tabs: gift tabs (in their container), the gift bag entry and the pager.
 */
public final class RoomGiftTabsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TabLayout tabLayout;
    public final FrameLayout flGiftBag;
    public final ViewPager2 viewPager;
    /**
     * Held as a plain View, so tab_container may be any view class.
     */
    public final View tabContainer;

    public RoomGiftTabsBinding(ConstraintLayout rootView, TabLayout tabLayout, FrameLayout flGiftBag, ViewPager2 viewPager, View tabContainer) {
        this.rootView = rootView;
        // Each final field is set once from its own parameter, and none reads another, so the
        // order of these assignments has no effect.
        this.tabContainer = tabContainer;
        this.tabLayout = tabLayout;
        this.flGiftBag = flGiftBag;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RoomGiftTabsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RoomGiftTabsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only informs the root's layout params here.
        View view = inflater.inflate(R.layout.room_gift_tabs, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, or this throws a
            // NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    public static RoomGiftTabsBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        // Lookups follow the constructor's parameter order: tab_layout, fl_gift_bag, view_pager,
        // tab_container. A null result jumps to the throw with id on that view.
        missingId: {
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewLookup.findChildViewById(id, view);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.fl_gift_bag;
            FrameLayout flGiftBag = ViewLookup.findChildViewById(id, view);
            if (flGiftBag == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewLookup.findChildViewById(id, view);
            if (viewPager == null) {
                break missingId;
            }
            // Looked up last, so a layout lacking both tab_layout and tab_container reports only
            // tab_layout.
            id = R.id.tab_container;
            View tabContainer = ViewLookup.findChildViewById(id, view);
            if (tabContainer == null) {
                break missingId;
            }
            // Reached only when all four lookups succeed; a root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new RoomGiftTabsBinding((ConstraintLayout) view, tabLayout, flGiftBag, viewPager, tabContainer);
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
