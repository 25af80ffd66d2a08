package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout dialog for its screen; bind fails with the id of the first missing view.
 */
public final class DialogBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View settingItem;
    public final View action0Item;

    public DialogBinding(ConstraintLayout rootView, View settingItem, View action0Item) {
        this.rootView = rootView;
        this.settingItem = settingItem;
        this.action0Item = action0Item;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static DialogBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.setting_item;
            View settingItem = ViewLookup.findChildViewById(id, view);
            if (settingItem == null) {
                break missingId;
            }
            id = R.id.action0_item;
            View action0Item = ViewLookup.findChildViewById(id, view);
            if (action0Item == null) {
                break missingId;
            }
            return new DialogBinding((ConstraintLayout) view, settingItem, action0Item);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
