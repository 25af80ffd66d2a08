/*
 * Wraps an inflated wealth_level_banner tree: a ConstraintLayout root holding a title text, a
 * CountDownTimeWidget and a second text view. inflate builds the tree and passes its root to bind.
 * bind resolves the three children by id in order and returns the binding, or throws a
 * NullPointerException naming the first id without a view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.vgo.module.home.imptevent.widget.CountDownTimeWidget;

import views.ViewLookup;

/**
 * Binds the views of layout wealth_level_banner for its screen; bind fails with the id of the first missing view.
 */
public final class WealthLevelBannerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView tvTitle;
    public final CountDownTimeWidget countDownTimeWidget;
    public final TextView tvGoCollect;

    public WealthLevelBannerBinding(ConstraintLayout rootView, TextView tvTitle, CountDownTimeWidget countDownTimeWidget, TextView tvGoCollect) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.countDownTimeWidget = countDownTimeWidget;
        this.tvGoCollect = tvGoCollect;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static WealthLevelBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WealthLevelBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The banner is inflated detached and added by hand so bind gets the banner root rather
        // than parent; passing attachToParent true requires a non-null parent.
        View view = inflater.inflate(R.layout.wealth_level_banner, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static WealthLevelBannerBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // The title is checked first and tv_go_collect last; a break leaves id on the failing
        // lookup, so a missing count_down_time_widget is the name reported even if tv_go_collect
        // is missing too.
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewLookup.findChildViewById(id, view);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.count_down_time_widget;
            CountDownTimeWidget countDownTimeWidget = ViewLookup.findChildViewById(id, view);
            if (countDownTimeWidget == null) {
                break missingId;
            }
            id = R.id.tv_go_collect;
            TextView tvGoCollect = ViewLookup.findChildViewById(id, view);
            if (tvGoCollect == null) {
                break missingId;
            }
            // Built only when all three lookups succeeded; a root that is not a ConstraintLayout
            // fails the cast.
            return new WealthLevelBannerBinding((ConstraintLayout) view, tvTitle, countDownTimeWidget, tvGoCollect);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
