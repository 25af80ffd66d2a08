/*
 * Inflates the card layout and keeps direct references to its ConstraintLayout root, its icon and
 * its label. inflate builds the view tree, attaches it to parent when asked, then passes it to
 * bind. bind looks up each required child and throws a NullPointerException naming the first one
 * that is missing.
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

import com.telvilia.widget.widget.view.VImageView;

public final class CardBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView label;
    public final VImageView icon;
    /**
     * The three-view constructor sets this to 0 and the four-argument constructor sets it to the
     * caller's value. getRoot switches on it but returns rootView for every value.
     */
    public final int layoutType;

    public CardBinding(ConstraintLayout root, VImageView icon, TextView label) {
        this.layoutType = 0;
        this.rootView = root;
        this.icon = icon;
        this.label = label;
    }

    public CardBinding(ConstraintLayout root, TextView label, VImageView icon, int layoutType) {
        this.layoutType = layoutType;
        this.rootView = root;
        this.label = label;
        this.icon = icon;
    }

    @Override
    public final View getRoot() {
        switch (this.layoutType) {
        case 0:
            return this.rootView;
        case 1:
            return this.rootView;
        case 2:
            return this.rootView;
        case 3:
            return this.rootView;
        case 4:
            return this.rootView;
        default:
            return this.rootView;
        }
    }

    public static CardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when parent is given, so the parent only supplies layout
        // params. Attaching is left to addView, which needs a non-null parent when attachToParent
        // is true.
        View view = inflater.inflate(R.layout.card, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static CardBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.icon;
            VImageView icon = ViewLookup.findChildViewById(id, view);
            if (icon == null) {
                break missingId;
            }
            id = R.id.label;
            TextView label = ViewLookup.findChildViewById(id, view);
            if (label == null) {
                break missingId;
            }
            return new CardBinding((ConstraintLayout) view, icon, label);
        }
        // id holds the last lookup attempted. For example, if icon is present but label is not,
        // the message ends with the label's id/label resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
