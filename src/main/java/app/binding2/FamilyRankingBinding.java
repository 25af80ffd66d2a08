/*
 * Holds typed references to the family_ranking tree: a FrameLayout root, a reward-entry image, a
 * TabLayout, the top bar and a ViewPager2. The inflate overloads create the tree and hand it to
 * bind, which looks up the four children in order and constructs the object only when all four are
 * present. One extra getter exposes the reward-entry image under a second name.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.topbar.VgoTopBar;

import views.ViewLookup;

/**
 * Binds the views of layout family_ranking; callers may also build it from views they looked up themselves.
 */
public final class FamilyRankingBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView ivFamilyEventRewardEntry;
    public final TabLayout tabLayout;
    public final VgoTopBar topBar;
    public final ViewPager2 viewPager;

    /**
     * Performs no checks. When the object is built here instead of through bind, the caller must
     * ensure that no argument is null.
     */
    public FamilyRankingBinding(FrameLayout rootView, ImageView ivFamilyEventRewardEntry, TabLayout tabLayout, VgoTopBar topBar, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.ivFamilyEventRewardEntry = ivFamilyEventRewardEntry;
        this.tabLayout = tabLayout;
        this.topBar = topBar;
        this.viewPager = viewPager;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FamilyRankingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FamilyRankingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that attaching stays under the caller's flag. Passing
        // attachToParent true requires a non-null parent.
        View view = inflater.inflate(R.layout.family_ranking, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FamilyRankingBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.iv_family_event_reward_entry;
            ImageView ivFamilyEventRewardEntry = ViewLookup.findChildViewById(id, view);
            if (ivFamilyEventRewardEntry == null) {
                break missingId;
            }
            // Here the field names differ from the ids: tabLayout is tab_layout_7, topBar is
            // title_bar_2 and viewPager is view_pager_5. Searching the layout for the field name
            // will not find these views.
            id = R.id.tab_layout_7;
            TabLayout tabLayout = ViewLookup.findChildViewById(id, view);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.title_bar_2;
            VgoTopBar topBar = ViewLookup.findChildViewById(id, view);
            if (topBar == null) {
                break missingId;
            }
            id = R.id.view_pager_5;
            ViewPager2 viewPager = ViewLookup.findChildViewById(id, view);
            if (viewPager == null) {
                break missingId;
            }
            // The root itself is cast rather than looked up, so a non-FrameLayout view passed to
            // bind throws ClassCastException before anything is built.
            return new FamilyRankingBinding((FrameLayout) view, ivFamilyEventRewardEntry, tabLayout, topBar, viewPager);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The same view as {@link #ivFamilyEventRewardEntry}, under the name other callers use. */
    public ImageView getEventRewardEntry() {
        return ivFamilyEventRewardEntry;
    }
}
