/*
 * Groups the already found views of a tabbed screen: a LinearLayout root holding a TabLayout, an
 * action TextView and a ViewPager2. The class only stores what its constructor receives, and
 * nothing here looks views up or checks them for null.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views its caller looked up in its own layout.
 */
public final class FragmentTopicTabsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TabLayout tabLayout;
    public final TextView actionText;
    public final ViewPager2 viewPager;

    public FragmentTopicTabsBinding(LinearLayout rootView, TabLayout tabLayout, TextView actionText, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.actionText = actionText;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

}
