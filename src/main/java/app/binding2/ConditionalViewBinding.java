/*
 * Binds the conditional_view layout: a ConstraintLayout root with a content container, an avatar
 * image, two text views and a cover image. inflate builds the tree and hands it to bind. bind
 * requires all five children and throws naming the first one that is absent. bind always records
 * variant 0.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import views.ViewLookup;
import com.telvilia.vgo.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.view.VImageView;

public final class ConditionalViewBinding implements ViewBinding {
    /**
     * Tag chosen by whoever calls the constructor; bind always passes 0, and getRoot returns root
     * whatever the value.
     */
    public final int variant;

    public final ConstraintLayout root;
    public final ConstraintLayout content;
    public final ImageView avatar;
    public final TextView nameText;
    public final TextView subtitle;
    public final VImageView coverImage;

    public ConditionalViewBinding(ConstraintLayout root, ConstraintLayout content, ImageView avatar,
            TextView nameText, TextView subtitle, VImageView coverImage, int variant) {
        this.variant = variant;
        this.root = root;
        this.content = content;
        this.avatar = avatar;
        this.nameText = nameText;
        this.subtitle = subtitle;
        this.coverImage = coverImage;
    }
    @Override
    public final View getRoot() {
        // Every variant uses the same root view.
        switch (variant) {
            case 0: return root;
            default: return root;
        }
    }

    public static ConditionalViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ConditionalViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the returned view is the layout root, not parent; attachToParent
        // true needs a non-null parent for addView.
        View view = inflater.inflate(R.layout.conditional_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ConditionalViewBinding bind(View view) {
        int id;
        // Lookups run in the order content, avatar, name_text, subtitle, cover_image and stop at
        // the first null. If both avatar and subtitle are absent, the message names avatar, since
        // id still holds that id at the break.
        missingId: {
            id = R.id.content;
            ConstraintLayout content = ViewLookup.findChildViewById(id, view);
            if (content == null) {
                break missingId;
            }
            id = R.id.avatar;
            ImageView avatar = ViewLookup.findChildViewById(id, view);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.name_text;
            TextView nameText = ViewLookup.findChildViewById(id, view);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.subtitle;
            TextView subtitle = ViewLookup.findChildViewById(id, view);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.cover_image;
            VImageView coverImage = ViewLookup.findChildViewById(id, view);
            if (coverImage == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout, so a layout with another root type fails here
            // with a ClassCastException instead of the missing-view message.
            return new ConditionalViewBinding((ConstraintLayout) view, content, avatar, nameText, subtitle, coverImage, 0);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
