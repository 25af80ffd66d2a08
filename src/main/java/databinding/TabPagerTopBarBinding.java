/*
 * Wraps the tab_pager_top_bar layout: its root, a ranking top bar, a header spacer, a ViewPager2
 * and a FrameLayout for tabs. Both inflate overloads end in bind. Bind looks the four children up
 * in sequence and builds the holder only when each exists.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.topbar.VgoRankingTabTopBar;
import views.ViewLookup;
import android.widget.FrameLayout;

/**
 * Binds the views of layout tab_pager_top_bar; bind fails with the id of the first missing view.
 */
public final class TabPagerTopBarBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VgoRankingTabTopBar topBar;
    public final View headerSpace;
    public final ViewPager2 viewPager;
    public final FrameLayout tabContainer;

    public TabPagerTopBarBinding(ConstraintLayout rootView, VgoRankingTabTopBar topBar, View headerSpace, ViewPager2 viewPager, FrameLayout tabContainer) {
        // The assignment order differs from the parameter order but has no effect, since each
        // final field is set exactly once.
        this.tabContainer = tabContainer;
        this.rootView = rootView;
        this.topBar = topBar;
        this.headerSpace = headerSpace;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TabPagerTopBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TabPagerTopBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // False keeps the returned view the layout root, which bind needs for its cast and
        // lookups. A non-null parent still supplies layout params.
        View view = inflater.inflate(R.layout.tab_pager_top_bar, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or addView throws
            // NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    public static TabPagerTopBarBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            // The sequence top_bar, header_space, view_pager, tab_container decides the reported
            // id. If both view_pager and tab_container were missing, only view_pager would be
            // named.
            id = R.id.top_bar;
            VgoRankingTabTopBar topBar = ViewLookup.findChildViewById(id, view);
            if (topBar == null) {
                break missingId;
            }
            id = R.id.header_space;
            // headerSpace is a plain View, so any view class carrying this id passes the lookup.
            View headerSpace = ViewLookup.findChildViewById(id, view);
            if (headerSpace == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewLookup.findChildViewById(id, view);
            if (viewPager == null) {
                break missingId;
            }
            id = R.id.tab_container;
            FrameLayout tabContainer = ViewLookup.findChildViewById(id, view);
            if (tabContainer == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout; another root type throws ClassCastException
            // here.
            return new TabPagerTopBarBinding((ConstraintLayout) view, topBar, headerSpace, viewPager, tabContainer);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
