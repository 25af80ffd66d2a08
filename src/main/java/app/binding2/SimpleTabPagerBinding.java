/*
 * Binds the simple_tab_pager layout, a LinearLayout root with a TabLayout and a ViewPager2.
 * inflate builds the tree and hands it to bind, which requires tab_layout then view_pager and
 * throws naming whichever is missing first.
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
 * Another tab and pager binding with the same shape as PropTypeTabsBinding, kept as a distinct type.
 */
public final class SimpleTabPagerBinding implements ViewBinding {
    public final LinearLayout root;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public SimpleTabPagerBinding(LinearLayout root, TabLayout tabLayout, ViewPager2 viewPager) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
    @Override public final View getRoot() { return root; }

    public static SimpleTabPagerBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    public static SimpleTabPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Unattached inflation returns the layout root, which bind requires; addView afterwards
        // needs a non-null parent.
        View view = inflater.inflate(R.layout.simple_tab_pager, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SimpleTabPagerBinding bind(View view) {
        int id;
        // id is set before each lookup, so with both children absent the message names tab_layout.
        missingId: {
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewLookup.findChildViewById(id, view);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewLookup.findChildViewById(id, view);
            if (viewPager == null) {
                break missingId;
            }
            // The root cast assumes a LinearLayout; another root type throws ClassCastException
            // before the tabs and pager are bound.
            return new SimpleTabPagerBinding((LinearLayout) view, tabLayout, viewPager);
        }
        // getResourceName supplies the readable id name used in the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
