/*
 * Wraps an inflated family_level_container view so callers reach its four child views through
 * typed fields. Either inflate overload inflates the layout and passes the view to bind, which
 * looks up each child by id and builds the binding.
 */
package animation;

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
 * Binds the views of layout family_level_container, the family level tag: level badge, status
 * and draw icons and the family name. bind fails with the id of the first missing view.
 */
public final class FamilyLevelContainerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout rootLayout;
    public final ImageView levelIcon;
    public final ImageView statusIcon;
    public final ImageView drawIcon;
    public final TextView label;

    public FamilyLevelContainerBinding(ConstraintLayout rootView, ImageView levelIcon,
            ImageView statusIcon, ImageView drawIcon, TextView label) {
        this.rootView = rootView;
        // rootLayout is the same object as rootView, so both fields and getRoot give the one root
        // view.
        this.rootLayout = rootView;
        this.levelIcon = levelIcon;
        this.statusIcon = statusIcon;
        this.drawIcon = drawIcon;
        this.label = label;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FamilyLevelContainerBinding inflate(LayoutInflater inflater) {
        // With a null parent, the inflated view gets no layout params from a parent and is not
        // added anywhere.
        return inflate(inflater, null, false);
    }

    public static FamilyLevelContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view afterwards gives bind the inflated view
        // itself, since inflating with attach true would return the parent instead; attachToParent
        // true needs a non-null parent.
        View view = inflater.inflate(R.layout.family_level_container, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FamilyLevelContainerBinding bind(View view) {
        int id;
        // Each failed lookup jumps out of this block with id still holding the missing view's id,
        // so later lookups are skipped; if family_status_icon is missing, the draw icon and label
        // are never searched.
        missingId: {
            id = R.id.family_level_icon;
            ImageView levelIcon = ViewLookup.findChildViewById(id, view);
            if (levelIcon == null) {
                break missingId;
            }
            id = R.id.family_status_icon;
            ImageView statusIcon = ViewLookup.findChildViewById(id, view);
            if (statusIcon == null) {
                break missingId;
            }
            id = R.id.family_draw_icon;
            ImageView drawIcon = ViewLookup.findChildViewById(id, view);
            if (drawIcon == null) {
                break missingId;
            }
            id = R.id.family_name_label;
            TextView label = ViewLookup.findChildViewById(id, view);
            if (label == null) {
                break missingId;
            }
            // The root is cast without a check, so a root that is not a ConstraintLayout throws
            // ClassCastException here, after all four lookups succeed.
            return new FamilyLevelContainerBinding((ConstraintLayout) view, levelIcon, statusIcon, drawIcon, label);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
