package roomgift;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout gift_tabs; bind fails with the id of the first missing view.
 */
public final class GiftTabsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View tabContainer;

    public GiftTabsBinding(ConstraintLayout rootView, View tabContainer) {
        this.rootView = rootView;
        this.tabContainer = tabContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static GiftTabsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GiftTabsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.gift_tabs, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static GiftTabsBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.tab_container;
            View tabContainer = ViewLookup.findChildViewById(id, view);
            if (tabContainer == null) {
                break missingId;
            }
            return new GiftTabsBinding((ConstraintLayout) view, tabContainer);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
