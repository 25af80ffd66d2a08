/*
 * Binds the valno_to_create layout's five required children under a ConstraintLayout root. Either
 * inflate overload builds the tree and passes its root to bind. bind looks the children up in
 * order and returns a binding of final references, or throws a NullPointerException naming the
 * first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.tabs.TabLayout;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Red-packet create page: bag type tabs (or the world type view), coin and number tabs, and the chosen blessing.
 */
public final class PayFromAccountBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TabLayout tabBagType;
    /**
     * Typed only as View, so a view of any class under world_type_view satisfies bind; bind
     * requires it as well as tab_bag_type, so both must be in the layout.
     */
    public final View worldTypeView;
    public final TabLayout tabCoins;
    public final TabLayout tabNumbers;
    public final TextView tvBlessingFive;

    public PayFromAccountBinding(ConstraintLayout rootView, TabLayout tabBagType, View worldTypeView, TabLayout tabCoins, TabLayout tabNumbers, TextView tvBlessingFive) {
        this.rootView = rootView;
        this.tabBagType = tabBagType;
        this.worldTypeView = worldTypeView;
        this.tabCoins = tabCoins;
        this.tabNumbers = tabNumbers;
        this.tvBlessingFive = tvBlessingFive;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the root is neither attached nor given layout params
     * from a parent.
     */
    public static PayFromAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToRoot false the layout root is returned for bind; when attachToParent is true
     * the root is added afterwards, so parent must then be non-null.
     */
    public static PayFromAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.valno_to_create, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static PayFromAccountBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        // If world_type_view is absent, id stays R.id.world_type_view and the three later views
        // are never looked up.
        missingId: {
            id = R.id.tab_bag_type;
            TabLayout tabBagType = ViewLookup.findChildViewById(id, view);
            if (tabBagType == null) {
                break missingId;
            }
            id = R.id.world_type_view;
            View worldTypeView = ViewLookup.findChildViewById(id, view);
            if (worldTypeView == null) {
                break missingId;
            }
            id = R.id.tab_coins;
            TabLayout tabCoins = ViewLookup.findChildViewById(id, view);
            if (tabCoins == null) {
                break missingId;
            }
            id = R.id.tab_numbers;
            TabLayout tabNumbers = ViewLookup.findChildViewById(id, view);
            if (tabNumbers == null) {
                break missingId;
            }
            id = R.id.tv_blessing_five;
            TextView tvBlessingFive = ViewLookup.findChildViewById(id, view);
            if (tvBlessingFive == null) {
                break missingId;
            }
            // Reached only when all five lookups returned non-null; the cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new PayFromAccountBinding((ConstraintLayout) view, tabBagType, worldTypeView, tabCoins, tabNumbers, tvBlessingFive);
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
