/*
 * Inflates a LinearLayout holding a VgoTopBarTab and a ViewPager2 and binds both, top bar first.
 * The first missing child is named in a NullPointerException. Neither view is configured or linked
 * to the other here.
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

import com.telvilia.widget.widget.topbar.VgoTopBarTab;

public final class TopBarPagerBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final VgoTopBarTab topBar;
    public final ViewPager2 pager;

    public TopBarPagerBinding(LinearLayout rootView, VgoTopBarTab topBar, ViewPager2 pager) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.pager = pager;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static TopBarPagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TopBarPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching is left to addView, which runs before
        // bind.
        View view = inflater.inflate(R.layout.top_bar_pager, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TopBarPagerBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.top_bar;
            VgoTopBarTab topBar = ViewLookup.findChildViewById(id, view);
            if (topBar == null) {
                break missingId;
            }
            id = R.id.pager;
            // Checked only after the top bar was found; a missing pager leaves id at R.id.pager
            // for the message.
            ViewPager2 pager = ViewLookup.findChildViewById(id, view);
            if (pager == null) {
                break missingId;
            }
            // The root is cast to LinearLayout last; any other type throws ClassCastException.
            return new TopBarPagerBinding((LinearLayout) view, topBar, pager);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
