/*
 * Binds the family_star tree: two text buttons, a header view and a top-three star widget under a
 * ConstraintLayout root. The inflate overloads build the tree and call bind. Bind checks each id
 * in turn and returns a binding only when all four children are found.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;
import com.telvilia.vgo.module.family.detail.star.FamilyTop3StarWidget;

/**
 * Binds the views of layout family_star for its screen; bind fails with the id of the first missing view.
 */
public final class FamilyStarBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView moreButton;
    public final TextView backButton;
    public final View headerView;
    public final FamilyTop3StarWidget top3StarWidget;

    /**
     * Keeps the given references as-is. Callers bypassing bind must supply non-null views
     * themselves.
     */
    public FamilyStarBinding(ConstraintLayout rootView, TextView moreButton, TextView backButton, View headerView, FamilyTop3StarWidget top3StarWidget) {
        this.rootView = rootView;
        this.moreButton = moreButton;
        this.backButton = backButton;
        this.headerView = headerView;
        this.top3StarWidget = top3StarWidget;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FamilyStarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FamilyStarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches afterwards only on request. attachToParent true with a
        // null parent fails at addView.
        View view = inflater.inflate(R.layout.family_star, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FamilyStarBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.more_button;
            TextView moreButton = ViewLookup.findChildViewById(id, view);
            if (moreButton == null) {
                break missingId;
            }
            id = R.id.back_button;
            TextView backButton = ViewLookup.findChildViewById(id, view);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.header_view;
            View headerView = ViewLookup.findChildViewById(id, view);
            if (headerView == null) {
                break missingId;
            }
            // This is the only required child of a custom app class here. The others are two
            // TextViews and a plain View.
            id = R.id.top3_star_widget;
            FamilyTop3StarWidget top3StarWidget = ViewLookup.findChildViewById(id, view);
            if (top3StarWidget == null) {
                break missingId;
            }
            // The passed view becomes the root by casting, so it must be the ConstraintLayout root
            // and not a child of it.
            return new FamilyStarBinding((ConstraintLayout) view, moreButton, backButton, headerView, top3StarWidget);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
