package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Multi-user game page: the currency layouts.
 */
public final class PopupAnchorBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View layoutCurrency0;
    public final View layoutCurrency1;
    public final View layoutCurrency99;

    public PopupAnchorBinding(ConstraintLayout rootView, View layoutCurrency0, View layoutCurrency1, View layoutCurrency99) {
        this.rootView = rootView;
        this.layoutCurrency0 = layoutCurrency0;
        this.layoutCurrency1 = layoutCurrency1;
        this.layoutCurrency99 = layoutCurrency99;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PopupAnchorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PopupAnchorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.popup_anchor, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static PopupAnchorBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.layout_currency0;
            View layoutCurrency0 = ViewLookup.findChildViewById(id, view);
            if (layoutCurrency0 == null) {
                break missingId;
            }
            id = R.id.layout_currency1;
            View layoutCurrency1 = ViewLookup.findChildViewById(id, view);
            if (layoutCurrency1 == null) {
                break missingId;
            }
            id = R.id.layout_currency99;
            View layoutCurrency99 = ViewLookup.findChildViewById(id, view);
            if (layoutCurrency99 == null) {
                break missingId;
            }
            return new PopupAnchorBinding((ConstraintLayout) view, layoutCurrency0, layoutCurrency1, layoutCurrency99);
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
