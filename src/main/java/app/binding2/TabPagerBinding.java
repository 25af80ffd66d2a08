package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of a layout with a tab strip above a ViewPager2.
 */
public final class TabPagerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TabLayout tabLayout;
    public final ViewPager2 pager;

    public TabPagerBinding(ConstraintLayout root, TabLayout tab, ViewPager2 pager) {
        this.rootView = root;
        this.tabLayout = tab;
        this.pager = pager;
    }

    @Override
    public final View getRoot() {
        // The ConstraintLayout passed in is the view to attach to a parent.
        return this.rootView;
    }
}
