package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * The constructor takes the tab layout before the pager, which is the reverse of the field order.
 * Check this when calling by position.
 */
public final class TabPagerBinding3 implements ViewBinding {
    public final LinearLayout rootLayout;

    public final ViewPager2 pager;

    public final TabLayout tabLayout;

    public TabPagerBinding3(LinearLayout rootLayout, TabLayout tabLayout, ViewPager2 pager) {
        this.rootLayout = rootLayout;
        this.pager = pager;
        this.tabLayout = tabLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
