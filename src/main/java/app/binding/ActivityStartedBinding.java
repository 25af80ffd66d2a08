/*
 * Binds the floating card shown when an activity starts, turning the card's inflated layout into
 * ten typed fields: the root and nine children. inflate() uses the activity_started_floating_view
 * layout and then calls bind() on its root. bind() looks up the nine children one by one,
 * background first and close button last. Each result is tested for null before the next lookup,
 * so a broken layout stops at the first missing child. When every child is found, the constructor
 * takes them together with the root cast to ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VAvatar;
import com.telvilia.widget.widget.view.VImageView;
import views.ViewLookup;

/**
 * Floating card announcing a started activity: background, host avatar and name, title, headline, description, action label and button, and the close button.
 */
public final class ActivityStartedBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VImageView backgroundImage;
    public final VAvatar playerView;
    public final TextView userNameText;
    public final TextView titleText;
    public final TextView headlineText;
    public final TextView descriptionText;
    public final TextView actionLabel;
    public final TextView btn;
    public final ImageView ivClose;

    /**
     * Takes the root and nine children in the same order that bind() resolves them, and stores
     * each one without checking it.
     */
    public ActivityStartedBinding(ConstraintLayout rootView, VImageView backgroundImage, VAvatar playerView, TextView userNameText, TextView titleText, TextView headlineText, TextView descriptionText, TextView actionLabel, TextView btn, ImageView ivClose) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.playerView = playerView;
        this.userNameText = userNameText;
        this.titleText = titleText;
        this.headlineText = headlineText;
        this.descriptionText = descriptionText;
        this.actionLabel = actionLabel;
        this.btn = btn;
        this.ivClose = ivClose;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the card comes back unattached and without parent layout
     * params; it is then up to the caller to place the root.
     */
    public static ActivityStartedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * No two-argument overload exists here, so a caller that has a parent but should not attach
     * must pass false explicitly.
     */
    public static ActivityStartedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the card's own root as the returned view;
        // passing true would return parent instead and break the ConstraintLayout cast in bind().
        View view = inflater.inflate(R.layout.activity_started_floating_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityStartedBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        // Nine guarded lookups share this label; whichever comes back null first breaks out, and
        // later ids are never looked up.
        missingId: {
            id = R.id.background_image;
            VImageView backgroundImage = ViewLookup.findChildViewById(id, view);
            if (backgroundImage == null) {
                break missingId;
            }
            id = R.id.player_view;
            VAvatar playerView = ViewLookup.findChildViewById(id, view);
            if (playerView == null) {
                break missingId;
            }
            id = R.id.user_name_text;
            TextView userNameText = ViewLookup.findChildViewById(id, view);
            if (userNameText == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewLookup.findChildViewById(id, view);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.headline_text;
            TextView headlineText = ViewLookup.findChildViewById(id, view);
            if (headlineText == null) {
                break missingId;
            }
            id = R.id.description_text;
            TextView descriptionText = ViewLookup.findChildViewById(id, view);
            if (descriptionText == null) {
                break missingId;
            }
            id = R.id.action_label;
            TextView actionLabel = ViewLookup.findChildViewById(id, view);
            if (actionLabel == null) {
                break missingId;
            }
            id = R.id.btn;
            TextView btn = ViewLookup.findChildViewById(id, view);
            if (btn == null) {
                break missingId;
            }
            id = R.id.iv_close;
            ImageView ivClose = ViewLookup.findChildViewById(id, view);
            if (ivClose == null) {
                break missingId;
            }
            // Reached only after all nine lookups succeed; the cast assumes the card layout's root
            // element is a ConstraintLayout.
            return new ActivityStartedBinding((ConstraintLayout) view, backgroundImage, playerView, userNameText, titleText, headlineText, descriptionText, actionLabel, btn, ivClose);
        }
        // The numeric id left from the failed step becomes its resource name, so the thrown
        // message says which child the card layout lacks.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
