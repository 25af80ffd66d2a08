/*
 * Binds unique_id_bottom_bar: a LinearLayout root holding an extra text, an action button, an info
 * icon, and a RelativeLayout with a price text. bind looks these up in that order and builds the
 * binding, or throws a NullPointerException with the missing id's name. UniqueIdListBinding calls
 * bind on its bottom_bar view, so the same checks run when the list screen is bound.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout unique_id_bottom_bar for its screen; bind fails with the id of the first missing view.
 */
public final class UniqueIdBottomBarBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView extraText;
    public final TextView actionButton;
    public final ImageView infoIcon;
    /** The selected id's price box and its price. */
    public final RelativeLayout container;
    public final TextView priceText;

    /**
     * Fields are assigned in a different order from the parameters. This has no effect, since each
     * field takes its matching parameter.
     */
    public UniqueIdBottomBarBinding(LinearLayout rootView, TextView extraText, TextView actionButton, ImageView infoIcon,
            RelativeLayout container, TextView priceText) {
        this.rootView = rootView;
        this.container = container;
        this.priceText = priceText;
        this.extraText = extraText;
        this.actionButton = actionButton;
        this.infoIcon = infoIcon;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static UniqueIdBottomBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static UniqueIdBottomBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.unique_id_bottom_bar, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * When called from UniqueIdListBinding, view is the bottom_bar view. A missing child here
     * throws with this layout's id, not with bottom_bar.
     */
    public static UniqueIdBottomBarBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.extra_text;
            TextView extraText = ViewLookup.findChildViewById(id, view);
            if (extraText == null) {
                break missingId;
            }
            id = R.id.action_button;
            TextView actionButton = ViewLookup.findChildViewById(id, view);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.info_icon;
            ImageView infoIcon = ViewLookup.findChildViewById(id, view);
            if (infoIcon == null) {
                break missingId;
            }
            id = R.id.container;
            RelativeLayout container = ViewLookup.findChildViewById(id, view);
            if (container == null) {
                break missingId;
            }
            // price_text is searched last, so if both container and price_text are absent, the
            // message names container.
            id = R.id.price_text;
            TextView priceText = ViewLookup.findChildViewById(id, view);
            if (priceText == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or the cast throws a ClassCastException.
            return new UniqueIdBottomBarBinding((LinearLayout) view, extraText, actionButton, infoIcon, container, priceText);
        }
        String missingName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
