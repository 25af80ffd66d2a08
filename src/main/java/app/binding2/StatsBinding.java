package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import animation.BannerBinding;

/**
 * LinearLayout root with two texts and three nested BannerBinding instances.
 */
public final class StatsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final BannerBinding firstIncluded;
    public final BannerBinding secondIncluded;
    public final BannerBinding thirdIncluded;

    public StatsBinding(LinearLayout rootView, TextView title, TextView subtitle,
            BannerBinding first, BannerBinding second, BannerBinding third) {
        this.rootView = rootView;
        this.titleText = title;
        this.subtitleText = subtitle;
        this.firstIncluded = first;
        this.secondIncluded = second;
        this.thirdIncluded = third;
    }

    @Override
    public final View getRoot() {
        // Returns the LinearLayout root; the nested bindings each have their own roots.
        return this.rootView;
    }
}
