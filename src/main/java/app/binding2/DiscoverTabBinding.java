/*
 * Binds discover_tab: a LinearLayout root holding a FrameLayout, a TabLayout, a ViewPager2 and a
 * top image. inflate hands the view to bind. bind maps the ids layout_3, tab_layout_5, pager and
 * image_view_5 onto the fields layout, tabLayout, viewPager and topImage, and throws naming the
 * first id not found.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VImageView;

import views.ViewLookup;

/**
 * Binds the views of layout discover_tab; callers may also build it from views they looked up themselves.
 */
public final class DiscoverTabBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final FrameLayout layout;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final VImageView topImage;

    /**
     * The arguments follow the same order as bind's lookups, so the pager goes in as viewPager and
     * the image as topImage.
     */
    public DiscoverTabBinding(LinearLayout rootView, FrameLayout layout, TabLayout tabLayout, ViewPager2 viewPager, VImageView topImage) {
        this.rootView = rootView;
        this.layout = layout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.topImage = topImage;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DiscoverTabBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is added to the parent only after inflation and only when attachToParent is true;
     * true with a null parent throws from addView.
     */
    public static DiscoverTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.discover_tab, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The local names pager and imageView differ from the fields they fill, and the constructor
     * call links them only by position. Any reordering of lookups must keep the argument order.
     */
    public static DiscoverTabBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.layout_3;
            FrameLayout layout = ViewLookup.findChildViewById(id, view);
            if (layout == null) {
                break missingId;
            }
            id = R.id.tab_layout_5;
            TabLayout tabLayout = ViewLookup.findChildViewById(id, view);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.pager;
            ViewPager2 pager = ViewLookup.findChildViewById(id, view);
            if (pager == null) {
                break missingId;
            }
            id = R.id.image_view_5;
            VImageView imageView = ViewLookup.findChildViewById(id, view);
            if (imageView == null) {
                break missingId;
            }
            // The cast to LinearLayout fails here if the root has another type.
            return new DiscoverTabBinding((LinearLayout) view, layout, tabLayout, pager, imageView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
