package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Another tab and pager binding with the same shape as TabPagerBinding2, kept as a distinct type.
 */
public final class TabPagerTertiaryBinding implements ViewBinding {
    public final LinearLayout root;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public TabPagerTertiaryBinding(LinearLayout root, TabLayout tabLayout, ViewPager2 viewPager) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
    /**
     * Returns the LinearLayout root passed to the constructor.
     */
    @Override public final View getRoot() { return root; }
}
