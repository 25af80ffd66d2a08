/*
 * Wraps the personal-badge layout in a holder that exposes its root and a single text view;
 * inflate creates the tree and delegates to bind, which checks that the one child exists before
 * building the holder.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout layout_personal_badge; bind fails with the id of the first missing view.
 */
public final class LayoutPersonalBadgeBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView tvGotNewBadge;

    public LayoutPersonalBadgeBinding(ConstraintLayout rootView, TextView tvGotNewBadge) {
        this.rootView = rootView;
        this.tvGotNewBadge = tvGotNewBadge;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LayoutPersonalBadgeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated against parent but never attached by the inflater; it is added only
     * when attachToParent is true, which then requires a non-null parent.
     */
    public static LayoutPersonalBadgeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_personal_badge, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LayoutPersonalBadgeBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.tv_got_new_badge;
            TextView tvGotNewBadge = ViewLookup.findChildViewById(id, view);
            if (tvGotNewBadge == null) {
                break missingId;
            }
            // Reached only after tv_got_new_badge resolved; the root must be a ConstraintLayout or
            // the cast throws.
            return new LayoutPersonalBadgeBinding((ConstraintLayout) view, tvGotNewBadge);
        }
        // Only one id is checked, so a failure here always names tv_got_new_badge.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
