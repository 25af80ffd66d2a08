package roomgift;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;

/**
 * Binds the views of layout gift_tabs; bind fails with the id of the first missing view.
 */
public final class GiftTabsBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public GiftTabsBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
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
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new GiftTabsBinding((ConstraintLayout) view);
    }
}
