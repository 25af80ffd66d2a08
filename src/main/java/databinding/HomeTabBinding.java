package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import app.binding2.MultiLayoutBinding;

/**
 * Holds the views its caller looked up in its own layout.
 */
public final class HomeTabBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View navigationBoost;
    public final MultiLayoutBinding layoutRoomCard;
    public final View tabHome;
    public final View giftInbox;

    public HomeTabBinding(LinearLayout rootView, View navigationBoost, MultiLayoutBinding layoutRoomCard, View tabHome, View giftInbox) {
        this.rootView = rootView;
        this.navigationBoost = navigationBoost;
        this.layoutRoomCard = layoutRoomCard;
        this.tabHome = tabHome;
        this.giftInbox = giftInbox;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

}
