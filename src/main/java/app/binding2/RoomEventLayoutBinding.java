package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.telvilia.widget.widget.ui.BannerWidget;

/**
 * Binding of the discover room-event page (RoomEventFragment): the banner above, the tabs and the
 * pager of event lists. Field names follow the shared layout binding the page was built with.
 */
public final class RoomEventLayoutBinding implements ViewBinding {
    public final int layoutType;
    public final LinearLayout root;
    public final BannerWidget secondView;
    public final TabLayout thirdView;
    public final ViewPager2 fourthView;

    public RoomEventLayoutBinding(LinearLayout root, BannerWidget secondView, TabLayout thirdView,
                                  ViewPager2 fourthView, int layoutType) {
        this.layoutType = layoutType;
        this.root = root;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
