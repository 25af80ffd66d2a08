/*
 * View binding for the item_card layout. inflate creates the view, and bind looks up four required
 * children in order and wraps them with the ConstraintLayout root. The first child that cannot be
 * found ends the lookup, and a NullPointerException names it, so layout and binding must keep the
 * same ids.
 */
package app.chat.binding;

import views.ViewLookup;
import com.telvilia.vgo.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemCardBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView iconView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView priceText;

    public ItemCardBinding(ConstraintLayout root, ImageView iconView,
                           TextView titleText, TextView subtitleText, TextView priceText) {
        this.root = root;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static ItemCardBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and leaves the view detached.
        return inflate(inflater, null, false);
    }

    public static ItemCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so bind receives the inflated root, and attaching is done by
        // hand below.
        View view = inflater.inflate(R.layout.item_card, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemCardBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.icon_view;
            ImageView iconView = ViewLookup.findChildViewById(id, view);
            if (iconView == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewLookup.findChildViewById(id, view);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            TextView subtitleText = ViewLookup.findChildViewById(id, view);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.price_text;
            TextView priceText = ViewLookup.findChildViewById(id, view);
            if (priceText == null) {
                break missingId;
            }
            return new ItemCardBinding((ConstraintLayout) view, iconView, titleText, subtitleText, priceText);
        }
        // Reached only through a break; id still holds the failed lookup, for example
        // R.id.price_text when only the price view is missing.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
