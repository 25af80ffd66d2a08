/*
 * Binds the auto_scroll layout, whose LinearLayout root holds an AutoScrollRecyclerView and a
 * footer LinearLayout. Both inflate overloads build the tree and pass it to bind. bind finds each
 * required child by id and returns a binding holding them, or throws naming the first id it could
 * not find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import views.ViewLookup;
import com.telvilia.vgo.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.list.AutoScrollRecyclerView;

public final class AutoScrollBinding implements ViewBinding {
    public final LinearLayout root;
    public final AutoScrollRecyclerView autoScrollList;
    public final LinearLayout footer;

    public AutoScrollBinding(LinearLayout root, AutoScrollRecyclerView autoScrollList, LinearLayout footer) {
        this.root = root;
        this.autoScrollList = autoScrollList;
        this.footer = footer;
    }
    @Override public final View getRoot() { return root; }

    public static AutoScrollBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AutoScrollBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call returns the layout's own root rather than parent,
        // and bind needs that root. Attaching happens by hand below, so a true flag with a null
        // parent fails at addView.
        View view = inflater.inflate(R.layout.auto_scroll, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static AutoScrollBinding bind(View view) {
        int id;
        // id is set before each lookup, so a break leaves it on the missing child and the
        // exception message names that child.
        missingId: {
            id = R.id.auto_scroll_list;
            AutoScrollRecyclerView autoScrollList = ViewLookup.findChildViewById(id, view);
            if (autoScrollList == null) {
                break missingId;
            }
            id = R.id.footer;
            LinearLayout footer = ViewLookup.findChildViewById(id, view);
            if (footer == null) {
                break missingId;
            }
            return new AutoScrollBinding((LinearLayout) view, autoScrollList, footer);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
