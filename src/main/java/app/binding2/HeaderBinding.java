/*
 * Inflates the header layout and binds an avatar, a badge, four text views and a nested
 * FamilyLevelContainerBinding built from an included subtree. bind checks the children in a fixed
 * order. The included subtree goes to FamilyLevelContainerBinding.bind as soon as it is found,
 * before the badge and text views are checked. The first missing id ends the lookup and is named
 * in a NullPointerException.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import views.ViewLookup;
import com.telvilia.vgo.R;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import animation.FamilyLevelContainerBinding;

import com.telvilia.widget.widget.view.VImageView;

/**
 * Header binding. included is a nested FamilyLevelContainerBinding rather than a single view.
 */
public final class HeaderBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VImageView avatarView;
    public final FamilyLevelContainerBinding included;
    public final VImageView badgeView;
    public final TextView nameText;
    public final TextView levelText;
    public final TextView fansText;
    public final TextView followText;
    public final TextView descText;

    public HeaderBinding(ConstraintLayout root, VImageView avatar, FamilyLevelContainerBinding included,
            VImageView badge, TextView name, TextView level, TextView fans, TextView follow,
            TextView desc) {
        this.rootView = root;
        this.avatarView = avatar;
        this.included = included;
        this.badgeView = badge;
        this.nameText = name;
        this.levelText = level;
        this.fansText = fans;
        this.followText = follow;
        this.descText = desc;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static HeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.header, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static HeaderBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.avatar_view;
            VImageView avatar = ViewLookup.findChildViewById(id, view);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.included;
            // Fetched as a plain View, so any view class under this id passes; its own children
            // are left to the nested bind call below.
            View includedView = ViewLookup.findChildViewById(id, view);
            if (includedView == null) {
                break missingId;
            }
            // Any exception FamilyLevelContainerBinding.bind throws passes straight out of this
            // method, because nothing here catches it, and the remaining header ids are then never
            // checked.
            FamilyLevelContainerBinding included = FamilyLevelContainerBinding.bind(includedView);
            id = R.id.badge_view;
            VImageView badge = ViewLookup.findChildViewById(id, view);
            if (badge == null) {
                break missingId;
            }
            id = R.id.name_text;
            TextView name = ViewLookup.findChildViewById(id, view);
            if (name == null) {
                break missingId;
            }
            id = R.id.level_text;
            TextView level = ViewLookup.findChildViewById(id, view);
            if (level == null) {
                break missingId;
            }
            id = R.id.fans_text;
            TextView fans = ViewLookup.findChildViewById(id, view);
            if (fans == null) {
                break missingId;
            }
            id = R.id.follow_text;
            TextView follow = ViewLookup.findChildViewById(id, view);
            if (follow == null) {
                break missingId;
            }
            id = R.id.desc_text;
            TextView desc = ViewLookup.findChildViewById(id, view);
            if (desc == null) {
                break missingId;
            }
            // Arguments follow the lookup order. The root cast happens only after all eight
            // children are resolved, so a root that is not a ConstraintLayout throws
            // ClassCastException here.
            return new HeaderBinding((ConstraintLayout) view, avatar, included, badge, name, level, fans, follow, desc);
        }
        // Example: if the level text is the only child missing, id equals R.id.level_text here and
        // the message ends with its id/level_text resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
