package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout fragment_mine for its screen; bind fails with the id of the first missing view.
 */
public final class FragmentMineBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View includeSettings;
    public final View includeHeader;
    public final LinearLayout llContent;
    public final View sydatro;
    public final View superSydatro;
    public final View firstChargeBadge;
    public final TextView countText;
    public final TextView totalText;
    public final View includeEntries;
    public final ImageView ivLevelMedal;
    public final TextView titleText;
    public final TextView subtitleText;

    public FragmentMineBinding(ConstraintLayout rootView, View includeSettings, View includeHeader, LinearLayout llContent, View sydatro, View superSydatro, View firstChargeBadge, TextView countText, TextView totalText, View includeEntries, ImageView ivLevelMedal, TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.includeSettings = includeSettings;
        this.includeHeader = includeHeader;
        this.llContent = llContent;
        this.sydatro = sydatro;
        this.superSydatro = superSydatro;
        this.firstChargeBadge = firstChargeBadge;
        this.countText = countText;
        this.totalText = totalText;
        this.includeEntries = includeEntries;
        this.ivLevelMedal = ivLevelMedal;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentMineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_mine, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentMineBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.include_settings;
            View includeSettings = ViewLookup.findChildViewById(id, view);
            if (includeSettings == null) {
                break missingId;
            }
            id = R.id.include_header;
            View includeHeader = ViewLookup.findChildViewById(id, view);
            if (includeHeader == null) {
                break missingId;
            }
            id = R.id.ll_content;
            LinearLayout llContent = ViewLookup.findChildViewById(id, view);
            if (llContent == null) {
                break missingId;
            }
            id = R.id.sydatro;
            View sydatro = ViewLookup.findChildViewById(id, view);
            if (sydatro == null) {
                break missingId;
            }
            id = R.id.super_sydatro;
            View superSydatro = ViewLookup.findChildViewById(id, view);
            if (superSydatro == null) {
                break missingId;
            }
            id = R.id.first_charge_badge;
            View firstChargeBadge = ViewLookup.findChildViewById(id, view);
            if (firstChargeBadge == null) {
                break missingId;
            }
            id = R.id.count_text;
            TextView countText = ViewLookup.findChildViewById(id, view);
            if (countText == null) {
                break missingId;
            }
            id = R.id.total_text;
            TextView totalText = ViewLookup.findChildViewById(id, view);
            if (totalText == null) {
                break missingId;
            }
            id = R.id.include_entries;
            View includeEntries = ViewLookup.findChildViewById(id, view);
            if (includeEntries == null) {
                break missingId;
            }
            id = R.id.iv_level_medal;
            ImageView ivLevelMedal = ViewLookup.findChildViewById(id, view);
            if (ivLevelMedal == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewLookup.findChildViewById(id, view);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            TextView subtitleText = ViewLookup.findChildViewById(id, view);
            if (subtitleText == null) {
                break missingId;
            }
            return new FragmentMineBinding((ConstraintLayout) view, includeSettings, includeHeader, llContent, sydatro, superSydatro, firstChargeBadge, countText, totalText, includeEntries, ivLevelMedal, titleText, subtitleText);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
