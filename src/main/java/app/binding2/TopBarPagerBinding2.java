package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.telvilia.widget.widget.topbar.VgoTopBar;

/**
 * Holds a top bar, tabs and a pager under a LinearLayout root, plus a variant that changes no
 * field.
 */
public final class TopBarPagerBinding2 implements ViewBinding {
    public final int variant;

    public final LinearLayout root;
    public final TabLayout tabLayout;
    public final VgoTopBar topBar;
    public final ViewPager2 viewPager;

    public TopBarPagerBinding2(LinearLayout root, TabLayout tabLayout, VgoTopBar topBar,
            ViewPager2 viewPager, int variant) {
        this.variant = variant;
        this.root = root;
        this.tabLayout = tabLayout;
        this.topBar = topBar;
        this.viewPager = viewPager;
    }
    /**
     * Both switch branches return root, whatever the variant.
     */
    @Override
    public final View getRoot() {
        // Every variant uses the same root view.
        switch (variant) {
            case 0: return root;
            default: return root;
        }
    }
}
