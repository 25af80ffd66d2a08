/*
 * Holds the TabLayout and ViewPager2 found in the tab_pager_3 layout, whose root is a
 * LinearLayout. inflate creates that layout, and bind looks up tab_layout and then pager, throwing
 * a NullPointerException that names the first one absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import views.ViewLookup;
import com.telvilia.vgo.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * The constructor takes the tab layout before the pager, which is the reverse of the field order.
 * Check this when calling by position.
 */
public final class MedalGroupBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public final ViewPager2 pager;

    public final TabLayout tabLayout;

    public MedalGroupBinding(LinearLayout rootLayout, TabLayout tabLayout, ViewPager2 pager) {
        this.rootLayout = rootLayout;
        this.pager = pager;
        this.tabLayout = tabLayout;
    }

    /**
     * Unlike bindings that narrow the return type, this returns a plain View. Use rootLayout to
     * get the LinearLayout without a cast.
     */
    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static MedalGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * An attachToParent of true needs a non-null parent, because the inflater never attaches and
     * the view is added here.
     */
    public static MedalGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.tab_pager_3, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static MedalGroupBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewLookup.findChildViewById(id, view);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.pager;
            ViewPager2 pager = ViewLookup.findChildViewById(id, view);
            if (pager == null) {
                break missingId;
            }
            // The cast throws ClassCastException unless the layout root is a LinearLayout.
            return new MedalGroupBinding((LinearLayout) view, tabLayout, pager);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
