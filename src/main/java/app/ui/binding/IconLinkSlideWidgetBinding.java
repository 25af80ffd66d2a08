/*
 * Connects the icon_link_slide_widget layout to two typed fields, an AutoSlideFrameLayout and a
 * ViewPager2, found by id under a FrameLayout root. Inflation always ends in bind, and the order
 * of its lookups decides which id the error reports.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.ui.AutoSlideFrameLayout;

import views.ViewLookup;

/**
 * Binds the views of layout icon_link_slide_widget; bind fails with the id of the first missing view.
 */
public final class IconLinkSlideWidgetBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final AutoSlideFrameLayout aslv;
    public final ViewPager2 imageViewpager;

    public IconLinkSlideWidgetBinding(FrameLayout rootView, AutoSlideFrameLayout aslv, ViewPager2 imageViewpager) {
        this.rootView = rootView;
        this.aslv = aslv;
        this.imageViewpager = imageViewpager;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static IconLinkSlideWidgetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent; the view is added before bind runs, so it
     * stays attached even if bind then throws.
     */
    public static IconLinkSlideWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.icon_link_slide_widget, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static IconLinkSlideWidgetBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            // aslv is checked before image_viewpager, so when both are absent the message names
            // aslv and the second lookup never runs.
            id = R.id.aslv;
            AutoSlideFrameLayout aslv = ViewLookup.findChildViewById(id, view);
            if (aslv == null) {
                break missingId;
            }
            id = R.id.image_viewpager;
            ViewPager2 imageViewpager = ViewLookup.findChildViewById(id, view);
            if (imageViewpager == null) {
                break missingId;
            }
            // The root is cast only after both children are found; a root that is not a
            // FrameLayout fails here with ClassCastException.
            return new IconLinkSlideWidgetBinding((FrameLayout) view, aslv, imageViewpager);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
