/*
 * Binds room_gift_pages. inflate builds the tree, bind finds the pager, the indicator and the
 * empty view by id, and the constructor keeps them with the root LinearLayout. All three are
 * required, and bind throws on the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.telvilia.vgo.R;
import me.relex.circleindicator.CircleIndicator3;
import views.ViewLookup;

/**
 * Gift pages: the pager of gift grids, its page indicator and the view shown while the category is empty.
 */
public final class RoomGiftPagesBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ViewPager2 viewPager;
    public final CircleIndicator3 indicator;
    /**
     * Held as a plain View, so the layout may use any view class under empty_view.
     */
    public final View emptyView;

    public RoomGiftPagesBinding(LinearLayout rootView, ViewPager2 viewPager, CircleIndicator3 indicator, View emptyView) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.indicator = indicator;
        this.emptyView = emptyView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RoomGiftPagesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RoomGiftPagesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching is a separate step below and needs a
        // non-null parent.
        View view = inflater.inflate(R.layout.room_gift_pages, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RoomGiftPagesBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        // Order is view_pager, indicator, empty_view. If view_pager and empty_view are both
        // absent, id stays R.id.view_pager and only that name reaches the message.
        missingId: {
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewLookup.findChildViewById(id, view);
            if (viewPager == null) {
                break missingId;
            }
            id = R.id.indicator;
            CircleIndicator3 indicator = ViewLookup.findChildViewById(id, view);
            if (indicator == null) {
                break missingId;
            }
            id = R.id.empty_view;
            View emptyView = ViewLookup.findChildViewById(id, view);
            if (emptyView == null) {
                break missingId;
            }
            // The root is the passed view, cast to LinearLayout; any other class throws
            // ClassCastException.
            return new RoomGiftPagesBinding((LinearLayout) view, viewPager, indicator, emptyView);
        }
        // Resolves the int in id to its package:id/name form for the message.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
