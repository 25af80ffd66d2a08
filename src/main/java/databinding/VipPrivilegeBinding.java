/*
 * Wraps the vip_privilege layout: its root, three toggle items and the divider under the first
 * toggle. Both inflate overloads lead to bind, which finds the four children in a set order. Bind
 * builds the holder only when all four exist; otherwise it throws. The constructor accepts
 * whatever it is given, nulls included.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.item.WidgetSettingToggleItem;
import views.ViewLookup;

/**
 * Binds the views of layout vip_privilege; bind fails with the id of the first missing view.
 */
public final class VipPrivilegeBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final WidgetSettingToggleItem toggleMysteryUser;
    public final View dividerMysteryUser;
    public final WidgetSettingToggleItem toggleVisitorStealth;
    public final WidgetSettingToggleItem toggleOnlineStealth;

    public VipPrivilegeBinding(ConstraintLayout rootView, WidgetSettingToggleItem toggleMysteryUser, View dividerMysteryUser, WidgetSettingToggleItem toggleVisitorStealth, WidgetSettingToggleItem toggleOnlineStealth) {
        this.rootView = rootView;
        this.toggleMysteryUser = toggleMysteryUser;
        this.dividerMysteryUser = dividerMysteryUser;
        this.toggleVisitorStealth = toggleVisitorStealth;
        this.toggleOnlineStealth = toggleOnlineStealth;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static VipPrivilegeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VipPrivilegeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the vip_privilege root rather than the parent. A
        // non-null parent still provides layout params.
        View view = inflater.inflate(R.layout.vip_privilege, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, or addView throws
            // NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    public static VipPrivilegeBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            // The order is toggle_mystery_user, divider_mystery_user, toggle_visitor_stealth,
            // toggle_online_stealth. If the divider and the online toggle were both missing, the
            // message would name divider_mystery_user, since the chain stops at the first null.
            id = R.id.toggle_mystery_user;
            WidgetSettingToggleItem toggleMysteryUser = ViewLookup.findChildViewById(id, view);
            if (toggleMysteryUser == null) {
                break missingId;
            }
            id = R.id.divider_mystery_user;
            // The divider is typed as a plain View, so any view class with this id satisfies the
            // lookup.
            View dividerMysteryUser = ViewLookup.findChildViewById(id, view);
            if (dividerMysteryUser == null) {
                break missingId;
            }
            id = R.id.toggle_visitor_stealth;
            WidgetSettingToggleItem toggleVisitorStealth = ViewLookup.findChildViewById(id, view);
            if (toggleVisitorStealth == null) {
                break missingId;
            }
            id = R.id.toggle_online_stealth;
            WidgetSettingToggleItem toggleOnlineStealth = ViewLookup.findChildViewById(id, view);
            if (toggleOnlineStealth == null) {
                break missingId;
            }
            // Arguments match the constructor's order. The root must be a ConstraintLayout, or
            // this cast throws ClassCastException.
            return new VipPrivilegeBinding((ConstraintLayout) view, toggleMysteryUser, dividerMysteryUser, toggleVisitorStealth, toggleOnlineStealth);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
