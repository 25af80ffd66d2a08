package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import app.binding2.MultiLayoutBinding;

/**
 * Holds the views its caller looked up in its own layout.
 */
public final class HomeTabBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView navigationBoost;
    public final MultiLayoutBinding layoutRoomCard;
    public final TabLayout tabHome;
    public final ViewPager2 giftInbox;

    public HomeTabBinding(LinearLayout rootView, ImageView navigationBoost, MultiLayoutBinding layoutRoomCard, TabLayout tabHome, ViewPager2 giftInbox) {
        this.rootView = rootView;
        this.navigationBoost = navigationBoost;
        this.layoutRoomCard = layoutRoomCard;
        this.tabHome = tabHome;
        this.giftInbox = giftInbox;
    }

    /** The my-rooms entry, shown on the joined rooms page only (PageChangeListener kind 17). */
    public ImageView getIndicator() {
        return navigationBoost;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

}
