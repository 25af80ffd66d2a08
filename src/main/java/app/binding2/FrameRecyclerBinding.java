/*
 * Inflates a FrameLayout around a single RecyclerView, attaches it to parent when asked, and binds
 * the recycler. If the recycler is missing, bind throws a NullPointerException naming its id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import views.ViewLookup;
import com.telvilia.vgo.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FrameRecyclerBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final RecyclerView recyclerView;

    public FrameRecyclerBinding(FrameLayout root, RecyclerView recycler) {
        this.rootView = root;
        this.recyclerView = recycler;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static FrameRecyclerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FrameRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With the one-argument inflate the parent is null, so the inflater has no parent to build
        // layout params from and the root's layout attributes are not applied.
        View view = inflater.inflate(R.layout.frame_recycler, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FrameRecyclerBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recycler = ViewLookup.findChildViewById(id, view);
            if (recycler == null) {
                break missingId;
            }
            return new FrameRecyclerBinding((FrameLayout) view, recycler);
        }
        // There is only one lookup, so id here always holds the recycler's id.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
