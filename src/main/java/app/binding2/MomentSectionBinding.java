/*
 * Binds the moment section page: a CoordinatorLayout root with an app bar, a banner, a refreshable
 * list, three ranking carousels, an empty view and a ranking entry area with three entries.
 * inflate creates moment_section and passes it to bind, which looks up twelve ids in a fixed order
 * and throws a NullPointerException naming the first one missing. No separate banner id is looked
 * up. The banner field gets the same BannerWidget as bannerWidget, so when the binding comes from
 * bind the two fields refer to one view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvilia.vgo.R;

import views.ViewLookup;
import com.telvilia.widget.widget.ui.BannerWidget;
import com.telvilia.vgo.module.home.HomeEntryCarouselWidget;

/**
 * Binds the views of layout moment_section for its screen; bind fails with the id of the first missing view.
 */
public final class MomentSectionBinding implements ViewBinding {
    /**
     * Typed as CoordinatorLayout, unlike the ConstraintLayout roots of the neighbouring bindings,
     * so bind's cast needs moment_section's root to be a CoordinatorLayout.
     */
    public final CoordinatorLayout rootView;
    public final AppBarLayout appBarLayout;
    public final BannerWidget bannerWidget;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    /**
     * Same object as bannerWidget when built by bind, so changes made through one field show
     * through the other.
     */
    public final BannerWidget banner;
    public final HomeEntryCarouselWidget topRankCarousel;
    public final HomeEntryCarouselWidget cpRankCarousel;
    public final HomeEntryCarouselWidget familyRankCarousel;
    public final View emptyView;
    public final View rankingEntryContainer;
    public final View entryFirst;
    public final View entrySecond;
    public final View entryThird;

    /**
     * The assignments run in a different order from the parameters, which does not matter because
     * each is independent. What matters is that callers pass arguments in parameter order, where
     * banner comes after recyclerView and the plain View parameters come last.
     */
    public MomentSectionBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout, BannerWidget bannerWidget, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, BannerWidget banner, HomeEntryCarouselWidget topRankCarousel, HomeEntryCarouselWidget cpRankCarousel, HomeEntryCarouselWidget familyRankCarousel, View emptyView, View rankingEntryContainer, View entryFirst, View entrySecond, View entryThird) {
        this.rankingEntryContainer = rankingEntryContainer;
        this.entryFirst = entryFirst;
        this.entrySecond = entrySecond;
        this.entryThird = entryThird;
        this.banner = banner;
        this.topRankCarousel = topRankCarousel;
        this.cpRankCarousel = cpRankCarousel;
        this.familyRankCarousel = familyRankCarousel;
        this.emptyView = emptyView;
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.bannerWidget = bannerWidget;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    /** The pull-to-refresh layout, which also shows the list's loading state. */
    public SmartRefreshLayout getLoadingView() {
        return refreshLayout;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the CoordinatorLayout root gets no layout params until something
     * adds it.
     */
    public static MomentSectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MomentSectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.moment_section, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static MomentSectionBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Lookups run in the order below and stop at the first null. If both cp_rank_carousel and
        // entry_third are missing, only cp_rank_carousel is named.
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewLookup.findChildViewById(id, view);
            if (appBarLayout == null) {
                break missingId;
            }
            id = R.id.banner_widget;
            BannerWidget bannerWidget = ViewLookup.findChildViewById(id, view);
            if (bannerWidget == null) {
                break missingId;
            }
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewLookup.findChildViewById(id, view);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewLookup.findChildViewById(id, view);
            if (recyclerView == null) {
                break missingId;
            }
            // The page's banner (HomeActionHandler's name) is the banner widget itself.
            BannerWidget banner = bannerWidget;
            // id is set again only here, after the banner alias, because the alias needs no lookup
            // and cannot fail.
            id = R.id.top_rank_carousel;
            HomeEntryCarouselWidget topRankCarousel = ViewLookup.findChildViewById(id, view);
            if (topRankCarousel == null) {
                break missingId;
            }
            id = R.id.cp_rank_carousel;
            HomeEntryCarouselWidget cpRankCarousel = ViewLookup.findChildViewById(id, view);
            if (cpRankCarousel == null) {
                break missingId;
            }
            id = R.id.family_rank_carousel;
            HomeEntryCarouselWidget familyRankCarousel = ViewLookup.findChildViewById(id, view);
            if (familyRankCarousel == null) {
                break missingId;
            }
            id = R.id.empty_view;
            // emptyView and the ranking entry views are bound as plain View, so any view type
            // under these ids passes.
            View emptyView = ViewLookup.findChildViewById(id, view);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.ranking_entry_container;
            View rankingEntryContainer = ViewLookup.findChildViewById(id, view);
            if (rankingEntryContainer == null) {
                break missingId;
            }
            id = R.id.entry_first;
            View entryFirst = ViewLookup.findChildViewById(id, view);
            if (entryFirst == null) {
                break missingId;
            }
            id = R.id.entry_second;
            View entrySecond = ViewLookup.findChildViewById(id, view);
            if (entrySecond == null) {
                break missingId;
            }
            id = R.id.entry_third;
            View entryThird = ViewLookup.findChildViewById(id, view);
            if (entryThird == null) {
                break missingId;
            }
            // All twelve lookups succeeded. The root is cast to CoordinatorLayout, and
            // bannerWidget is passed twice, once as itself and once as banner.
            return new MomentSectionBinding((CoordinatorLayout) view, appBarLayout, bannerWidget, refreshLayout, recyclerView, banner, topRankCarousel, cpRankCarousel, familyRankCarousel, emptyView, rankingEntryContainer, entryFirst, entrySecond, entryThird);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
