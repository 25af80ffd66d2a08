/*
 * Binds the count_down_time_widget layout, a LinearLayout of nine single-digit TextViews: a
 * hundreds, tens and units digit for days, and a tens and units digit each for hours, minutes and
 * seconds. bind looks the nine up in a fixed order, stops at the first one absent and throws a
 * NullPointerException naming it. inflate only creates the root and passes it to bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout count_down_time_widget for its screen; bind fails with the id of the first missing view.
 */
public final class CountDownTimeWidgetBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvDayHundred;
    public final TextView tvDayUnit;
    public final TextView tvDayDecade;
    public final TextView tvHourDecade;
    public final TextView tvHourUnit;
    public final TextView tvMinuteDecade;
    public final TextView tvMinuteUnit;
    public final TextView tvSecondDecade;
    public final TextView tvSecondUnit;

    /**
     * Parameters are positional, and day unit comes before day decade, unlike the
     * hundred-decade-unit reading order; swapping them at a call site compiles but binds each
     * field to the other view.
     */
    public CountDownTimeWidgetBinding(LinearLayout rootView, TextView tvDayHundred, TextView tvDayUnit, TextView tvDayDecade, TextView tvHourDecade, TextView tvHourUnit, TextView tvMinuteDecade, TextView tvMinuteUnit, TextView tvSecondDecade, TextView tvSecondUnit) {
        this.rootView = rootView;
        this.tvDayHundred = tvDayHundred;
        this.tvDayUnit = tvDayUnit;
        this.tvDayDecade = tvDayDecade;
        this.tvHourDecade = tvHourDecade;
        this.tvHourUnit = tvHourUnit;
        this.tvMinuteDecade = tvMinuteDecade;
        this.tvMinuteUnit = tvMinuteUnit;
        this.tvSecondDecade = tvSecondDecade;
        this.tvSecondUnit = tvSecondUnit;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CountDownTimeWidgetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false to the inflater keeps it returning the widget root rather than parent, while
     * parent still supplies layout params. The root is attached by hand, so attachToParent true
     * needs a non-null parent.
     */
    public static CountDownTimeWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.count_down_time_widget, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static CountDownTimeWidgetBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Only the first missing view is reported: with tv_day_hundred and tv_hour_unit both
        // absent, the block is left at tv_day_hundred and the rest are never checked.
        missingId: {
            id = R.id.tv_day_hundred;
            TextView tvDayHundred = ViewLookup.findChildViewById(id, view);
            if (tvDayHundred == null) {
                break missingId;
            }
            id = R.id.tv_day_unit;
            TextView tvDayUnit = ViewLookup.findChildViewById(id, view);
            if (tvDayUnit == null) {
                break missingId;
            }
            id = R.id.tv_day_decade;
            TextView tvDayDecade = ViewLookup.findChildViewById(id, view);
            if (tvDayDecade == null) {
                break missingId;
            }
            id = R.id.tv_hour_decade;
            TextView tvHourDecade = ViewLookup.findChildViewById(id, view);
            if (tvHourDecade == null) {
                break missingId;
            }
            id = R.id.tv_hour_unit;
            TextView tvHourUnit = ViewLookup.findChildViewById(id, view);
            if (tvHourUnit == null) {
                break missingId;
            }
            id = R.id.tv_minute_decade;
            TextView tvMinuteDecade = ViewLookup.findChildViewById(id, view);
            if (tvMinuteDecade == null) {
                break missingId;
            }
            id = R.id.tv_minute_unit;
            TextView tvMinuteUnit = ViewLookup.findChildViewById(id, view);
            if (tvMinuteUnit == null) {
                break missingId;
            }
            id = R.id.tv_second_decade;
            TextView tvSecondDecade = ViewLookup.findChildViewById(id, view);
            if (tvSecondDecade == null) {
                break missingId;
            }
            id = R.id.tv_second_unit;
            TextView tvSecondUnit = ViewLookup.findChildViewById(id, view);
            if (tvSecondUnit == null) {
                break missingId;
            }
            // Reached only when all nine lookups returned non-null; a root that is not a
            // LinearLayout fails this cast with a ClassCastException instead.
            return new CountDownTimeWidgetBinding((LinearLayout) view, tvDayHundred, tvDayUnit, tvDayDecade, tvHourDecade, tvHourUnit, tvMinuteDecade, tvMinuteUnit, tvSecondDecade, tvSecondUnit);
        }
        // getResourceName yields a name such as package:id/tv_minute_unit, so a missing
        // tv_minute_unit gives "Missing required view with ID: " followed by that name.
        String missingName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
