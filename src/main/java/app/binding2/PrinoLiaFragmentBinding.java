/*
 * Binds the prino_lia_fragment layout under a FrameLayout root. It covers the refresh layout, the
 * entry and content containers, the auto-scrolling list, the app bar parts, a nested couple card
 * binding and an empty view. bind checks eight children in order and passes them to the
 * constructor, which then finds the couple card and the empty view itself. Those two are therefore
 * left out of bind's missing-id report. The couple card goes through
 * PrinoLiaCoupleCardBinding.bind, and the empty view keeps whatever findViewById returns.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.CustomConstraintLayout;
import com.telvilia.widget.widget.list.AutoScrollRecyclerView;

import views.ViewLookup;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binds the views of layout prino_lia_fragment for its screen; bind fails with the id of the first missing view.
 */
public final class PrinoLiaFragmentBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final SmartRefreshLayout refreshLayout;
    public final FrameLayout secondEntryLayout;
    public final FrameLayout contentLayout;
    public final AutoScrollRecyclerView autoScrollList;
    public final FrameLayout firstEntryLayout;
    public final CustomConstraintLayout rootLayout;
    public final AppBarLayout appBarLayout;
    public final FrameLayout collapsingToolbarLayout;
    /** The gift wall's top couple card and the view shown when the wall is empty. */
    public final PrinoLiaCoupleCardBinding coupleCard;
    /**
     * Found with plain findViewById in the constructor, so it is null when the tree has no
     * prino_lia_list_empty_view.
     */
    public final View emptyView;

    /**
     * Parameter order differs from the field order: collapsingToolbarLayout comes before
     * appBarLayout. Any direct caller has to follow this order, as bind does.
     */
    public PrinoLiaFragmentBinding(FrameLayout rootView, SmartRefreshLayout refreshLayout, FrameLayout secondEntryLayout, FrameLayout contentLayout, AutoScrollRecyclerView autoScrollList, FrameLayout firstEntryLayout, CustomConstraintLayout rootLayout, FrameLayout collapsingToolbarLayout, AppBarLayout appBarLayout) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.secondEntryLayout = secondEntryLayout;
        this.contentLayout = contentLayout;
        this.autoScrollList = autoScrollList;
        this.firstEntryLayout = firstEntryLayout;
        this.rootLayout = rootLayout;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.appBarLayout = appBarLayout;
        // The card is searched for from rootView, so it may sit anywhere in the tree. If
        // couple_card is found but lacks a child, the card's bind throws and names that child,
        // which makes the whole fragment binding fail.
        this.coupleCard = PrinoLiaCoupleCardBinding.bind(rootView.findViewById(R.id.couple_card));
        this.emptyView = rootView.findViewById(R.id.prino_lia_list_empty_view);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static PrinoLiaFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PrinoLiaFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.prino_lia_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static PrinoLiaFragmentBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // The first null breaks out with id naming that view. For example, a missing
        // app_bar_layout is reported after the other seven succeed. The couple card and empty view
        // are looked up only after this block returns, inside the constructor.
        missingId: {
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewLookup.findChildViewById(id, view);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.second_entry_layout;
            FrameLayout secondEntryLayout = ViewLookup.findChildViewById(id, view);
            if (secondEntryLayout == null) {
                break missingId;
            }
            id = R.id.content_layout;
            FrameLayout contentLayout = ViewLookup.findChildViewById(id, view);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.auto_scroll_list;
            AutoScrollRecyclerView autoScrollList = ViewLookup.findChildViewById(id, view);
            if (autoScrollList == null) {
                break missingId;
            }
            id = R.id.first_entry_layout;
            FrameLayout firstEntryLayout = ViewLookup.findChildViewById(id, view);
            if (firstEntryLayout == null) {
                break missingId;
            }
            id = R.id.root_layout;
            CustomConstraintLayout rootLayout = ViewLookup.findChildViewById(id, view);
            if (rootLayout == null) {
                break missingId;
            }
            id = R.id.collapsing_toolbar_layout;
            FrameLayout collapsingToolbarLayout = ViewLookup.findChildViewById(id, view);
            if (collapsingToolbarLayout == null) {
                break missingId;
            }
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewLookup.findChildViewById(id, view);
            if (appBarLayout == null) {
                break missingId;
            }
            // collapsingToolbarLayout is passed before appBarLayout to match the constructor's
            // parameter order.
            return new PrinoLiaFragmentBinding((FrameLayout) view, refreshLayout, secondEntryLayout, contentLayout, autoScrollList, firstEntryLayout, rootLayout, collapsingToolbarLayout, appBarLayout);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The same view as {@link #contentLayout}, under the name other callers use. */
    public FrameLayout getContentView() {
        return contentLayout;
    }
}
