/*
 * Binds layout item_unique_id_order to three text views for the unique id, price and date. inflate
 * creates the tree detached, attaches it on request and calls bind. Unlike the label-based
 * binders, bind rejects a null root up front and then uses nested ifs with the root's own
 * findViewById. Any failed lookup falls through to a single throw that names the last id tried.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;

/**
 * Binds the views of layout item_unique_id_order; bind fails with the id of the first missing view.
 */
public final class ItemUniqueIdOrderBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView tvUniqueId;
    public final TextView tvPrice;
    public final TextView tvDate;

    public ItemUniqueIdOrderBinding(ConstraintLayout rootView, TextView tvUniqueId, TextView tvPrice, TextView tvDate) {
        this.rootView = rootView;
        this.tvUniqueId = tvUniqueId;
        this.tvPrice = tvPrice;
        this.tvDate = tvDate;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemUniqueIdOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemUniqueIdOrderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_unique_id_order, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemUniqueIdOrderBinding bind(View view) {
        // This check turns a null root into a NullPointerException with the message rootView,
        // before any lookup or cast.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // id is overwritten just before each lookup, so when the nesting falls through it still
        // holds the id that returned null.
        int id = R.id.tv_unique_id;
        TextView tvUniqueId = view.findViewById(id);
        if (tvUniqueId != null) {
            id = R.id.tv_price;
            TextView tvPrice = view.findViewById(id);
            if (tvPrice != null) {
                id = R.id.tv_date;
                TextView tvDate = view.findViewById(id);
                if (tvDate != null) {
                    return new ItemUniqueIdOrderBinding((ConstraintLayout) view, tvUniqueId, tvPrice, tvDate);
                }
            }
        }
        // For example, if tv_unique_id is found but tv_price returns null, id stays R.id.tv_price
        // and the message ends with that resource's name.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
