/*
 * Turns the item_package layout into a binding with a day text, an icon and a price text. Both
 * inflate paths end in bind, which finds the three children in order and stops at the first one
 * that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout item_package; bind fails with the id of the first missing view.
 */
public final class ItemPackageBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView vDay;
    public final ImageView vIcon;
    public final TextView vPrice;

    public ItemPackageBinding(ConstraintLayout rootView, TextView vDay, ImageView vIcon, TextView vPrice) {
        this.rootView = rootView;
        this.vDay = vDay;
        this.vIcon = vIcon;
        this.vPrice = vPrice;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemPackageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent decides only whether the new view is added to parent, because the inflater
     * itself never attaches it. When the flag is true, parent must not be null.
     */
    public static ItemPackageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_package, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemPackageBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // The labeled block is the failure exit: a break lands after it with id naming the view
        // just sought, and getResourceName turns that id into the name in the
        // NullPointerException.
        missingId: {
            id = R.id.v_day;
            TextView vDay = ViewLookup.findChildViewById(id, view);
            if (vDay == null) {
                break missingId;
            }
            id = R.id.v_icon;
            ImageView vIcon = ViewLookup.findChildViewById(id, view);
            if (vIcon == null) {
                break missingId;
            }
            id = R.id.v_price;
            TextView vPrice = ViewLookup.findChildViewById(id, view);
            if (vPrice == null) {
                break missingId;
            }
            // The root view is cast straight to ConstraintLayout, so any other root type throws
            // here.
            return new ItemPackageBinding((ConstraintLayout) view, vDay, vIcon, vPrice);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
