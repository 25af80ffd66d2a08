/*
 * Binds the refresh_list layout: a LinearLayout root with an empty-state view, a toolbar panel, a
 * SmartRefreshLayout, a RecyclerView, a page footer and a header row. inflate builds the tree and
 * passes it to bind. bind checks six children in field order, wraps the toolbar with
 * VideoRequestBuilder.bindRankingHeader and wraps the header with RankSelfItemBinding.bind. It
 * throws naming the first id not found.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import views.ViewLookup;
import com.telvilia.vgo.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.ui.ListEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.ui.binding.PageFooterView;
import crashlytics.persist.VideoRequestBuilder;

public final class RefreshListBinding implements ViewBinding {
    public final LinearLayout root;
    public final ListEmptyView emptyView;
    /**
     * A wrapper built by VideoRequestBuilder.bindRankingHeader from the toolbar child, not the
     * view itself.
     */
    public final VideoRequestBuilder toolbar;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final PageFooterView footer;
    /** The current user's own row of a ranking list, hidden until the list shows it. */
    public final RankSelfItemBinding header;

    public RefreshListBinding(LinearLayout root, ListEmptyView emptyView, VideoRequestBuilder toolbar,
            SmartRefreshLayout refreshLayout, RecyclerView recyclerView, PageFooterView footer, RankSelfItemBinding header) {
        this.root = root;
        this.emptyView = emptyView;
        this.toolbar = toolbar;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.footer = footer;
        this.header = header;
    }
    @Override public final View getRoot() { return root; }

    public static RefreshListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RefreshListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Unattached inflation returns the layout root, the view bind expects; a true
        // attachToParent needs a non-null parent for addView.
        View view = inflater.inflate(R.layout.refresh_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RefreshListBinding bind(View view) {
        int id;
        // Checks run empty_view, toolbar, refresh_layout, recycler_view, footer, header. A break
        // leaves id on the first failure, so a missing footer is reported even if header is also
        // absent.
        missingId: {
            id = R.id.empty_view;
            ListEmptyView emptyView = ViewLookup.findChildViewById(id, view);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.toolbar;
            View toolbarView = ViewLookup.findChildViewById(id, view);
            if (toolbarView == null) {
                break missingId;
            }
            // The toolbar is wrapped before the remaining children are checked, so this runs even
            // when a later lookup fails and bind throws.
            VideoRequestBuilder toolbar = VideoRequestBuilder.bindRankingHeader(toolbarView);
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
            id = R.id.footer;
            PageFooterView footer = ViewLookup.findChildViewById(id, view);
            if (footer == null) {
                break missingId;
            }
            id = R.id.header;
            View headerView = ViewLookup.findChildViewById(id, view);
            if (headerView == null) {
                break missingId;
            }
            // header is the last lookup, so its nested binding is only built once every other
            // child has been found.
            RankSelfItemBinding header = RankSelfItemBinding.bind(headerView);
            // The root is cast to LinearLayout; another root type throws ClassCastException.
            return new RefreshListBinding((LinearLayout) view, emptyView, toolbar, refreshLayout, recyclerView, footer, header);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
