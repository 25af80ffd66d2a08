/*
 * Inflates a LinearLayout holding a title, a subtitle, three included option subtrees and cancel
 * and confirm texts. bind looks them up in that order. Each included subtree becomes its own
 * VisibleRangeOptionBinding as soon as it is found, before the next id is checked. The first
 * missing id stops bind with a NullPointerException naming it.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import views.ViewLookup;
import com.telvilia.vgo.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;


/**
 * LinearLayout root with two texts and three nested VisibleRangeOptionBinding instances.
 */
public final class StatsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Three nested bindings of one type, each built from a different included id.
     */
    public final VisibleRangeOptionBinding firstIncluded;
    public final VisibleRangeOptionBinding secondIncluded;
    public final VisibleRangeOptionBinding thirdIncluded;
    public final TextView btnCancel;
    public final TextView btnConfirm;

    public StatsBinding(LinearLayout rootView, TextView title, TextView subtitle,
            VisibleRangeOptionBinding first, VisibleRangeOptionBinding second, VisibleRangeOptionBinding third, TextView btnCancel, TextView btnConfirm) {
        // The button fields are assigned first though they are the last parameters; order is
        // irrelevant for final fields set once.
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.rootView = rootView;
        this.titleText = title;
        this.subtitleText = subtitle;
        this.firstIncluded = first;
        this.secondIncluded = second;
        this.thirdIncluded = third;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static StatsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StatsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.stats, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static StatsBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.title_text;
            TextView title = ViewLookup.findChildViewById(id, view);
            if (title == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            TextView subtitle = ViewLookup.findChildViewById(id, view);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.first_included;
            // Fetched as a plain View; only its presence is checked here, and its children are
            // left to the nested bind.
            View firstView = ViewLookup.findChildViewById(id, view);
            if (firstView == null) {
                break missingId;
            }
            // Runs before the second include is looked up, so an exception from
            // VisibleRangeOptionBinding.bind on the first subtree leaves this method before any
            // later id is checked.
            VisibleRangeOptionBinding first = VisibleRangeOptionBinding.bind(firstView);
            id = R.id.second_included;
            View secondView = ViewLookup.findChildViewById(id, view);
            if (secondView == null) {
                break missingId;
            }
            VisibleRangeOptionBinding second = VisibleRangeOptionBinding.bind(secondView);
            id = R.id.third_included;
            View thirdView = ViewLookup.findChildViewById(id, view);
            if (thirdView == null) {
                break missingId;
            }
            VisibleRangeOptionBinding third = VisibleRangeOptionBinding.bind(thirdView);
            // Cancel is checked before confirm, so if both are absent the message names
            // btn_cancel.
            id = R.id.btn_cancel;
            TextView btnCancel = ViewLookup.findChildViewById(id, view);
            if (btnCancel == null) {
                break missingId;
            }
            id = R.id.btn_confirm;
            TextView btnConfirm = ViewLookup.findChildViewById(id, view);
            if (btnConfirm == null) {
                break missingId;
            }
            // The root cast to LinearLayout happens last, after all seven lookups; another root
            // type throws ClassCastException.
            return new StatsBinding((LinearLayout) view, title, subtitle, first, second, third, btnCancel, btnConfirm);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
