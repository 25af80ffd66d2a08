/*
 * Binds the country_select layout, which has a ConstraintLayout root. bind looks up fifteen child
 * views in a fixed order and throws a NullPointerException naming the first absent one. The
 * constructor then looks up hot_layout, hot_title and loading_view from the root with the same
 * kind of check, so any construction, from bind or from a caller's own views, needs those three
 * ids under rootView. inflate only creates and optionally attaches the root, and the two getters
 * at the end return existing fields under other names.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.ui.ListEmptyView;

import views.ViewLookup;

/**
 * Binds the views of layout country_select; callers may also build it from views they looked up themselves.
 */
public final class CountrySelectBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ListEmptyView emptyView;
    public final EditText etSearch;
    public final ImageView ivClear;
    public final LinearLayout llCountdown;
    public final RecyclerView rvCountry;
    public final RecyclerView rvHot;
    public final RecyclerView rvLetter;
    public final TextView tvAction;
    /**
     * tvCountdownMinute and tvCountdownSecond come from ids separate from those of tvMinute and
     * tvSecond, so the two pairs are distinct views.
     */
    public final TextView tvCountdownMinute;
    public final TextView tvCountdownSecond;
    public final TextView tvHour;
    public final TextView tvCountdownTip;
    public final TextView tvMinute;
    public final TextView tvSecond;
    /**
     * Filled from id country_select_fragment_view; its declared type is plain View, so no more
     * specific type is required of it.
     */
    public final View v;
    // Looked up from the root in the constructor, which callers also call directly with the views above.
    public final View hotLayout;
    public final TextView hotTitle;
    public final View loadingView;

    public CountrySelectBinding(ConstraintLayout rootView, ListEmptyView emptyView, EditText etSearch, ImageView ivClear, LinearLayout llCountdown, RecyclerView rvCountry, RecyclerView rvHot, RecyclerView rvLetter, TextView tvAction, TextView tvCountdownMinute, TextView tvCountdownSecond, TextView tvHour, TextView tvCountdownTip, TextView tvMinute, TextView tvSecond, View v) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.etSearch = etSearch;
        this.ivClear = ivClear;
        this.llCountdown = llCountdown;
        this.rvCountry = rvCountry;
        this.rvHot = rvHot;
        this.rvLetter = rvLetter;
        this.tvAction = tvAction;
        this.tvCountdownMinute = tvCountdownMinute;
        this.tvCountdownSecond = tvCountdownSecond;
        this.tvHour = tvHour;
        this.tvCountdownTip = tvCountdownTip;
        this.tvMinute = tvMinute;
        this.tvSecond = tvSecond;
        this.v = v;
        // These run last in the constructor, after the passed-in fields are set. When bind calls
        // the constructor they become the sixteenth to eighteenth checks, so a layout missing
        // hot_title but nothing else passes all of bind's lookups and fails here.
        this.hotLayout = requireView(rootView, R.id.hot_layout);
        this.hotTitle = requireView(rootView, R.id.hot_title);
        this.loadingView = requireView(rootView, R.id.loading_view);
    }

    /**
     * The generic type comes from the field being assigned: View for hotLayout and loadingView,
     * and TextView for hotTitle.
     */
    private static <T extends View> T requireView(View root, int id) {
        T found = ViewLookup.findChildViewById(id, root);
        if (found == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return found;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CountrySelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach, so it returns the country_select root rather than
     * parent, with parent still giving the layout params. attachToParent true with a null parent
     * fails at addView.
     */
    public static CountrySelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.country_select, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static CountrySelectBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // A break from any check skips the return and lands on the throw after the block. For
        // example, a layout missing only rv_letter passes six lookups and leaves id at
        // R.id.rv_letter.
        missingId: {
            // The list's empty view comes from id empty_view_3.
            id = R.id.empty_view_3;
            ListEmptyView emptyView = ViewLookup.findChildViewById(id, view);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.et_search;
            EditText etSearch = ViewLookup.findChildViewById(id, view);
            if (etSearch == null) {
                break missingId;
            }
            id = R.id.iv_clear;
            ImageView ivClear = ViewLookup.findChildViewById(id, view);
            if (ivClear == null) {
                break missingId;
            }
            id = R.id.ll_countdown;
            LinearLayout llCountdown = ViewLookup.findChildViewById(id, view);
            if (llCountdown == null) {
                break missingId;
            }
            id = R.id.rv_country;
            RecyclerView rvCountry = ViewLookup.findChildViewById(id, view);
            if (rvCountry == null) {
                break missingId;
            }
            id = R.id.rv_hot;
            RecyclerView rvHot = ViewLookup.findChildViewById(id, view);
            if (rvHot == null) {
                break missingId;
            }
            id = R.id.rv_letter;
            RecyclerView rvLetter = ViewLookup.findChildViewById(id, view);
            if (rvLetter == null) {
                break missingId;
            }
            id = R.id.tv_action;
            TextView tvAction = ViewLookup.findChildViewById(id, view);
            if (tvAction == null) {
                break missingId;
            }
            id = R.id.tv_countdown_minute;
            TextView tvCountdownMinute = ViewLookup.findChildViewById(id, view);
            if (tvCountdownMinute == null) {
                break missingId;
            }
            id = R.id.tv_countdown_second;
            TextView tvCountdownSecond = ViewLookup.findChildViewById(id, view);
            if (tvCountdownSecond == null) {
                break missingId;
            }
            id = R.id.tv_hour;
            TextView tvHour = ViewLookup.findChildViewById(id, view);
            if (tvHour == null) {
                break missingId;
            }
            id = R.id.tv_countdown_tip;
            TextView tvCountdownTip = ViewLookup.findChildViewById(id, view);
            if (tvCountdownTip == null) {
                break missingId;
            }
            id = R.id.tv_minute;
            TextView tvMinute = ViewLookup.findChildViewById(id, view);
            if (tvMinute == null) {
                break missingId;
            }
            id = R.id.tv_second;
            TextView tvSecond = ViewLookup.findChildViewById(id, view);
            if (tvSecond == null) {
                break missingId;
            }
            id = R.id.country_select_fragment_view;
            View v = ViewLookup.findChildViewById(id, view);
            if (v == null) {
                break missingId;
            }
            // Reached only when all fifteen lookups succeeded; the root must be a ConstraintLayout
            // for this cast.
            return new CountrySelectBinding((ConstraintLayout) view, emptyView, etSearch, ivClear, llCountdown, rvCountry, rvHot, rvLetter, tvAction, tvCountdownMinute, tvCountdownSecond, tvHour, tvCountdownTip, tvMinute, tvSecond, v);
        }
        // getResourceName gives a package:id/name form, so the message ends in id/et_search when
        // the search field is absent.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The country page's names (CountrySelectHandler): the hot countries' list and the pending-
    // apply panel with its countdown.
    public RecyclerView getHotList() { return rvHot; }
    /**
     * getLlApplyInfo returns the same LinearLayout as llCountdown, and getHotList above returns
     * the same list as rvHot, so either name reaches one view.
     */
    public LinearLayout getLlApplyInfo() { return llCountdown; }
}
