/*
 * Inflates a layout given by a numeric resource id and binds its TabLayout and ViewPager2 in the
 * same method. Three ids are checked in order, and a NullPointerException names the first one
 * whose view is absent. On success the root must be a LinearLayout, or the cast throws
 * ClassCastException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import views.ViewLookup;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;


public final class EmotionTabPagerBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public EmotionTabPagerBinding(
            LinearLayout rootView,
            TabLayout tabLayout,
            ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public static EmotionTabPagerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The root is always inflated without attaching, and inflate takes no attach flag, so
        // adding the root to a parent falls to the caller.
        View rootView = inflater.inflate(2131559242, parent, false);
        int id;
        missingId: {
            id = 2131362634;
            FrameLayout horizontalSpace = (FrameLayout) ViewLookup.findChildViewById(id, rootView);
            if (horizontalSpace == null) {
                break missingId;
            }

            id = 2131364253;
            TabLayout tabLayout = (TabLayout) ViewLookup.findChildViewById(id, rootView);
            if (tabLayout == null) {
                break missingId;
            }

            id = 2131365356;
            ViewPager2 viewPager = (ViewPager2) ViewLookup.findChildViewById(id, rootView);
            if (viewPager == null) {
                break missingId;
            }

            return new EmotionTabPagerBinding((LinearLayout) rootView, tabLayout, viewPager);
        }
        // id still holds the value whose lookup failed, and getResourceName turns it into a
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
