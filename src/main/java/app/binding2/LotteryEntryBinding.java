/*
 * Binds the main_tabs_fragment layout to six typed fields rooted in a CustomConstraintLayout.
 * Inflate builds the tree, and bind walks five nested lookups: pager, tab strip, content frame,
 * lottery container and its icon. The binding is built only in the innermost branch. Any null
 * lookup falls out of the nesting to the shared throw, which names the id assigned last.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.CustomConstraintLayout;
import com.telvilia.widget.widget.view.VImageView;

import views.ViewLookup;

/**
 * Holds the views of the main tabs page: the page pager above the bottom tab strip, the content
 * frame over the pages, and the draggable lottery entry with its icon.
 */
public final class LotteryEntryBinding implements ViewBinding {
    public final CustomConstraintLayout rootView;
    public final ViewPager2 viewPager;
    public final TabLayout tabLayout;
    public final FrameLayout contentView;
    public final CustomConstraintLayout clLotteryEntryContainer;
    public final VImageView entryView;

    /**
     * Stores the views as given, without null checks. Bind calls this only once all five lookups
     * have succeeded.
     */
    public LotteryEntryBinding(CustomConstraintLayout rootView, ViewPager2 viewPager, TabLayout tabLayout,
                               FrameLayout contentView, CustomConstraintLayout clLotteryEntryContainer,
                               VImageView entryView) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.contentView = contentView;
        this.clLotteryEntryContainer = clLotteryEntryContainer;
        this.entryView = entryView;
    }

    public static LotteryEntryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout inflated is main_tabs_fragment. The parent only supplies layout params, and
        // the attach below needs a non-null parent when attachToParent is true.
        View view = inflater.inflate(R.layout.main_tabs_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LotteryEntryBinding bind(View view) {
        // This cast runs before any lookup, so a root of the wrong type throws ClassCastException
        // before any child is checked.
        CustomConstraintLayout root = (CustomConstraintLayout) view;
        // id tracks the current lookup so the exception names the view that was missing.
        int id = R.id.main_tabs_view_pager;
        ViewPager2 viewPager = (ViewPager2) ViewLookup.findChildViewById(id, view);
        // Each level runs only if the one above found its view. For example, with
        // main_tabs_content_view absent, id is left at R.id.main_tabs_content_view and neither
        // lottery view is searched.
        if (viewPager != null) {
            id = R.id.main_tabs_tab_layout;
            TabLayout tabLayout = (TabLayout) ViewLookup.findChildViewById(id, view);
            if (tabLayout != null) {
                id = R.id.main_tabs_content_view;
                FrameLayout contentView = (FrameLayout) ViewLookup.findChildViewById(id, view);
                if (contentView != null) {
                    id = R.id.cl_lottery_entry_container;
                    CustomConstraintLayout container = (CustomConstraintLayout) ViewLookup.findChildViewById(id, view);
                    if (container != null) {
                        id = R.id.iv_lottery_entry;
                        VImageView entryView = (VImageView) ViewLookup.findChildViewById(id, view);
                        if (entryView != null) {
                            return new LotteryEntryBinding(root, viewPager, tabLayout, contentView, container, entryView);
                        }
                    }
                }
            }
        }
        // Reached from whichever level failed, and id still holds that level's lookup. The message
        // therefore names the first missing view in pager, tabs, content, container, icon order.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * The return type is narrowed to CustomConstraintLayout, so callers get the subtype without a
     * cast.
     */
    @Override
    public CustomConstraintLayout getRoot() {
        return rootView;
    }
}
