/*
 * Binds the family_activity layout, whose root is a CoordinatorLayout, to two FrameLayouts, an
 * ImageView, a VgoTopBar and three TextViews. inflate builds the tree without letting the inflater
 * attach it, optionally adds it to the parent itself, then delegates to bind; bind can also be
 * called directly on a view inflated elsewhere. bind checks seven ids in a fixed order, and the
 * first one not found is named in the NullPointerException, so the lookup order is also the order
 * in which layout errors are reported.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.topbar.VgoTopBar;

import views.ViewLookup;

/**
 * Binds the views of layout family_activity; bind fails with the id of the first missing view.
 */
public final class FamilyActivityBinding implements ViewBinding {
    /**
     * Every field is final; the child fields are non-null when the binding comes from bind, but
     * the public constructor accepts whatever it is given without checks.
     */
    public final CoordinatorLayout rootView;
    public final FrameLayout flCheckIn;
    public final FrameLayout flTop;
    public final ImageView ivEnd;
    public final VgoTopBar topBar;
    public final TextView tvSeeMore;
    public final TextView tvUnread;
    public final TextView tvApplyToJoin;

    public FamilyActivityBinding(CoordinatorLayout rootView, FrameLayout flCheckIn, FrameLayout flTop, ImageView ivEnd, VgoTopBar topBar, TextView tvSeeMore, TextView tvUnread, TextView tvApplyToJoin) {
        this.rootView = rootView;
        this.flCheckIn = flCheckIn;
        this.flTop = flTop;
        this.ivEnd = ivEnd;
        this.topBar = topBar;
        this.tvSeeMore = tvSeeMore;
        this.tvUnread = tvUnread;
        this.tvApplyToJoin = tvApplyToJoin;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FamilyActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FamilyActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.family_activity, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FamilyActivityBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            // Field names do not follow the ids here (frame_layout1 becomes flCheckIn,
            // text_view3_2 becomes tvApplyToJoin), so this method is the only place that records
            // which view each field holds; renaming an id in the layout must be mirrored here.
            id = R.id.frame_layout1;
            FrameLayout flCheckIn = ViewLookup.findChildViewById(id, view);
            if (flCheckIn == null) {
                break missingId;
            }
            id = R.id.frame_layout2;
            FrameLayout flTop = ViewLookup.findChildViewById(id, view);
            if (flTop == null) {
                break missingId;
            }
            id = R.id.iv_end;
            ImageView ivEnd = ViewLookup.findChildViewById(id, view);
            if (ivEnd == null) {
                break missingId;
            }
            id = R.id.title_bar_2;
            VgoTopBar topBar = ViewLookup.findChildViewById(id, view);
            if (topBar == null) {
                break missingId;
            }
            id = R.id.text_view1_2;
            TextView tvSeeMore = ViewLookup.findChildViewById(id, view);
            if (tvSeeMore == null) {
                break missingId;
            }
            id = R.id.text_view2_3;
            TextView tvUnread = ViewLookup.findChildViewById(id, view);
            if (tvUnread == null) {
                break missingId;
            }
            id = R.id.text_view3_2;
            TextView tvApplyToJoin = ViewLookup.findChildViewById(id, view);
            if (tvApplyToJoin == null) {
                break missingId;
            }
            // A root that is not a CoordinatorLayout fails with ClassCastException at this cast
            // rather than with the missing-view message.
            return new FamilyActivityBinding((CoordinatorLayout) view, flCheckIn, flTop, ivEnd, topBar, tvSeeMore, tvUnread, tvApplyToJoin);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
