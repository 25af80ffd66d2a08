/*
 * Binds the search_history layout: a NestedScrollView root with a back button, two FlowLayouts and
 * two ConstraintLayouts found by id. bind checks the five ids in order and throws a
 * NullPointerException naming the first one absent. Otherwise it builds the binding around the
 * cast root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.FlowLayout;

import views.ViewLookup;

/**
 * Header of the room search page holding the search history: the recent records and the hot
 * words, each a flow of chips in its own container, inside a scroll view.
 */
public final class SearchHistoryBinding implements ViewBinding {
    public final NestedScrollView rootView;
    /**
     * Found by R.id.back_button.
     */
    public final ImageView backButton;
    /**
     * Found by R.id.flow_hot; flowRecord below is a separate FlowLayout found by R.id.flow_record.
     */
    public final FlowLayout flowHot;
    public final FlowLayout flowRecord;
    /**
     * Found by R.id.secondary.
     */
    public final ConstraintLayout secondary;
    /**
     * Found by R.id.tertiary.
     */
    public final ConstraintLayout tertiary;

    public SearchHistoryBinding(NestedScrollView rootView, ImageView backButton, FlowLayout flowHot, FlowLayout flowRecord, ConstraintLayout secondary, ConstraintLayout tertiary) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.flowHot = flowHot;
        this.flowRecord = flowRecord;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    public static SearchHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent false, parent may be null, as the one-argument overload passes it. With
     * true, parent must exist for addView.
     */
    public static SearchHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.search_history, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SearchHistoryBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Five lookups in declaration order; the block is left either by the return or by a break
        // to the throw.
        missingId: {
            id = R.id.back_button;
            ImageView backButton = ViewLookup.findChildViewById(id, view);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.flow_hot;
            FlowLayout flowHot = ViewLookup.findChildViewById(id, view);
            if (flowHot == null) {
                break missingId;
            }
            id = R.id.flow_record;
            FlowLayout flowRecord = ViewLookup.findChildViewById(id, view);
            if (flowRecord == null) {
                break missingId;
            }
            id = R.id.secondary;
            ConstraintLayout secondary = ViewLookup.findChildViewById(id, view);
            if (secondary == null) {
                break missingId;
            }
            id = R.id.tertiary;
            ConstraintLayout tertiary = ViewLookup.findChildViewById(id, view);
            if (tertiary == null) {
                break missingId;
            }
            // A root of any other type fails this cast with ClassCastException.
            return new SearchHistoryBinding((NestedScrollView) view, backButton, flowHot, flowRecord, secondary, tertiary);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The scroll view is the root; the search page shows and hides it as a whole. */
    public NestedScrollView getScrollView() {
        // The same object that getRoot() returns.
        return rootView;
    }
}
