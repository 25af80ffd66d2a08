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
    public final WidgetSettingToggleItem firstItem;
    public final WidgetSettingToggleItem secondItem;
    public final WidgetSettingToggleItem thirdItem;
    public final VgoTopBar vgoTopBar;

    public FragmentSettingPushBinding(LinearLayout rootView, WidgetSettingToggleItem firstItem, WidgetSettingToggleItem secondItem, WidgetSettingToggleItem thirdItem, VgoTopBar vgoTopBar) {
        this.rootView = rootView;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.vgoTopBar = vgoTopBar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentSettingPushBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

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
            WidgetSettingToggleItem firstItem = ViewLookup.findChildViewById(id, view);
            if (firstItem == null) {
                break missingId;
            }
            id = R.id.second_item_2;
            WidgetSettingToggleItem secondItem = ViewLookup.findChildViewById(id, view);
            if (secondItem == null) {
                break missingId;
            }
            id = R.id.third_item_2;
            WidgetSettingToggleItem thirdItem = ViewLookup.findChildViewById(id, view);
            if (thirdItem == null) {
                break missingId;
            }
            id = R.id.vgo_top_bar;
            VgoTopBar vgoTopBar = ViewLookup.findChildViewById(id, view);
            if (vgoTopBar == null) {
                break missingId;
            }
            return new FragmentSettingPushBinding((LinearLayout) view, firstItem, secondItem, thirdItem, vgoTopBar);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
