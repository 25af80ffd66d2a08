/*
 * Binds the comment-list layout into a holder with an empty-state view, a refresh container and a
 * recycler list; inflate creates the tree and bind looks up the three children in that order,
 * returning a binding only when all are present.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.ui.ListEmptyView;
import views.ViewLookup;

/**
 * Binds the views of layout moment_comment_list; bind fails with the id of the first missing view.
 */
public final class MomentCommentListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ListEmptyView listEmptyView;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    public MomentCommentListBinding(ConstraintLayout rootView, ListEmptyView listEmptyView, SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.listEmptyView = listEmptyView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so no container layout params are applied to the root.
     */
    public static MomentCommentListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent is honoured by a manual addView after inflation, so passing true requires a
     * non-null parent.
     */
    public static MomentCommentListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.moment_comment_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static MomentCommentListBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Labeled block: a null result breaks to the failure code below; the return inside the
        // block is the only successful exit.
        missingId: {
            id = R.id.list_empty_view;
            ListEmptyView listEmptyView = ViewLookup.findChildViewById(id, view);
            if (listEmptyView == null) {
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
            // Reached only when list_empty_view, refresh_layout and recycler_view all resolved; a
            // non-ConstraintLayout root throws at the cast.
            return new MomentCommentListBinding((ConstraintLayout) view, listEmptyView, refreshLayout, recyclerView);
        }
        // Example: a missing refresh_layout leaves id at R.id.refresh_layout, so the message names
        // it although recycler_view was never checked.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
