/*
 * Wraps the frame_layout_family_gifts_widget layout: three FamilyStarItemView children, for first,
 * second and third place, under a ConstraintLayout root. inflate builds the views and passes the
 * root to bind, which looks the three up in place order. bind throws with the resource name of the
 * first one missing, so a returned binding never has a null star item.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.vgo.module.family.detail.star.FamilyStarItemView;

import views.ViewLookup;

/**
 * The family's top three stars widget: one star item per place, first to third.
 */
public final class FrameLayoutFamilyGiftsWidgetBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Set by bind from first_star_item, second_star_item and third_star_item respectively.
     */
    public final FamilyStarItemView firstStarItem;
    public final FamilyStarItemView secondStarItem;
    public final FamilyStarItemView thirdStarItem;

    public FrameLayoutFamilyGiftsWidgetBinding(ConstraintLayout rootView, FamilyStarItemView firstStarItem, FamilyStarItemView secondStarItem, FamilyStarItemView thirdStarItem) {
        this.rootView = rootView;
        this.firstStarItem = firstStarItem;
        this.secondStarItem = secondStarItem;
        this.thirdStarItem = thirdStarItem;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FrameLayoutFamilyGiftsWidgetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FrameLayoutFamilyGiftsWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the inflater from attaching, so the parent only lends layout
        // parameters. addView below needs that parent non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.frame_layout_family_gifts_widget, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FrameLayoutFamilyGiftsWidgetBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.first_star_item;
            FamilyStarItemView firstStarItem = ViewLookup.findChildViewById(id, view);
            if (firstStarItem == null) {
                break missingId;
            }
            id = R.id.second_star_item;
            FamilyStarItemView secondStarItem = ViewLookup.findChildViewById(id, view);
            if (secondStarItem == null) {
                break missingId;
            }
            id = R.id.third_star_item;
            FamilyStarItemView thirdStarItem = ViewLookup.findChildViewById(id, view);
            if (thirdStarItem == null) {
                break missingId;
            }
            return new FrameLayoutFamilyGiftsWidgetBinding((ConstraintLayout) view, firstStarItem, secondStarItem, thirdStarItem);
        }
        // For example, if first_star_item and second_star_item resolve but third_star_item does
        // not, id is third_star_item and its full resource name ends the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
