/*
 * Ties an inflated visible_range_option row to its root and four children. Callers either inflate
 * a new row, which runs bind on it, or call bind on a view they already hold. bind checks the ids
 * one at a time and stops at the first that has no view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * One option row of the visible-range chooser (layout visible_range_option): icon, title,
 * subtitle and the check box. bind fails with the id of the first missing view.
 */
public final class VisibleRangeOptionBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;
    public final CheckBox checkBox;

    public VisibleRangeOptionBinding(ConstraintLayout root, ImageView icon, TextView title,
            TextView subtitle, CheckBox checkBox) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.checkBox = checkBox;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static VisibleRangeOptionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VisibleRangeOptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached and then adding the view keeps the new row as the value handed to
        // bind; with attachToRoot true the inflater would return parent. A true flag needs a
        // non-null parent.
        View view = inflater.inflate(R.layout.visible_range_option, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static VisibleRangeOptionBinding bind(View view) {
        // id records the lookup in progress, so after a break the message below names exactly the
        // view that was not found, such as check_box when only the last lookup fails.
        int id;
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewLookup.findChildViewById(id, view);
            if (icon == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewLookup.findChildViewById(id, view);
            if (title == null) {
                break missingId;
            }
            id = R.id.subtitle;
            TextView subtitle = ViewLookup.findChildViewById(id, view);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.check_box;
            CheckBox checkBox = ViewLookup.findChildViewById(id, view);
            if (checkBox == null) {
                break missingId;
            }
            // Reached only when all four lookups returned a view; the root must itself be a
            // ConstraintLayout or the cast throws.
            return new VisibleRangeOptionBinding((ConstraintLayout) view, icon, title, subtitle, checkBox);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
