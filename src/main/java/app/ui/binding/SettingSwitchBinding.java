/*
 * Wraps the setting_switch layout, whose root is a ConstraintLayout holding one CheckBox. It can
 * inflate the layout or bind an existing root, and bind throws a NullPointerException naming
 * switch_view when that CheckBox is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * A setting row with a switch.
 */
public final class SettingSwitchBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Declared as CheckBox, so bind's lookup of switch_view needs a view of that type or a
     * subclass under the root.
     */
    public final CheckBox switchView;

    public SettingSwitchBinding(ConstraintLayout rootView, CheckBox switchView) {
        this.rootView = rootView;
        this.switchView = switchView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SettingSwitchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the parent must be non-null, since the view is added to it after
     * inflation.
     */
    public static SettingSwitchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.setting_switch, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SettingSwitchBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.switch_view;
            CheckBox switchView = ViewLookup.findChildViewById(id, view);
            if (switchView == null) {
                break missingId;
            }
            // The cast needs the bound view to be a ConstraintLayout, the root type of
            // setting_switch.
            return new SettingSwitchBinding((ConstraintLayout) view, switchView);
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
