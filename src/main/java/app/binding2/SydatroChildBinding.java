package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout sydatro_child for its screen; bind fails with the id of the first missing view.
 */
public final class SydatroChildBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView button;
    public final TextView inUseText;
    public final TextView renewPriceText;
    public final TextView actualPriceText;
    public final View avatar;
    public final FrameLayout priceContainer;
    public final ImageView iconImage;
    public final TextView nameText;
    public final TextView privilegeCountText;
    public final TextView countdownText;
    public final TextView expireText;
    public final RecyclerView rvPics;

    public SydatroChildBinding(ConstraintLayout rootView, TextView button, TextView inUseText, TextView renewPriceText, TextView actualPriceText, View avatar, FrameLayout priceContainer, ImageView iconImage, TextView nameText, TextView privilegeCountText, TextView countdownText, TextView expireText, RecyclerView rvPics) {
        this.rootView = rootView;
        this.button = button;
        this.inUseText = inUseText;
        this.renewPriceText = renewPriceText;
        this.actualPriceText = actualPriceText;
        this.avatar = avatar;
        this.priceContainer = priceContainer;
        this.iconImage = iconImage;
        this.nameText = nameText;
        this.privilegeCountText = privilegeCountText;
        this.countdownText = countdownText;
        this.expireText = expireText;
        this.rvPics = rvPics;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SydatroChildBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SydatroChildBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.sydatro_child, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SydatroChildBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.button;
            TextView button = ViewLookup.findChildViewById(id, view);
            if (button == null) {
                break missingId;
            }
            id = R.id.in_use_text;
            TextView inUseText = ViewLookup.findChildViewById(id, view);
            if (inUseText == null) {
                break missingId;
            }
            id = R.id.renew_price_text;
            TextView renewPriceText = ViewLookup.findChildViewById(id, view);
            if (renewPriceText == null) {
                break missingId;
            }
            id = R.id.actual_price_text;
            TextView actualPriceText = ViewLookup.findChildViewById(id, view);
            if (actualPriceText == null) {
                break missingId;
            }
            id = R.id.avatar;
            View avatar = ViewLookup.findChildViewById(id, view);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.price_container;
            FrameLayout priceContainer = ViewLookup.findChildViewById(id, view);
            if (priceContainer == null) {
                break missingId;
            }
            id = R.id.icon_image;
            ImageView iconImage = ViewLookup.findChildViewById(id, view);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.name_text;
            TextView nameText = ViewLookup.findChildViewById(id, view);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.privilege_count_text;
            TextView privilegeCountText = ViewLookup.findChildViewById(id, view);
            if (privilegeCountText == null) {
                break missingId;
            }
            id = R.id.countdown_text;
            TextView countdownText = ViewLookup.findChildViewById(id, view);
            if (countdownText == null) {
                break missingId;
            }
            id = R.id.expire_text;
            TextView expireText = ViewLookup.findChildViewById(id, view);
            if (expireText == null) {
                break missingId;
            }
            id = R.id.rv_pics;
            RecyclerView rvPics = ViewLookup.findChildViewById(id, view);
            if (rvPics == null) {
                break missingId;
            }
            return new SydatroChildBinding((ConstraintLayout) view, button, inUseText, renewPriceText, actualPriceText, avatar, priceContainer, iconImage, nameText, privilegeCountText, countdownText, expireText, rvPics);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
