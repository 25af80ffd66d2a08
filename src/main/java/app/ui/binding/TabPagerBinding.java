package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Tabs and ViewPager2 pages; any linking of the two is left to the caller.
 */
public final class TabPagerBinding implements ViewBinding {
    public final LinearLayout root;
    public final TabLayout tabLayout;
    public final TextView titleView;
    public final ViewPager2 viewPager;

    public TabPagerBinding(LinearLayout root, TabLayout tabLayout, TextView titleView, ViewPager2 viewPager) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.titleView = titleView;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
