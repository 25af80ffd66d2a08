/*
 * Holds typed references to the LinearLayout root of fragment_setting_push, its three toggle items
 * and its top bar. inflate builds the hierarchy and passes it to bind, which resolves each child
 * by id and throws on the first one missing. The public constructor skips those lookups entirely,
 * so a binding built that way is only as complete as the views passed in.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.item.WidgetSettingToggleItem;
import com.telvilia.widget.widget.topbar.VgoTopBar;

import views.ViewLookup;

/**
 * Binds the views of layout fragment_setting_push; callers may also build it from views they looked up themselves.
 */
public final class FragmentSettingPushBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * The three toggle fields map to ids by position, not by name: friendItem is first_item_2,
     * recommendItem is second_item_2 and secondFriendItem is third_item_2, so renaming a field or
     * an id must keep this pairing in bind.
     */
    public final WidgetSettingToggleItem friendItem;
    public final WidgetSettingToggleItem recommendItem;
    public final WidgetSettingToggleItem secondFriendItem;
    public final VgoTopBar topBar;

    public FragmentSettingPushBinding(LinearLayout rootView, WidgetSettingToggleItem friendItem, WidgetSettingToggleItem recommendItem, WidgetSettingToggleItem secondFriendItem, VgoTopBar topBar) {
        this.rootView = rootView;
        this.friendItem = friendItem;
        this.recommendItem = recommendItem;
        this.secondFriendItem = secondFriendItem;
        this.topBar = topBar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentSettingPushBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches the root by itself; attachToParent only decides whether the root is
     * added to parent afterwards, and in that case parent must be non-null.
     */
    public static FragmentSettingPushBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_setting_push, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentSettingPushBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.first_item_2;
            WidgetSettingToggleItem friendItem = ViewLookup.findChildViewById(id, view);
            if (friendItem == null) {
                break missingId;
            }
            id = R.id.second_item_2;
            WidgetSettingToggleItem recommendItem = ViewLookup.findChildViewById(id, view);
            if (recommendItem == null) {
                break missingId;
            }
            id = R.id.third_item_2;
            WidgetSettingToggleItem secondFriendItem = ViewLookup.findChildViewById(id, view);
            if (secondFriendItem == null) {
                break missingId;
            }
            // Checked last, so when a toggle item and the top bar are both missing, the error
            // names the toggle item.
            id = R.id.vgo_top_bar;
            VgoTopBar topBar = ViewLookup.findChildViewById(id, view);
            if (topBar == null) {
                break missingId;
            }
            // Throws ClassCastException if the layout root is not a LinearLayout.
            return new FragmentSettingPushBinding((LinearLayout) view, friendItem, recommendItem, secondFriendItem, topBar);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
