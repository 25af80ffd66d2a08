/*
 * Inflates a layout by raw resource id and binds it in one step. Its ConstraintLayout root must
 * hold an icon, a content container and three text views, each required before a binding is made.
 * There is no separate bind method, so inflate is the only way to build this binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TripleTextBinding implements ViewBinding {
    /**
     * Set by the constructor caller; inflate passes 1, and getRoot returns root for every value.
     */
    public final int variant;

    public final ConstraintLayout root;
    public final ConstraintLayout content;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView countText;

    public TripleTextBinding(ConstraintLayout root, ConstraintLayout content, TextView titleText,
            TextView subtitleText, TextView countText, int variant) {
        this.variant = variant;
        this.root = root;
        this.content = content;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
    }

    public static TripleTextBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Always inflated unattached, with parent used only for layout params; nothing here adds
        // the view to parent.
        View itemView = inflater.inflate(2131559382, parent, false);
        // The cast happens before any lookup, so a root of another type throws ClassCastException
        // before missing children are checked.
        ConstraintLayout root = (ConstraintLayout) itemView;
        int missingId;
        // missingId is stored before each lookup, so the throw names the first child that came
        // back null.
        missingId = 2131362999;
        ImageView iconView = (ImageView) views.ViewLookup.findChildViewById(missingId, itemView);
        if (iconView != null) {
            missingId = 2131363901;
            ConstraintLayout contentView = (ConstraintLayout) views.ViewLookup.findChildViewById(missingId, itemView);
            if (contentView != null) {
                missingId = 2131364535;
                TextView titleText = (TextView) views.ViewLookup.findChildViewById(missingId, itemView);
                if (titleText != null) {
                    missingId = 2131364980;
                    TextView subtitleText = (TextView) views.ViewLookup.findChildViewById(missingId, itemView);
                    if (subtitleText != null) {
                        missingId = 2131364981;
                        TextView countText = (TextView) views.ViewLookup.findChildViewById(missingId, itemView);
                        if (countText != null) {
                            return new TripleTextBinding(root, root, titleText, subtitleText, countText, 1);
                        }
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
    }

    @Override
    public final View getRoot() {
        // Every variant uses the same root view.
        switch (variant) {
            case 0: return root;
            default: return root;
        }
    }
}
