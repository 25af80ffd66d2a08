package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * The Mine screen's red dots (included as bubble): c on the medal entry, shown while a medal can be
 * activated, and h on the store bag entry, shown while a newer prop than the last seen one exists.
 */
public final class MineBubbleBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final View c;
    public final View h;

    public MineBubbleBinding(FrameLayout rootView, View c, View h) {
        this.rootView = rootView;
        this.c = c;
        this.h = h;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static MineBubbleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MineBubbleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.mine_bubble, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static MineBubbleBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.medal_dot;
            View c = ViewLookup.findChildViewById(id, view);
            if (c == null) {
                break missingId;
            }
            id = R.id.store_bag_dot;
            View h = ViewLookup.findChildViewById(id, view);
            if (h == null) {
                break missingId;
            }
            return new MineBubbleBinding((FrameLayout) view, c, h);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
