/*
 * Binds the dual_empty_list_alt layout: a ConstraintLayout root with a nested panel, a content
 * container, two ListEmptyView states and a RecyclerView. inflate builds the tree and passes it to
 * bind. bind checks each child by id in order and wraps the nested panel with
 * VideoRequestBuilder.bindTagPanel. It throws naming the first id it cannot find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import views.ViewLookup;
import com.telvilia.vgo.R;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.ui.ListEmptyView;

import crashlytics.persist.VideoRequestBuilder;

public final class DualEmptyListAltBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * Built from the item_one child by VideoRequestBuilder.bindTagPanel; it is not itself a view.
     */
    public final VideoRequestBuilder itemOne;
    public final ConstraintLayout content;
    public final ListEmptyView emptyView;
    public final ListEmptyView secondEmptyView;
    public final RecyclerView recyclerView;
    public DualEmptyListAltBinding(ConstraintLayout root, VideoRequestBuilder itemOne, ConstraintLayout content,
            ListEmptyView emptyView, ListEmptyView secondEmptyView, RecyclerView recyclerView) {
        this.root = root; this.itemOne = itemOne; this.content = content; this.emptyView = emptyView;
        this.secondEmptyView = secondEmptyView; this.recyclerView = recyclerView;
    }
    @Override public final View getRoot() { return root; }

    public static DualEmptyListAltBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DualEmptyListAltBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Unattached inflation returns this layout's root for bind; attachToParent true then calls
        // addView on parent, so parent must not be null.
        View view = inflater.inflate(R.layout.dual_empty_list_alt, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static DualEmptyListAltBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.item_one;
            // Found as a plain View; its presence is checked here before it is handed on to
            // bindTagPanel.
            View itemOneView = ViewLookup.findChildViewById(id, view);
            if (itemOneView == null) {
                break missingId;
            }
            // Wrapping happens before content is looked up, so bindTagPanel runs even if a later
            // child turns out missing and bind then throws.
            VideoRequestBuilder itemOne = VideoRequestBuilder.bindTagPanel(itemOneView);
            id = R.id.content;
            ConstraintLayout content = ViewLookup.findChildViewById(id, view);
            if (content == null) {
                break missingId;
            }
            id = R.id.empty_view;
            ListEmptyView emptyView = ViewLookup.findChildViewById(id, view);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.second_empty_view;
            ListEmptyView secondEmptyView = ViewLookup.findChildViewById(id, view);
            if (secondEmptyView == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewLookup.findChildViewById(id, view);
            if (recyclerView == null) {
                break missingId;
            }
            // The cast to ConstraintLayout assumes the layout root type; another type throws
            // ClassCastException.
            return new DualEmptyListAltBinding((ConstraintLayout) view, itemOne, content, emptyView, secondEmptyView, recyclerView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
