package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.list.AutoScrollRecyclerView;

import views.ViewLookup;

/**
 * Binds the views of layout empty_view; callers may also build it from views they looked up themselves.
 */
public final class EmptyViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AutoScrollRecyclerView autoScrollRecyclerView;
    public final TabLayout tabLayout;
    public final TextView textView;
    public final ViewPager2 viewPager2;
    /** The text view, which doubles as the empty-list hint. */
    public final View emptyView;
    /** The auto-scrolling carousel, under the name the honor wall uses. */
    public final AutoScrollRecyclerView binding;
    /** The pager, under the name the honor wall uses. */
    public final ViewPager2 viewPager;

    public EmptyViewBinding(ConstraintLayout rootView, AutoScrollRecyclerView autoScrollRecyclerView, TabLayout tabLayout, TextView textView, ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.autoScrollRecyclerView = autoScrollRecyclerView;
        this.tabLayout = tabLayout;
        this.textView = textView;
        this.viewPager2 = viewPager2;
        this.emptyView = textView;
        this.binding = autoScrollRecyclerView;
        this.viewPager = viewPager2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static EmptyViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EmptyViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.empty_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static EmptyViewBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.aa_rv_sub_nav_active_ranks;
            AutoScrollRecyclerView autoScrollRecyclerView = ViewLookup.findChildViewById(id, view);
            if (autoScrollRecyclerView == null) {
                break missingId;
            }
            id = R.id.timeline;
            TabLayout tabLayout = ViewLookup.findChildViewById(id, view);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.red_packet_user_lucky_info_tv;
            TextView textView = ViewLookup.findChildViewById(id, view);
            if (textView == null) {
                break missingId;
            }
            id = R.id.vp_main_container;
            ViewPager2 viewPager2 = ViewLookup.findChildViewById(id, view);
            if (viewPager2 == null) {
                break missingId;
            }
            return new EmptyViewBinding((ConstraintLayout) view, autoScrollRecyclerView, tabLayout, textView, viewPager2);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The same view as {@link #viewPager2}, under the name other callers use. */
    public ViewPager2 getViewPager() {
        return viewPager2;
    }
}
