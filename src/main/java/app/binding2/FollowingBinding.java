/*
 * Binds the following tree: fifteen typed children under a ConstraintLayout root, including
 * status, content, compact, expanded and empty views, several lists, a scroll view, a refresh
 * layout and a bottom bar. The inflate overloads build the tree and pass it to bind. Bind checks
 * every id in a fixed order and constructs the object only after all fifteen have been found.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout following for its screen; bind fails with the id of the first missing view.
 */
public final class FollowingBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View statusView;
    public final View contentView;
    public final View compactView;
    public final View expandedView;
    public final View emptyView;
    public final View layoutFirst;
    public final FrameLayout titleLayout;
    public final RecyclerView userRecyclerView;
    public final NestedScrollView scrollView;
    public final RecyclerView frequentRecyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final FrameLayout sectionLayout;
    public final RecyclerView rvMusic;
    public final View bottomBar;
    public final RecyclerView recyclerView;

    /**
     * The parameters include seven plain Views, four RecyclerViews and two FrameLayouts. Swapping
     * two arguments of the same type still compiles and silently binds the wrong views, so the
     * argument order must match the field each one is meant for.
     */
    public FollowingBinding(ConstraintLayout rootView, View statusView, View contentView, View compactView, View expandedView, View emptyView, View layoutFirst, FrameLayout titleLayout, RecyclerView userRecyclerView, NestedScrollView scrollView, RecyclerView frequentRecyclerView, SmartRefreshLayout refreshLayout, FrameLayout sectionLayout, RecyclerView rvMusic, View bottomBar, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.statusView = statusView;
        this.contentView = contentView;
        this.compactView = compactView;
        this.expandedView = expandedView;
        this.emptyView = emptyView;
        this.layoutFirst = layoutFirst;
        this.titleLayout = titleLayout;
        this.userRecyclerView = userRecyclerView;
        this.scrollView = scrollView;
        this.frequentRecyclerView = frequentRecyclerView;
        this.refreshLayout = refreshLayout;
        this.sectionLayout = sectionLayout;
        this.rvMusic = rvMusic;
        this.bottomBar = bottomBar;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FollowingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FollowingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the view itself. The addView call attaches it only when
        // requested, and passing attachToParent true with a null parent fails there.
        View view = inflater.inflate(R.layout.following, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FollowingBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            // Each lookup depends only on its id, but the order decides the error message. For
            // example, with both scroll_view and rv_music missing, the message names scroll_view,
            // which is checked first.
            id = R.id.status_view;
            View statusView = ViewLookup.findChildViewById(id, view);
            if (statusView == null) {
                break missingId;
            }
            id = R.id.content_view;
            View contentView = ViewLookup.findChildViewById(id, view);
            if (contentView == null) {
                break missingId;
            }
            id = R.id.compact_view;
            View compactView = ViewLookup.findChildViewById(id, view);
            if (compactView == null) {
                break missingId;
            }
            id = R.id.expanded_view;
            View expandedView = ViewLookup.findChildViewById(id, view);
            if (expandedView == null) {
                break missingId;
            }
            id = R.id.empty_view;
            View emptyView = ViewLookup.findChildViewById(id, view);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.layout_first;
            View layoutFirst = ViewLookup.findChildViewById(id, view);
            if (layoutFirst == null) {
                break missingId;
            }
            id = R.id.title_layout;
            FrameLayout titleLayout = ViewLookup.findChildViewById(id, view);
            if (titleLayout == null) {
                break missingId;
            }
            // Four separate RecyclerViews are required: user_recycler_view,
            // frequent_recycler_view, rv_music and recycler_view. A layout that merges any two of
            // them fails the lookup for whichever id it loses.
            id = R.id.user_recycler_view;
            RecyclerView userRecyclerView = ViewLookup.findChildViewById(id, view);
            if (userRecyclerView == null) {
                break missingId;
            }
            // The scroll view is a NestedScrollView, so any view found under scroll_view that is
            // not of that class will not satisfy this field.
            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewLookup.findChildViewById(id, view);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.frequent_recycler_view;
            RecyclerView frequentRecyclerView = ViewLookup.findChildViewById(id, view);
            if (frequentRecyclerView == null) {
                break missingId;
            }
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewLookup.findChildViewById(id, view);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.section_layout;
            FrameLayout sectionLayout = ViewLookup.findChildViewById(id, view);
            if (sectionLayout == null) {
                break missingId;
            }
            id = R.id.rv_music;
            RecyclerView rvMusic = ViewLookup.findChildViewById(id, view);
            if (rvMusic == null) {
                break missingId;
            }
            // bottom_bar is typed only as View, so callers that need a more specific class must
            // cast it.
            id = R.id.bottom_bar;
            View bottomBar = ViewLookup.findChildViewById(id, view);
            if (bottomBar == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewLookup.findChildViewById(id, view);
            if (recyclerView == null) {
                break missingId;
            }
            // The arguments follow the constructor's parameter order exactly, and the root is cast
            // rather than looked up, so a non-ConstraintLayout view throws ClassCastException
            // here.
            return new FollowingBinding((ConstraintLayout) view, statusView, contentView, compactView, expandedView, emptyView, layoutFirst, titleLayout, userRecyclerView, scrollView, frequentRecyclerView, refreshLayout, sectionLayout, rvMusic, bottomBar, recyclerView);
        }
        String missingId = view.getResources().getResourceName(id);
        // Reached only by a break from the labelled block. At that point id still holds the first
        // id that failed, and its resource name becomes the exception message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
