/*
 * Holds the back and recommend images, the tab strip and the ViewPager2 pager of the tabs page
 * under a LinearLayout root. The constructor stores each argument without checks, and getRoot
 * returns the root. Nothing here inflates or looks up views, so the caller supplies them all.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

/**
 * Privilege tabs page: back and recommend buttons, the tabs and the pager.
 */
public final class JaltaRexTabsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivBack;
    public final ImageView recommendJaltaRex;
    /**
     * The tab strip and the pager are independent fields; nothing in this class connects them.
     */
    public final TabLayout jaltaRexTabLayout;
    public final ViewPager2 jaltaRexPager;

    public JaltaRexTabsBinding(LinearLayout rootView, ImageView ivBack, ImageView recommendJaltaRex, TabLayout jaltaRexTabLayout, ViewPager2 jaltaRexPager) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.recommendJaltaRex = recommendJaltaRex;
        this.jaltaRexTabLayout = jaltaRexTabLayout;
        this.jaltaRexPager = jaltaRexPager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
