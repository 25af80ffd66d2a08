package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.telvilia.widget.widget.topbar.VgoTopBarTab;

/**
 * Holds a LinearLayout root with a top bar tab and a ViewPager2.
 */
public final class TopBarPagerBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final VgoTopBarTab topBar;
    public final ViewPager2 pager;

    public TopBarPagerBinding(LinearLayout rootView, VgoTopBarTab topBar, ViewPager2 pager) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.pager = pager;
    }

    @Override
    public final View getRoot() {
        // Returns the LinearLayout root that holds both the top bar and the pager.
        return this.rootView;
    }
}
