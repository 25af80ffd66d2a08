package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * This holds the same tab-and-pager shape as EmotionTabPagerBinding, but it has no inflate. The caller
 * supplies every view.
 */
public final class LinearTabPagerBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager2;

    public LinearTabPagerBinding(
            LinearLayout rootView,
            TabLayout tabLayout,
            ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager2 = viewPager2;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
