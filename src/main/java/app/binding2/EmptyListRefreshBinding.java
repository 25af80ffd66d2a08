/*
 * Binds the empty_list_refresh layout: a LinearLayout root holding an empty-state view, a content
 * LinearLayout, a SmartRefreshLayout, a RecyclerView and a title text. inflate builds the tree and
 * passes it to bind. bind requires all five children in a fixed order and throws naming the first
 * absent id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import views.ViewLookup;
import com.telvilia.vgo.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.ui.ListEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class EmptyListRefreshBinding implements ViewBinding {
    public final LinearLayout root;
    public final ListEmptyView emptyView;
    public final LinearLayout content;
    /**
     * Held separately from recyclerView; bind finds each by its own id and does not check how the
     * two are nested.
     */
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final TextView titleText;

    public EmptyListRefreshBinding(LinearLayout root, ListEmptyView emptyView, LinearLayout content,
            SmartRefreshLayout refreshLayout, RecyclerView recyclerView, TextView titleText) {
        this.root = root;
        this.emptyView = emptyView;
        this.content = content;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }
    @Override public final View getRoot() { return root; }

    public static EmptyListRefreshBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EmptyListRefreshBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind gets the layout root, not parent; attachment with a null
        // parent fails at addView.
        View view = inflater.inflate(R.layout.empty_list_refresh, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static EmptyListRefreshBinding bind(View view) {
        int id;
        // Checks run in the order empty_view, content, refresh_layout, recycler_view, title_text.
        // If both refresh_layout and title_text are absent, the message names refresh_layout,
        // because id still holds it at the break.
        missingId: {
            id = R.id.empty_view;
            ListEmptyView emptyView = ViewLookup.findChildViewById(id, view);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.content;
            LinearLayout content = ViewLookup.findChildViewById(id, view);
            if (content == null) {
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
            id = R.id.title_text;
            TextView titleText = ViewLookup.findChildViewById(id, view);
            if (titleText == null) {
                break missingId;
            }
            // The layout root is cast to LinearLayout, so another root type throws
            // ClassCastException before a binding exists.
            return new EmptyListRefreshBinding((LinearLayout) view, emptyView, content, refreshLayout, recyclerView, titleText);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
