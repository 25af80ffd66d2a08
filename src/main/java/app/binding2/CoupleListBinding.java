/*
 * Binds the couple_list layout, which has a ConstraintLayout root: a list, a special-relation
 * card, a couple-relation card, a top FrameLayout and an empty-state view. bind looks up the five
 * in a fixed order and throws a NullPointerException naming the first absent id. The constructor
 * only stores what it is given and does no lookups of its own.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.vgo.module.relation.couple.view.CoupleRelationCardView;
import com.telvilia.vgo.module.relation.couple.view.SpecialRelationCardView;

import views.ViewLookup;
import android.widget.FrameLayout;

/**
 * Binds the views of layout couple_list for its screen; bind fails with the id of the first missing view.
 */
public final class CoupleListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView recyclerView;
    public final SpecialRelationCardView specialCardView;
    public final CoupleRelationCardView coupleCardView;
    public final FrameLayout flTop;
    public final View emptyView;

    public CoupleListBinding(ConstraintLayout rootView, RecyclerView recyclerView, SpecialRelationCardView specialCardView, CoupleRelationCardView coupleCardView, FrameLayout flTop, View emptyView) {
        // Assignment order does not matter here, because each field is set once from its own
        // parameter with no reads in between.
        this.flTop = flTop;
        this.emptyView = emptyView;
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.specialCardView = specialCardView;
        this.coupleCardView = coupleCardView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CoupleListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater returns the couple_list root itself because it is not asked to attach; parent
     * only lends layout params, and attachToParent true needs parent to be non-null for addView.
     */
    public static CoupleListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.couple_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static CoupleListBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Each failed lookup breaks out of the block, skipping the return. For example, with
        // fl_top absent the first three views are found and id is left at R.id.fl_top for the
        // message below.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewLookup.findChildViewById(id, view);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.special_card_view;
            SpecialRelationCardView specialCardView = ViewLookup.findChildViewById(id, view);
            if (specialCardView == null) {
                break missingId;
            }
            id = R.id.couple_card_view;
            CoupleRelationCardView coupleCardView = ViewLookup.findChildViewById(id, view);
            if (coupleCardView == null) {
                break missingId;
            }
            id = R.id.fl_top;
            FrameLayout flTop = ViewLookup.findChildViewById(id, view);
            if (flTop == null) {
                break missingId;
            }
            id = R.id.empty_view;
            // emptyView is typed as plain View, so any view with id empty_view satisfies it.
            View emptyView = ViewLookup.findChildViewById(id, view);
            if (emptyView == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout for this cast to succeed.
            return new CoupleListBinding((ConstraintLayout) view, recyclerView, specialCardView, coupleCardView, flTop, emptyView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
