/*
 * Inflates or wraps the popup_anchor layout and exposes its eleven child views as typed fields.
 * inflate creates the tree without attaching it, optionally adds it to the parent, and then passes
 * the root to bind. bind resolves each id in a fixed order and fails on the first lookup that
 * returns null. The fee row, the three currency slots (0, 1 and 99, each a container plus its
 * icon) and the start controls must all exist, because bind has no optional views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VImageView;
import views.ViewLookup;

/**
 * Multi-user game dialog: game logo, the fee row with its price, the three currency choices with their icons, and the start button.
 */
public final class PopupAnchorBinding implements ViewBinding {
    /**
     * Returned by getRoot; it comes from casting the inflated or given view, so the popup_anchor
     * root must be a ConstraintLayout.
     */
    public final ConstraintLayout rootView;
    /**
     * VImageView comes from the shared widget library; bind casts the found view to it through the
     * generic lookup, so the layout must declare this type for logo_image.
     */
    public final VImageView logoImage;
    public final View containerFee;
    public final TextView tvPrice;
    /**
     * Each currency slot is a pair: a container View and its ImageView icon. bind looks up the
     * container before the icon, and it does this for slot 0, then slot 1, then slot 99.
     */
    public final View layoutCurrency0;
    public final ImageView iconCurrency0;
    public final View layoutCurrency1;
    public final ImageView iconCurrency1;
    public final View layoutCurrency99;
    public final ImageView iconCurrency99;
    public final TextView tvStart;
    public final CheckBox checkBox;

    public PopupAnchorBinding(ConstraintLayout rootView, VImageView logoImage, View containerFee, TextView tvPrice, View layoutCurrency0, ImageView iconCurrency0, View layoutCurrency1, ImageView iconCurrency1, View layoutCurrency99, ImageView iconCurrency99, TextView tvStart, CheckBox checkBox) {
        this.rootView = rootView;
        this.logoImage = logoImage;
        this.containerFee = containerFee;
        this.tvPrice = tvPrice;
        this.layoutCurrency0 = layoutCurrency0;
        this.iconCurrency0 = iconCurrency0;
        this.layoutCurrency1 = layoutCurrency1;
        this.iconCurrency1 = iconCurrency1;
        this.layoutCurrency99 = layoutCurrency99;
        this.iconCurrency99 = iconCurrency99;
        this.tvStart = tvStart;
        this.checkBox = checkBox;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root has no parent layout params until it
     * is added somewhere.
     */
    public static PopupAnchorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PopupAnchorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the popup root itself, so bind can cast it.
        // Attaching is done separately through addView, and that call needs a non-null parent
        // whenever attachToParent is true.
        View view = inflater.inflate(R.layout.popup_anchor, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static PopupAnchorBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        // The order of the lookups below decides which id is reported when several are absent. For
        // example, if both tv_price and check_box are missing, the message names tv_price, because
        // bind breaks at the first failure.
        missingId: {
            id = R.id.logo_image;
            VImageView logoImage = ViewLookup.findChildViewById(id, view);
            if (logoImage == null) {
                break missingId;
            }
            id = R.id.container_fee;
            View containerFee = ViewLookup.findChildViewById(id, view);
            if (containerFee == null) {
                break missingId;
            }
            id = R.id.tv_price;
            TextView tvPrice = ViewLookup.findChildViewById(id, view);
            if (tvPrice == null) {
                break missingId;
            }
            id = R.id.layout_currency0;
            View layoutCurrency0 = ViewLookup.findChildViewById(id, view);
            if (layoutCurrency0 == null) {
                break missingId;
            }
            id = R.id.icon_currency0;
            ImageView iconCurrency0 = ViewLookup.findChildViewById(id, view);
            if (iconCurrency0 == null) {
                break missingId;
            }
            id = R.id.layout_currency1;
            View layoutCurrency1 = ViewLookup.findChildViewById(id, view);
            if (layoutCurrency1 == null) {
                break missingId;
            }
            id = R.id.icon_currency1;
            ImageView iconCurrency1 = ViewLookup.findChildViewById(id, view);
            if (iconCurrency1 == null) {
                break missingId;
            }
            id = R.id.layout_currency99;
            View layoutCurrency99 = ViewLookup.findChildViewById(id, view);
            if (layoutCurrency99 == null) {
                break missingId;
            }
            id = R.id.icon_currency99;
            ImageView iconCurrency99 = ViewLookup.findChildViewById(id, view);
            if (iconCurrency99 == null) {
                break missingId;
            }
            id = R.id.tv_start;
            TextView tvStart = ViewLookup.findChildViewById(id, view);
            if (tvStart == null) {
                break missingId;
            }
            id = R.id.check_box;
            CheckBox checkBox = ViewLookup.findChildViewById(id, view);
            if (checkBox == null) {
                break missingId;
            }
            // This point is reached only when all eleven lookups returned non-null views, so a
            // binding built by bind has no null fields.
            return new PopupAnchorBinding((ConstraintLayout) view, logoImage, containerFee, tvPrice, layoutCurrency0, iconCurrency0, layoutCurrency1, iconCurrency1, layoutCurrency99, iconCurrency99, tvStart, checkBox);
        }
        // id still holds the lookup that failed; for a missing icon_currency99, the message ends
        // in ":id/icon_currency99".
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
